// Stand-in for Jetpack Compose's placeable: a measured child (R8 fields b: width, c: height).
package androidx.compose.ui.layout;

public abstract class Placeable {
    public int b;
    public int c;
}
