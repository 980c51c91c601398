// Stand-in for a logging SDK's network info (renamed netinfo.NetworkInfoHolder).
package netinfo;

public class NetworkInfoHolder {
}
