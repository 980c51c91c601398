package app.leaderboard;

/**
 * The notice that guaranteed deals could not be had (no connection, or the server is down). Once
 * pending is set, the game screen shows it when the board is idle and clears it.
 */
public final class ConnectionNotice {
    public boolean pending;
}
