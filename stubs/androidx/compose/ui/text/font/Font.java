// Stand-in for Jetpack Compose's font: the font resource it reads.
package androidx.compose.ui.text.font;

public final class Font {
    public final int resourceId;

    public Font(int resourceId) {
        this.resourceId = resourceId;
    }
}
