// Stand-in for Jetpack Compose's font builder (R8 name a: a font from a resource).
package androidx.compose.ui.text.font;

public final class FontKt {
    private FontKt() {
    }

    public static Font a(int resourceId) {
        return new Font(resourceId);
    }
}
