/*
 * Composable body that either skips its group or calls the stored content lambda with
 * SizeKt.e(Modifier), the composer and the fixed flag 6.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

class FillSizeContent(
    val content: ComposableLambda
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when changed and 11 equals 2: changed 2 skips while the composer is skipping,
        // but changed 3 gives 3 and runs the content.
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(SizeKt.e(Modifier), composer, 6)
        }
    }
}
