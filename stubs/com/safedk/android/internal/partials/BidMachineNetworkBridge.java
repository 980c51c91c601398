// Stand-in for SafeDK's network bridge for BidMachine: reads a connection's response code.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class BidMachineNetworkBridge {
    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }
}
