// Stand-in for a media player's string helpers (renamed shared.Strings).
package shared;

public final class Strings {
    private Strings() {
    }

    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
