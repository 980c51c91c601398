// Stand-in for the Moloco SDK's service locator (TrackingModule): the event and user tracking services, each made once (the id services and event settings by ServiceFactory).
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.events.EventRecorder
import com.moloco.sdk.internal.services.events.EventSettings
import com.moloco.sdk.internal.services.usertracker.IdProvider
import com.moloco.sdk.internal.services.usertracker.IdRepository

object TrackingModule {
    private val recorder = EventRecorder()
    val eventSettings: EventSettings by lazy { ServiceFactory.factory24() as EventSettings }
    val idRepository: IdRepository by lazy { ServiceFactory.factory25() as IdRepository }
    val idProvider: IdProvider by lazy { ServiceFactory.factory26() as IdProvider }

    fun eventRecorder(): EventRecorder = recorder
}
