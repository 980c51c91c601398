// Stand-in for Jetpack Compose's font family made of a list of fonts.
package androidx.compose.ui.text.font;

import java.util.List;

public final class FontListFontFamily {
    public final List<Font> fonts;

    public FontListFontFamily(List<Font> fonts) {
        this.fonts = fonts;
    }
}
