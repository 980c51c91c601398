package app.leaderboard;

/** Receives the outcome of an ad or popup request: true when it was granted or completed. */
public interface ResultListener {
    void onResult(Boolean result);
}
