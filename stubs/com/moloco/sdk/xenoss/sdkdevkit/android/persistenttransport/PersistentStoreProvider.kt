// Stand-in for the Moloco SDK's persistent store provider: one key-value store, kept in memory here.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import java.util.concurrent.ConcurrentHashMap

object PersistentStoreProvider {
    val persistentStore: MutableMap<String, String> = ConcurrentHashMap()
}
