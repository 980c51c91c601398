// Stand-in for Jetpack Compose's clickable modifier (R8-merged into D7.i; name c: the content calls onClick when tapped).
package D7;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class i {
    private i() {
    }

    public static Modifier c(Modifier modifier, Function0<?> onClick) {
        return modifier.y(new Clickable(onClick));
    }

    public static final class Clickable implements Modifier.Element {
        public final Function0<?> onClick;

        Clickable(Function0<?> onClick) {
            this.onClick = onClick;
        }
    }
}
