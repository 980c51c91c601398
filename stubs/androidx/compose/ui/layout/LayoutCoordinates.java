// Stand-in for Jetpack Compose's layout coordinates (R8 name I: a position in another layout's coordinates).
package androidx.compose.ui.layout;

public interface LayoutCoordinates {
    long I(LayoutCoordinates source, long relativeToSource);
}
