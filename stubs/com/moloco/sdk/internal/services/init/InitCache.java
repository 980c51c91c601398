// Stand-in for the Moloco SDK's init response cache, kept per app package in the persistent store.
package com.moloco.sdk.internal.services.init;

import java.util.Map;

public final class InitCache {
    public InitCache(String packageName, Map<String, String> store) {
    }
}
