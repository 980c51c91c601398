// Stand-in for Jetpack Compose's alignments: a bias from -1 (start, top) to 1 (end, bottom), under the R8 names h, j, k, l and the real ones the code uses.
package androidx.compose.ui;

public interface Alignment {
    interface Horizontal {
    }

    interface Vertical {
    }

    final class Bias implements Alignment, Horizontal, Vertical {
        public final float horizontal;
        public final float vertical;

        public Bias(float horizontal, float vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }
    }

    Vertical CenterVertically = new Bias(0f, 0f);
    Vertical Bottom = new Bias(0f, 1f);

    final class Companion {
        public static final Alignment h = new Bias(0f, 0f);
        public static final Vertical j = CenterVertically;
        public static final Vertical k = new Bias(0f, -1f);
        public static final Horizontal l = new Bias(-1f, 0f);

        private Companion() {
        }
    }
}
