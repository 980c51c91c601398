// Stand-in for Jetpack Compose's density-independent length: a plain Float here, as the Java side of the code sees it.
package androidx.compose.ui.unit

typealias Dp = Float

val Int.dp: Dp
    get() = toFloat()

val Float.dp: Dp
    get() = this
