// Stand-in for an SDK's device description (R8 name n2.p_2).
package n2;

public interface p_2 {
    String getDeviceBrand();

    String getDeviceModel();

    String getDeviceName();

    V.c_2 getDeviceType();

    String getOsVersion();
}
