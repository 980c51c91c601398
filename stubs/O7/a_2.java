// Stand-in for Kotlin math helpers (R8-merged into O7.a_2).
package O7;

import kotlin.math.MathKt;

public final class a_2 {
    private a_2() {
    }

    /** value rounded to the nearest int. */
    public static int p(double value) {
        return MathKt.roundToInt(value);
    }
}
