/*
 * Writes the identifier string into the preferences data store under the same key that IdProvider
 * reads.
 */
package com.moloco.sdk.internal.services.usertracker

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.moloco.sdk.internal.services.DataStoreService
import com.moloco.sdk.internal.services.PreferenceDataStoreService

class IdRepository(
    val dataStoreService: DataStoreService
) {
    suspend fun storeMref(mref: String) {
        // The cast throws ClassCastException if the service is any other DataStoreService
        // implementation.
        val dataStore = (dataStoreService as PreferenceDataStoreService).dataStore
        val key = stringPreferencesKey("com.moloco.sdk.mref")
        dataStore.edit { it[key] = mref }
    }
}
