// Stand-in for the Moloco SDK's service locator (DataStoreModule): the preferences data store service, made once by ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.PreferenceDataStoreService

object DataStoreModule {
    val dataStoreService: PreferenceDataStoreService by lazy { ServiceFactory.factory23() as PreferenceDataStoreService }
}
