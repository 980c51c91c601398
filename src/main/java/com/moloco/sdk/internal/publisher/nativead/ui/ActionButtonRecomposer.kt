/*
 * Recomposes one of two buttons from arguments captured at construction. The changed value given
 * to invoke is ignored; the stored value with its lowest bit set is passed instead, for example 6
 * becomes 7.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import actions.ActionSupplier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdTextButton

/**
 * kind is set only by the two constructors: 0 means AdButtons.ActionButton and 1 means
 * AdTextButton. It decides which types the untyped modifier slot and the onClick slot hold.
 */
class ActionButtonRecomposer private constructor(
    val kind: Int,
    val variant: Modifier,
    val modifier: Any,
    val text: Long,
    val fontSize: String,
    val onClick: () -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {

    constructor(
        variant: Modifier,
        modifier: Shape,
        text: Long,
        fontSize: String,
        onClick: ActionSupplier,
        changed: Int
    ) : this(0, variant, modifier, text, fontSize, onClick, changed)

    /**
     * This constructor stores the label string in the modifier slot while fontSize keeps its own
     * slot, which is why kind 1 casts modifier back to String.
     */
    constructor(
        variant: Modifier,
        fontSize: String,
        label: String,
        text: Long,
        onClick: () -> Unit,
        changed: Int
    ) : this(1, variant, label, text, fontSize, onClick, changed)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> AdButtons.ActionButton(
                variant,
                modifier as Shape,
                text,
                fontSize,
                onClick as ActionSupplier,
                composer,
                this.changed or 1
            )
            else -> AdTextButton(
                variant,
                fontSize,
                modifier as String,
                text,
                onClick,
                composer,
                this.changed or 1
            )
        }
    }
}
