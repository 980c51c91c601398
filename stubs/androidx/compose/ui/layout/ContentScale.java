// Stand-in for Jetpack Compose's content scales (R8 fields a: crop, b: fit).
package androidx.compose.ui.layout;

public interface ContentScale {
    final class Companion {
        public static final ContentScale a = new ContentScale() {
        };
        public static final ContentScale b = new ContentScale() {
        };

        private Companion() {
        }
    }
}
