// Stand-in for Jetpack Compose's background modifier (R8 name a: a colour in a shape behind the content; nothing is drawn here).
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class BackgroundKt {
    private BackgroundKt() {
    }

    public static Modifier a(Modifier modifier, long color, Shape shape) {
        return modifier.y(new Background(color, shape));
    }

    public static final class Background implements Modifier.Element {
        public final long color;
        public final Shape shape;

        Background(long color, Shape shape) {
            this.color = color;
            this.shape = shape;
        }
    }
}
