// Stand-in for Jetpack Compose's font weights (R8 fields c: normal, f: semi-bold, g: medium).
package androidx.compose.ui.text.font;

public final class FontWeight {
    public static final FontWeight c = new FontWeight(400);
    public static final FontWeight f = new FontWeight(600);
    public static final FontWeight g = new FontWeight(500);

    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }
}
