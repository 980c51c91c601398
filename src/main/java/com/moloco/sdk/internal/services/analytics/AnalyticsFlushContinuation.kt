/*
 * Reports a foreground event the same way as the background continuation, but with no retention
 * value.
 */
package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ForegroundEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

internal class AnalyticsFlushContinuation(
    private val dependencies: AnalyticsDependencies,
    private val timeoutMillis: Long
) {
    suspend fun flush() {
        // ForegroundEvent is passed as an object rather than constructed, and the base URL is read
        // from config on each call.
        val url = dependencies.eventRecorder.buildEventUrl(
            timeoutMillis,
            ForegroundEvent,
            dependencies.configService.config.foregroundEventUrl
        )
        (dependencies.persistentHttpRequest as PersistentTransport).send(url)
    }
}
