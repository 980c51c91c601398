// Stand-in for Jetpack Compose's selectable text (R8 name a: its layout coordinates, or null before layout).
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.layout.LayoutCoordinates;

public interface Selectable {
    LayoutCoordinates a();
}
