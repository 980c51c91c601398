// Stand-in for ExoPlayer's assertions (renamed app.mediacore.Assertions).
package app.mediacore;

public final class Assertions {
    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
