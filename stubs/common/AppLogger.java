// Stand-in for a DataMatrix encoder's shared helpers (renamed common.AppLogger): the next mode and the refusal of a character.
package common;

public final class AppLogger {
    private AppLogger() {
    }

    /** The mode for the rest of the message: the current one while characters remain, else ASCII (0). */
    public static int lookAheadMode(String message, int position, int currentMode) {
        return position < message.length() ? currentMode : 0;
    }

    public static void rejectCharacter(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + Integer.toHexString(c) + ")");
    }
}
