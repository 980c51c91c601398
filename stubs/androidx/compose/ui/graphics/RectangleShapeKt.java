// Stand-in for Jetpack Compose's rectangle shape holder (R8 field a: the rectangle).
package androidx.compose.ui.graphics;

public final class RectangleShapeKt {
    public static final RectangleShapeKt$RectangleShape$1 a = new RectangleShapeKt$RectangleShape$1();

    private RectangleShapeKt() {
    }
}
