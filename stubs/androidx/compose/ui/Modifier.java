// Stand-in for Jetpack Compose's modifier.
package androidx.compose.ui;

public interface Modifier {
}
