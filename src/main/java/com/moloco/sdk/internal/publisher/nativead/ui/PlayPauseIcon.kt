/*
 * Draws the play/pause icon button for a given playing state. ContentLambdaHolder uses it as
 * Crossfade content and passes it the holder's combined flags.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.IconButton

class PlayPauseIcon(
    val onClick: () -> Unit,
    val changed: Int
) : (Boolean, Composer, Int) -> Unit {
    override fun invoke(
        setPlaying: Boolean,
        composer: Composer,
        changed: Int
    ) {
        // When the caller left the setPlaying slot (mask 14) empty, composer.changed fills it.
        // Skipping then requires flags and 91 to equal 18.
        val flags = if (changed and 14 == 0) {
            changed or if (composer.changed(setPlaying)) 4 else 2
        } else changed
        if (flags and 91 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The pause drawable is shown while setPlaying is true, and the play drawable
            // otherwise.
            val playDrawable = painterResource(
                if (setPlaying) {
                    com.moloco.sdk.R.drawable.ic_pause
                } else {
                    com.moloco.sdk.R.drawable.ic_play
                },
                composer
            )
            // this.changed shr 3 and 112 moves the holder's onClick slot from bits 7 to 9 down to
            // bits 4 to 6.
            IconButton(
                playDrawable,
                onClick,
                null,
                false,
                "play/pause",
                Color.d,
                0L,
                0L,
                null,
                0L,
                composer,
                (this.changed shr 3 and 112) or 221192,
                972
            )
        }
    }
}
