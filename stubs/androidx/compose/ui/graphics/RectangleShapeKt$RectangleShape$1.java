// Stand-in for Jetpack Compose's rectangle shape (the class R8 keeps under this name).
package androidx.compose.ui.graphics;

public final class RectangleShapeKt$RectangleShape$1 implements Shape {
}
