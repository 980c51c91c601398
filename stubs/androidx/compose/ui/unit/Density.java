// Stand-in for Jetpack Compose's screen density: pixels per dp.
package androidx.compose.ui.unit;

public final class Density {
    public final float density;

    public Density(float density) {
        this.density = density;
    }
}
