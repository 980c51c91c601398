// Stand-in for Kotlin text helpers (R8-renamed U7.r_2).
package U7;

public final class r_2 {
    private r_2() {
    }

    /** True when the text is empty or only whitespace. */
    public static boolean k0(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
