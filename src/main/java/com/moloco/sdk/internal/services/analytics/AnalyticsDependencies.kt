package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.internal.services.events.ConfigService
import com.moloco.sdk.internal.services.events.EventRecorder
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

/**
 * Container for services required by analytics submission continuations.
 *
 * @param persistentHttpRequest Transport the built event URLs are sent through.
 * @param eventRecorder Service that builds the event URLs.
 * @param configService Config service providing the event URLs.
 */
internal class AnalyticsDependencies(
    val persistentHttpRequest: PersistentHttpRequest,
    val eventRecorder: EventRecorder,
    val configService: ConfigService
)
