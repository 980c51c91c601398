// Stand-in for the Moloco SDK's ad renderer types (type only: the code hands them on), and the container an ad's content is shown in.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

interface AdRenderer

interface AdRendererState

interface RendererOptions

interface AdContainer {
    /** Shows the content in this container. */
    fun Container(content: ComposableLambdaImpl, composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }
}
