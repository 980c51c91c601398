// Stand-in for the Moloco SDK's preferences data store service: the data store that it holds.
package com.moloco.sdk.internal.services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class PreferenceDataStoreService(val dataStore: DataStore<Preferences>) : DataStoreService
