/*
 * Hosts the game on a GLSurfaceView and forwards input and size changes to GS60_Android_Main. Key
 * and trackball handlers take its stateLock, touches are posted to the UI thread as a
 * TaskRunnable, and onDraw draws nothing.
 */
package app.leaderboard;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.renririo.freecell.solitaire.GS60_Android_Main;
import app.concurrent.TaskRunnable;

public final class GameView extends GLSurfaceView
{
    public GameView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (GS60_Android_Main.gameState != null) {
            Object lockObj = GS60_Android_Main.instance.stateLock;
            synchronized (lockObj) {
                // With a game present, Back sends pointer event 2 and command 2 under the lock and
                // is consumed; other keys go to the superclass.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    GameState g = GS60_Android_Main.gameState;
                    g.onPointerEvent(2);
                    g.onCommand(2);
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        Object lockObj = GS60_Android_Main.instance.stateLock;
        // The empty block still waits until stateLock is free before the key-up goes on.
        synchronized (lockObj) {
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // New sizes reach setSurfaceSize only when there is no game state or canUndo is false;
        // setGameLoaded(true) follows only when a state exists.
        if (GS60_Android_Main.gameState == null || !GS60_Android_Main.gameState.canUndo)
        {
            GS60_Android_Main.instance.setSurfaceSize(w, h);
            if (GS60_Android_Main.gameState != null) {
                GS60_Android_Main.instance.setGameLoaded(true);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns true at once, while the event itself is handled later on the UI thread.
        GS60_Android_Main.instance.runOnUiThread(new TaskRunnable(this, false, event, 10));
        return true;
    }

    @Override
    public final boolean onTrackballEvent(MotionEvent event) {
        Object lockObj = GS60_Android_Main.instance.stateLock;
        synchronized (lockObj) {
        }
        return true;
    }
}
