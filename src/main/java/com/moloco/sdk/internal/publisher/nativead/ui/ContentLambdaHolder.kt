/*
 * Singleton box content that aligns a play/pause control inside the scope, pads it by 4.dp and
 * cross-fades it whenever setPlaying changes. It builds a 3-bit change slot for each parameter and
 * hands the combined flags to the PlayPauseIcon it creates.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ContentLambdaHolder : (BoxScope, Boolean, () -> Unit, Composer, Int) -> Unit {
    override fun invoke(
        scope: BoxScope,
        setPlaying: Boolean,
        onClick: () -> Unit,
        composer1: Composer,
        updated: Int
    ) {
        val changed1 = if (updated and 14 == 0) {
            val delta = if (composer1.changed(scope)) 4 else 2
            delta or updated
        } else updated
        val changed2 = if (updated and 112 == 0) {
            val delta = if (composer1.changed(setPlaying)) 32 else 16
            delta or changed1
        } else changed1
        val changed3 = if (updated and 896 == 0) {
            val delta = if (composer1.changed(onClick)) 256 else 128
            delta or changed2
        } else changed2
        // True means the body runs. With updated 0 and nothing changed, changed3 is 146, and 146
        // and 5851 is 146 rather than 1170, so it renders. With updated 1024, changed3 is 1170, so
        // the group may skip.
        val isSkip = changed3 and 5851 != 1170 || !composer1.skipping
        if (isSkip) {
            val modifier = with(scope) { Modifier.align(Alignment.Companion.h) }
                .padding(4.dp)
            // changed3 shr 3 and 14 moves the setPlaying slot into bits 1 to 3, the slot for
            // Crossfade's first argument.
            Crossfade(
                setPlaying,
                modifier,
                null,
                ComposableLambdaKt.b(composer1, 1776469658, PlayPauseIcon(onClick, changed3)),
                composer1,
                (changed3 shr 3 and 14) or 0xc00,
                4
            )
        } else {
            composer1.skipToGroupEnd()
        }
    }
}
