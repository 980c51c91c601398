// Stand-in for Kotlin text helpers (R8-renamed U7.r_2).
package U7;

import kotlin.text.StringsKt;

public final class r_2 {
    private r_2() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean k0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
