// Stand-in for an R8-merged SDK dispatcher (Helpshift automatic lifecycle tracking): tells the handler when the app goes to the foreground or background.
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.events.LifecycleEventHandler;
import app.logging.AppLogger;

public class LifecycleCallbacksDelegate implements Application.ActivityLifecycleCallbacks, AppLogger {
    public final LifecycleEventHandler handler;
    public boolean active;
    private int started;

    public LifecycleCallbacksDelegate(LifecycleEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            active = true;
            handler.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            active = false;
            handler.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
