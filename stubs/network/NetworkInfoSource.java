// Stand-in for a logging SDK's network info provider (renamed network.NetworkInfoSource).
package network;

import netinfo.NetworkInfoHolder;

public interface NetworkInfoSource {
    NetworkInfoHolder getNetworkInfo();

    void setNetworkInfo(NetworkInfoHolder info);
}
