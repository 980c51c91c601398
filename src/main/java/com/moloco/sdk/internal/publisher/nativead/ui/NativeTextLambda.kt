/*
 * Captures every argument of AdTextComponents.RenderText so the call can be replayed later with a
 * new Composer. invoke forwards the arguments unchanged, except that tag gets its lowest bit set
 * (tag 6 becomes 7). mask is passed exactly as given.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import textspec.AdTextSpec

/**
 * Recompose callback for AdTextComponents.RenderText.
 */
internal class NativeTextLambda(
    private val modifier: Modifier,
    private val text: String?,
    private val fontSize: Long,  // Packed TextUnit (type + value)
    private val maxLines: Int,
    private val fontWeight: FontWeight,
    private val letterSpacing: Long,  // Packed TextUnit
    private val textStyle: AdTextSpec,
    private val tag: Int,
    private val mask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        AdTextComponents.RenderText(
            modifier,
            text,
            fontSize,
            maxLines,
            fontWeight,
            letterSpacing,
            textStyle,
            composer,
            tag or 1,
            mask
        )
    }
}
