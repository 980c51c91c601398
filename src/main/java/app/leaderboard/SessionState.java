/*
 * Plain holder of ready and closed flags and three TiledBitmap references.
 */
package app.leaderboard;

public final class SessionState {
    public boolean isReady;
    public TiledBitmap primary;
    public TiledBitmap secondary;
    public TiledBitmap tertiary;
    public boolean isClosed;
}
