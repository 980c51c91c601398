// Stand-in for the Moloco SDK's scheduling scope: a background scope that outlives any one ad.
package com.moloco.sdk.internal.scheduling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val schedulingScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
