package app.leaderboard;

/** Told each time a save file is opened for writing; nothing in the game reads a count of them. */
public final class SaveTracker {
    public static void onSaveOpened() {
    }
}
