// Stand-in for the Moloco SDK's persistent transport: sends a URL request that outlives the app process.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public interface PersistentTransport {
    void send(String url);
}
