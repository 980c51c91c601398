/*
 * Reports a background event by building its URL with the shared event recorder and sending it
 * through the persistent transport.
 */
package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.BackgroundEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

internal class AnalyticsBatchContinuation(
    private val dependencies: AnalyticsDependencies,
    private val timeoutMillis: Long,
    private val retentionMillis: Long
) {
    suspend fun flush() {
        // The retention window travels inside the event, and the base URL is read from config on
        // each call.
        val url = dependencies.eventRecorder.buildEventUrl(
            timeoutMillis,
            BackgroundEvent(
                retentionMillis
            ),
            dependencies.configService.config.backgroundEventUrl
        )
        (dependencies.persistentHttpRequest as PersistentTransport).send(url)
    }
}
