package com.moloco.sdk.internal.publisher.nativead.ui

import activity.ActivityContent
import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

/**
 * Recompose callback for composables that take a single slot value.
 *
 * @property containerType Type of composable to render:
 *   - 0: AdvertiserName (slot is a Modifier)
 *   - 1: slot content lambda, invoked directly
 *   - else: ActivityContent (slot is an Activity)
 */
internal class NativeAdSlotLambda(
    private val slotLambda: Any,
    private val tag: Int,
    private val containerType: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // slotLambda is cast by containerType, so a mismatched pair throws ClassCastException
        // here.
        when (this.containerType) {
            0 -> AdTextStyles.AdvertiserName(this.slotLambda as Modifier, composer, this.tag or 1)
            // This branch drops bit 0 instead of setting it, so tag 7 is passed as 6.
            1 -> {
                // Skips when nothing changed, otherwise runs the slot content
                if ((changed and 0xb) == 2 && composer.skipping) {
                    // With changed = 2, the mask leaves 2 and skipping is allowed. With changed =
                    // 3, it leaves 3 and the content runs.
                    composer.skipToGroupEnd()
                } else {
                    (this.slotLambda as ComposableLambdaImpl).invoke(composer, this.tag and 0xe)
                }
            }
            else -> {
                val context = this.slotLambda as Activity
                ActivityContent.Content(context, composer, this.tag or 1)
            }
        }
    }
}
