// Stand-in for Jetpack Compose's shape (type only: nothing is drawn here).
package androidx.compose.ui.graphics;

public interface Shape {
}
