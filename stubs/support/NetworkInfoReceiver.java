// Stand-in for a logging SDK's network info listener (renamed support.NetworkInfoReceiver).
package support;

import netinfo.NetworkInfoHolder;

public interface NetworkInfoReceiver {
    void update(NetworkInfoHolder info);
}
