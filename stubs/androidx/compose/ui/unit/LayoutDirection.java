// Stand-in for Jetpack Compose's layout direction.
package androidx.compose.ui.unit;

public enum LayoutDirection {
    Ltr,
    Rtl
}
