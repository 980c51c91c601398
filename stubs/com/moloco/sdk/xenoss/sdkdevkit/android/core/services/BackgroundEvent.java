// Stand-in for the Moloco SDK's app-to-background event: how long the app stayed in the background.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services;

public final class BackgroundEvent {
    public final long retentionMillis;

    public BackgroundEvent(long retentionMillis) {
        this.retentionMillis = retentionMillis;
    }

    @Override
    public String toString() {
        return "background:" + retentionMillis;
    }
}
