package game;

import android.view.View;
import android.view.Window;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Keeps the system bars hidden whenever they reappear, before API 30 (InsetsListener does it
 * from 30 on).
 */
public final class VisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Window window;

    public VisibilityListener(GS60_Android_Main activity, Window window) {
        this.window = window;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            GS60_Android_Main.hideSystemBars(window);
        }
    }
}
