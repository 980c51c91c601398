// Stand-in for the Moloco SDK's ad theme: shows its content (no theming here).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

object AdTheme {
    fun Theme(darkTheme: Boolean, content: ComposableLambdaImpl, composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }

    operator fun invoke(darkTheme: Boolean, content: () -> Unit) {
        content()
    }
}
