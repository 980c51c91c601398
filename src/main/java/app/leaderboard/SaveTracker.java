package app.leaderboard;

/** Counts the save files opened for writing since the app started. */
public final class SaveTracker {
    public static int openedCount;

    public static void onSaveOpened() {
        openedCount++;
    }
}
