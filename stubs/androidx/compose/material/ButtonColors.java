// Stand-in for Jetpack Compose's button colours: background and content colour.
package androidx.compose.material;

public final class ButtonColors {
    public final long backgroundColor;
    public final long contentColor;

    public ButtonColors(long backgroundColor, long contentColor) {
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
    }
}
