/*
 * Keeps a button's modifier, label string, click supplier and flags so that the button can be
 * recomposed later.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import actions.ActionSupplier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ButtonLabelRecomposer(
    val variant: Modifier,
    val modifier: String,
    val text: ActionSupplier,
    val style: Int,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // this.changed selects which button is recomposed
        when (this.changed) {
            // Only 0 selects FullWidthButton; any other value, including a negative one, selects
            // SmallButton. Both receive style or 1, so style 6 becomes 7.
            0 -> AdButtons.FullWidthButton(
                variant,
                modifier,
                text,
                composer,
                style or 1
            )
            else -> AdButtons.SmallButton(
                variant,
                modifier,
                text,
                composer,
                style or 1
            )
        }
    }
}
