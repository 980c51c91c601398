// Stand-in for AndroidX Core: window insets wrapper.
package androidx.core.view;

public class WindowInsetsCompat {
}
