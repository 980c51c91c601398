// Stand-in for Jetpack Compose's cross-fade: shows the content for the target state at once (no animation here).
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier

fun <T> Crossfade(
    targetState: T,
    modifier: Modifier,
    animationSpec: Any?,
    content: ComposableLambdaImpl,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    content.invoke(targetState, composer, 0)
}
