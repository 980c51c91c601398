/*
 * A zero-argument function object that builds an ApplicationLifecycleTracker on the process
 * lifecycle, wired to the shared analytics listener.
 */
package com.moloco.sdk.service_locator

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.ApplicationLifecycleTracker
import kotlin.jvm.internal.Lambda

class LifecycleListenerFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {

    companion object {
        val factory = LifecycleListenerFactory(0)
    }

    /**
     * Each call creates a new tracker, so callers decide whether to keep one.
     */
    override fun invoke(): Any =
        ApplicationLifecycleTracker(ProcessLifecycleOwner.get().lifecycle, AnalyticsModule.analyticsListener)
}
