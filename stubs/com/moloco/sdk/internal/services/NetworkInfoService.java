// Stand-in for the Moloco SDK's network info service: whether the device has a connected network.
package com.moloco.sdk.internal.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkInfoService {
    private final Context context;

    public NetworkInfoService(Context context) {
        this.context = context;
    }

    public Info networkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = manager == null ? null : manager.getActiveNetworkInfo();
        return new Info(active != null && active.isConnected());
    }

    public static final class Info {
        public final boolean connected;

        Info(boolean connected) {
            this.connected = connected;
        }
    }
}
