// Stand-in for Jetpack Compose's painter: what an image or icon draws (here the drawable resource it stands for).
package androidx.compose.ui.graphics.painter

class Painter(val resourceId: Int)
