// Stand-in for Jetpack Compose's arrangements (R8 fields a: start, c: top, e: space between).
package androidx.compose.foundation.layout;

public final class Arrangement {
    public interface Horizontal {
    }

    public interface Vertical {
    }

    public interface HorizontalOrVertical extends Horizontal, Vertical {
    }

    private static final class Named implements HorizontalOrVertical {
        final String name;

        Named(String name) {
            this.name = name;
        }
    }

    public static final Horizontal a = new Named("Start");
    public static final Vertical c = new Named("Top");
    public static final HorizontalOrVertical e = new Named("SpaceBetween");

    private Arrangement() {
    }
}
