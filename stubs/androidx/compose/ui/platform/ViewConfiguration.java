// Stand-in for Jetpack Compose's view configuration (type only).
package androidx.compose.ui.platform;

public interface ViewConfiguration {
}
