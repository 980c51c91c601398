/*
 * getOrCreateId reads a saved id string from the preferences data store and, only if none is
 * there, makes a random UUID, persists it through IdRepository and returns it.
 */
package com.moloco.sdk.internal.services.usertracker

import androidx.datastore.preferences.core.stringPreferencesKey
import com.moloco.sdk.internal.services.PreferenceDataStoreService
import ids.IdGenerator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

class IdProvider(
    private val idGenerator: IdGenerator,
    private val idRepository: IdRepository
) {
    private val mutex = Mutex()

    /**
     * The lock covers both the read and the write, so concurrent first calls cannot each store a
     * different id; the cast throws unless the repository holds a PreferenceDataStoreService.
     */
    suspend fun getOrCreateId(): String = mutex.withLock {
        val existingId: String? = (idRepository.dataStoreService as PreferenceDataStoreService)
            .dataStore.data
            .map { it[stringPreferencesKey("com.moloco.sdk.mref")] }
            .first()

        // A new id is generated and stored only when none has been saved yet
        existingId ?: UUID.randomUUID().toString().also {
            idRepository.storeMref(it)
        }
    }
}
