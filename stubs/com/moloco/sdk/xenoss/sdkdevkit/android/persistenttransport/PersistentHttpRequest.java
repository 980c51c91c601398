// Stand-in for the Moloco SDK's persistent HTTP request queue.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public interface PersistentHttpRequest {
}
