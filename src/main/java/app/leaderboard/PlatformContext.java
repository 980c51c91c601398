package app.leaderboard;

import com.facebook.internal.k_2;

/**
 * The social platform's request state, held in gameState.platformContext: the request, response
 * and listener in flight with their counts, the platform's callback manager, and the cached
 * profile picture. The three locks are shared and replaced on each game init.
 */
public final class PlatformContext {
    public static Object requestLock;
    public static Object responseLock;
    public static Object listenerLock;
    public Object currentRequest;
    public Object currentResponse;
    public Object currentListener;
    public int requestCount;
    public int responseCount;
    public int errorCount;
    public k_2 callbackManager;
    public TiledBitmap cachedBitmap;

    /** Drops the requests in flight: none is sent (no social platform here), so it has nothing to do. */
    public final void clearAll() {
    }
}
