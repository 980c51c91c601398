// Stand-in for the Moloco SDK: a collector that passes each value on to the state flow it is bound to.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import Z7.h0_2
import kotlinx.coroutines.flow.FlowCollector

class StageCollector(private val target: h0_2<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        target.value = value
    }
}
