// Stand-in for the Moloco SDK's service locator (AnalyticsModule): the analytics services, each made once by ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsService

object AnalyticsModule {
    val analyticsService: AnalyticsService by lazy { ServiceFactory.factory0() as AnalyticsService }
    private val errorReporting: ErrorReportingService by lazy { ServiceFactory.factory1() as ErrorReportingService }
    val analyticsListener: SingleObserverBackgroundThenForegroundAnalyticsListener by lazy {
        ServiceFactory.factory2() as SingleObserverBackgroundThenForegroundAnalyticsListener
    }

    fun errorReportingService(): ErrorReportingService = errorReporting
}
