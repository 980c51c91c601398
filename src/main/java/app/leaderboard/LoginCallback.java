/*
 * Receives the outcome of a Facebook login and writes it back into its FeatureFlags2 owner, with
 * kind 0 taking one set of branches and any other kind the other. Every callback releases the
 * screen orientation with setRequestedOrientation(-1) and sets the owner's loginState to 0, and
 * for kinds other than 0 each callback also marks the owner finished. Only a kind 0 result changes
 * shared game state.
 */
package app.leaderboard;

import auth.ResultEvent;

import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class LoginCallback implements com.facebook.FacebookCallback {
  public final FeatureFlags2 owner;
  public final int kind;

  public LoginCallback(FeatureFlags2 owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  public void onResult(Object result) {
    switch (this.kind) {
      case 0: {
        ResultEvent signInResult = (ResultEvent) result;
        this.owner.loginState = 0;
        GS60_Android_Main.instance.setRequestedOrientation(-1);
        // Sticker 477 is awarded at most once, because activate runs before the score change and
        // a repeated result is skipped. Score and sticker change together under the autoPlayer
        // lock.
        if (!GS60_Android_Main.gameState.adScheduler.isUsed(477)
            && GS60_Android_Main.gameState.adScheduler.hasSlot(477)) {
          GS60_Android_Main.gameState.adScheduler.activate(477);
          synchronized (GS60_Android_Main.gameState.autoPlayer.lock) {
            ++GS60_Android_Main.gameState.autoPlayer.currentScore;
            GS60_Android_Main.gameState.autoPlayer.recordSticker(477, false);
          }
        }

        return;
      }
      default: {
        com.facebook.login.z loginResult = (com.facebook.login.z) result;
        GS60_Android_Main.instance.setRequestedOrientation(-1);
        // Backdates the start by 300 seconds from the current time in whole seconds, so at
        // 10,000,000 ms since the epoch it stores 10,000 - 300 = 9,700.
        this.owner.authStartSeconds = (int) (System.currentTimeMillis() / 1000L) - 300;
        this.owner.logEvent("request_authorization");
        this.owner.finished = true;
        this.owner.loginState = 0;
      }
    }
  }

  public void onCancelled() {
    switch (this.kind) {
      case 0: {
        this.owner.loginState = 0;
        GS60_Android_Main.instance.setRequestedOrientation(-1);
        break;
      }
      default: {
        GS60_Android_Main.instance.setRequestedOrientation(-1);
        this.owner.finished = true;
        this.owner.loginState = 0;
      }
    }
  }

  public void onExpired() {
    switch (this.kind) {
      case 0: {
        this.owner.loginState = 0;
        GS60_Android_Main.instance.setRequestedOrientation(-1);
        break;
      }
      default: {
        GS60_Android_Main.instance.setRequestedOrientation(-1);
        this.owner.finished = true;
        this.owner.loginState = 0;
        // Only the expiry path for non-zero kinds pauses, calling sleepMillis with 1000 after the
        // flags are set.
        FeatureFlags2.sleepMillis(1000);
      }
    }
  }
}
