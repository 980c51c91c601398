// Stand-in for a logging SDK's connectivity names (R8-renamed enums.ConnectivityNames): the JSON name of each of the 12 connectivity values, numbered from 1.
package enums;

public final class ConnectivityNames {
    private static final String[] NAMES = {
        "network_not_connected", "network_ethernet", "network_wifi", "network_wimax", "network_bluetooth", "network_2G",
        "network_3G", "network_4G", "network_5G", "network_mobile_other", "network_cellular", "network_other"
    };

    public static String connectivityJson(int connectivity) {
        return NAMES[connectivity - 1];
    }
}
