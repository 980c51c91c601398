// Stand-in for the Moloco SDK's persistent HTTP request queue: there is no ad server here, so the requests are dropped.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public final class PersistentHttpRequestImpl implements PersistentHttpRequest, PersistentTransport {
    public PersistentHttpRequestImpl(AndroidPersistentWorker worker) {
    }

    @Override
    public void send(String url) {
    }
}
