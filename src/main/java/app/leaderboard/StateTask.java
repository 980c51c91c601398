/*
 * Tracks a task's state (inactive 0, active 2, loading 3) and an active flag, and reports changes
 * to shared ad manager objects reached through GS60_Android_Main.gameState. setActive switches
 * between inactive and active. postUpdate settles the state once a pending load ends and posts a
 * BannerTask to the UI thread. onResult acts only in phase 1: on success it marks the active
 * loader's game ready, and on failure it cancels the pending load.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Base state holder for UI tasks that switch between an inactive and an active state.
 */
public abstract class StateTask {
    static final int
            STATE_INACTIVE = 0,
            STATE_ACTIVE   = 2,
            STATE_LOADING  = 3;

    // State identification
    public int flags;
    public int phase;
    public String tag;
    public String url;

    // State tracking
    public int state;
    public int attempts;
    public int retries;      // Time stamp compared against uptime when the state is switched
    public int pressTime;    // Time stamp compared against uptime when a pending task completes
    public long startTime;
    public boolean paused;
    public boolean active;

    /**
     * Outside phase 1 this does nothing. A success with no active loader also does nothing.
     */
    public final void onResult(boolean success) {
        if(phase == 1) {
            if(success) {
                TaskTimer t = GS60_Android_Main.gameState.adManager.activeLoader;
                if(t != null) {
                    t.game.ready = true;
                    return;
                }
            } else {
                GS60_Android_Main.gameState.adManager.cancelPendingLoad(this);
            }
        }
    }


    // Transition helper
    public final void setActive(boolean activate, boolean forceInactive) {
        state = activate ? STATE_ACTIVE : STATE_INACTIVE;
        if(((int)SystemClock.uptimeMillis() - retries) >= 0) {
        }
        // forceInactive wins over activate. Each branch sets the loader's holdTime to 500 when a
        // loader exists. Only activation marks adManager as initialized.
        if(forceInactive) {
            // Force transition to inactive
            active = false;
            state = STATE_INACTIVE;
            TaskTimer t = GS60_Android_Main.gameState.adManager.activeLoader;
            if(t != null) t.holdTime = 500;
        } else if(activate) {
            // Activate
            active = true;
            state = STATE_ACTIVE;
            TaskTimer t = GS60_Android_Main.gameState.adManager.activeLoader;
            if(t != null) t.holdTime = 500;
            GS60_Android_Main.gameState.adManager.initialized = true;
        } else {
            // Deactivate
            active = false;
            state = STATE_INACTIVE;
            TaskTimer t = GS60_Android_Main.gameState.adManager.activeLoader;
            if(t != null) t.holdTime = 500;
        }
    }

    /**
     * The cast to MaxBannerAd on the last line requires this object to be a MaxBannerAd, or a
     * ClassCastException is thrown. Phase is cleared on every call.
     */
    public final void postUpdate(boolean success) {
        phase = 0;

        if(success) {
            state = STATE_ACTIVE;
        } else if(state == STATE_LOADING) {
            state = STATE_INACTIVE;
        }

        GS60_Android_Main.instance.runOnUiThread(new BannerTask(((MaxBannerAd)this), 2));
    }
}
