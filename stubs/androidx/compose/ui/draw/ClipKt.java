// Stand-in for Jetpack Compose's clip modifier (R8 name a: the content clipped to a shape; nothing is drawn here).
package androidx.compose.ui.draw;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class ClipKt {
    private ClipKt() {
    }

    public static Modifier a(Modifier modifier, Shape shape) {
        return modifier.y(new Clip(shape));
    }

    public static final class Clip implements Modifier.Element {
        public final Shape shape;

        Clip(Shape shape) {
            this.shape = shape;
        }
    }
}
