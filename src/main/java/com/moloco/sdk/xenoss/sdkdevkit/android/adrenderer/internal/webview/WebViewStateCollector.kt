/*
 * Watches the visibleState snapshot and passes each distinct value it emits to a StageCollector
 * built on canClose.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import Z7.h0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.StageCollector

internal class WebViewStateCollector(
    private val visibleState: MutableState<Boolean>,
    private val canClose: h0_2<Boolean>,
) {
    /**
     * Suspends until the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        snapshotFlow { visibleState.value }
            .collect(StageCollector(canClose))
    }
}
