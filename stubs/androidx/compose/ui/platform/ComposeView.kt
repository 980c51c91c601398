// Stand-in for Jetpack Compose's view that hosts composable content: the content runs once the view is attached to a window; c lets its content go.
package androidx.compose.ui.platform

import android.content.Context
import android.widget.FrameLayout

class ComposeView(context: Context) : FrameLayout(context) {
    private var content: (() -> Unit)? = null

    fun setContent(content: () -> Unit) {
        this.content = content
    }

    fun c() {
        content = null
        removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        content?.invoke()
    }
}
