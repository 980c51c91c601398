// Stand-in for an R8-merged SDK dispatcher (Crashlytics key/value truncation).
package tagging;

public final class StringTruncator {
    private StringTruncator() {
    }

    /** Trims value and cuts it to maxLength characters; null stays null. */
    public static String truncate(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim();
        return v.length() > maxLength ? v.substring(0, maxLength) : v;
    }
}
