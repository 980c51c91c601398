/*
 * Row content that renders a button label from the stored text and size through
 * AdTextComponents.RenderText. The invocation's changed value only decides whether to skip.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

class ButtonContentLambda(
    val text: String,
    val textSize: Long,
    val flags: Int
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 81 != 16 || !composer.skipping) {
            AdTextComponents.RenderText(
                null,
                text,
                0L,
                1,
                FontWeight.f,
                textSize,
                null,
                composer,
                (flags shr 6 and 112) or 0x186c00 or (flags shl 9 and 458752),
                5
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
