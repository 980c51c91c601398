// Stand-in for Kotlin math helpers and an image loader's composable (R8-merged into O7.a_2).
package O7;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.math.MathKt;

public final class a_2 {
    private a_2() {
    }

    /** value rounded to the nearest int. */
    public static int p(double value) {
        return MathKt.roundToInt(value);
    }

    /** The image at url (an image loader's composable); nothing is loaded or drawn here. */
    public static void a(String url, String contentDescription, Modifier modifier, Object placeholder, Object error,
            Object fallback, ContentScale contentScale, float alpha, Object colorFilter, int filterQuality, Composer composer,
            int changed, int defaults) {
    }
}
