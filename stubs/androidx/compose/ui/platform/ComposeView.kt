// Stand-in for Jetpack Compose's view that hosts composable content: the content runs once the view is attached to a window.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout

class ComposeView(context: Context) : FrameLayout(context) {
    private var content: (() -> Unit)? = null

    fun setContent(content: () -> Unit) {
        this.content = content
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        content?.invoke()
    }
}
