// Stand-in for the Moloco SDK's service locator (NetworkModule): the HTTP client and the persistent request services, each made once by ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.AndroidPersistentWorker
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

object NetworkModule {
    private val client: Any by lazy { ServiceFactory.factory19() }
    private val persistentRequest: PersistentHttpRequest by lazy { ServiceFactory.factory21() as PersistentHttpRequest }
    val worker: AndroidPersistentWorker by lazy { ServiceFactory.factory22() as AndroidPersistentWorker }

    fun httpClient(): Any = client

    fun persistentHttpRequest(): PersistentHttpRequest = persistentRequest
}
