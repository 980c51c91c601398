/*
 * Base class for screens and popups: the lifecycle hooks do nothing here for subclasses to
 * override, and the class tracks how long the user has been idle. markActive records input. Each
 * checkInactivity call compares idle time with the cooldown of the "inactive_out_game" ad point.
 * Once that passes and an interstitial is ready, repeated calls fade the screen and draw a notice.
 * After 2000 ms they request the interstitial. breakStartTime and breakState carry the break
 * across calls, and reset clears them.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public abstract class InactivityTimer {
    /**
     * Zero means no break has started; the first checkInactivity call of a break stamps it.
     */
    public long breakStartTime = 0L;
    public long lastActivityTime = System.currentTimeMillis();
    public int stage;
    public boolean paused = false;
    /**
     * 0 means idle, 1 means the notice is showing, and 2 means the interstitial was requested; at
     * 2 checkInactivity does nothing until reset clears it.
     */
    public int breakState = 0;
    /** A popup drawn over another screen (PopupScreen) rather than a screen of its own. */
    public boolean isPopup;

    public void onHide() {
    }

    public void onLevel(int i) {
    }

    public void onNotice(int i) {
    }

    public void onUpdate() {
    }

    public void paint() {
    }

    public final void reset() {
        this.lastActivityTime = System.currentTimeMillis();
        this.breakState = 0;
        this.breakStartTime = 0L;
    }

    /**
     * Unlike reset, this leaves breakState alone, so after an interstitial request, input alone
     * does not re-arm the break.
     */
    public final void markActive() {
        this.lastActivityTime = System.currentTimeMillis();
        this.breakStartTime = 0L;
    }

    public final void checkInactivity() {
        int i;
        int i2;
        boolean z;
        // An absent config disables breaks, and the cooldown then defaults to 30 seconds.
        AdPointConfig adsPointConfig2 = GS60_Android_Application.instance.getAdsPointConfig("inactive_out_game");
        if (adsPointConfig2 == null) {
            z = false;
        } else {
            z = adsPointConfig2.enabled;
        }
        AdPointConfig adsPointConfig3 = GS60_Android_Application.instance.getAdsPointConfig("inactive_out_game");
        if (adsPointConfig3 == null) {
            i = 30;
        } else {
            i = adsPointConfig3.cooldown;
        }
        long currentTimeMillis = System.currentTimeMillis() - this.lastActivityTime;
        // With a 30-second cooldown, 31000 ms of idle time passes the test, while exactly 30000 ms
        // does not.
        if (z && currentTimeMillis > i * 1000 && this.breakState != 2) {
            AdPointConfig adsPointConfig4 = GS60_Android_Application.instance.getAdsPointConfig("inactive_out_game");
            if (adsPointConfig4 == null) {
                i2 = -1;
            } else {
                i2 = adsPointConfig4.nextType();
            }
            // Type 0 skips this break: the idle clock restarts and the config advances, so a later
            // timeout asks for the next type.
            if (i2 == 0) {
                this.lastActivityTime = System.currentTimeMillis();
                AdPointConfig adsPointConfig5 = GS60_Android_Application.instance.getAdsPointConfig("inactive_out_game");
                if (adsPointConfig5 != null) {
                    adsPointConfig5.advance();
                    return;
                }
                return;
            }
            GameState gameState = GS60_Android_Main.gameState;
            // In quick mode, or when getCard(7) is 1, only the idle clock restarts and no break
            // begins.
            if (gameState.quickMode || gameState.getCard(7) == 1) {
                this.lastActivityTime = System.currentTimeMillis();
                return;
            }
            AdLoader interstitialState = GS60_Android_Main.gameState.adManager.primaryAd;
            // Without a ready interstitial (adState 2, displayCount 0) the idle clock restarts and
            // no break starts.
            if (interstitialState.adState != 2 || interstitialState.displayCount != 0) {
                this.lastActivityTime = System.currentTimeMillis();
                return;
            }
            this.breakState = 1;
            if (this.breakStartTime == 0) {
                this.breakStartTime = System.currentTimeMillis();
            }
            long currentTimeMillis2 = System.currentTimeMillis() - this.breakStartTime;
            if (currentTimeMillis2 < 500) {
                i = (int) currentTimeMillis2;
            } else {
                i = 500;
            }
            // fade the screen and show the break notice before the interstitial
            GS60_Android_Main.gameState.dimScreen((i * 192) / 500);
            GameState gameState2 = GS60_Android_Main.gameState;
            int viewWidth = gameState2.viewWidth;
            int viewHeight = gameState2.viewHeight;
            int textX;
            // In portrait the text height basis shrinks to two thirds; for example, on a 1080x1920
            // view the text box starts at x 270 with width 540, centred on y 640.
            if (viewWidth < viewHeight) {
                textX = viewWidth / 2;
                viewHeight = viewHeight * 2 / 3;
            } else {
                textX = viewWidth / 2;
            }
            gameState2.fontLarge.selectSlot(0, 11051179);
            GS60_Android_Main.gameState.drawText("Commercial Break", textX / 2, viewHeight / 2, viewWidth / 2, GS60_Android_Main.gameState.defaultFont.height, 1);
            GameState gameState3 = GS60_Android_Main.gameState;
            // The pending action is cleared on every call while the notice shows.
            gameState3.pendingAction = 0;
            // After 2000 ms of notice the interstitial is requested with a callback to this timer;
            // if quick mode began during the notice, the timer resets instead.
            if (currentTimeMillis2 > 2000) {
                this.breakState = 2;
                if (!gameState3.quickMode && gameState3.getCard(7) != 1) {
                    GS60_Android_Main.gameState.adManager.showInterstitial("inactive_out_game", new callbacks.TimerCallback(this, 14));
                    return;
                }
                reset();
            }
        }
    }

    public void onTick(int i) {
    }

    public void onProgress(int i) {
    }

    public void onShow() {
    }

    public void onStage(int i) {
    }

    public void onReset() {
    }
}
