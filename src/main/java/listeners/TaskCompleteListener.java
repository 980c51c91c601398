package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renririo.freecell.solitaire.GS60_Android_Application;

import remote.BoardLayout;

/**
 * Kind 4: the bundled config defaults are stored. Their keys become the keys the application
 * reads, and the configs are built from them until a fetch brings new values.
 */
public final class TaskCompleteListener implements OnCompleteListener<Void> {
    public final GS60_Android_Application application;
    public final BoardLayout remoteConfig;

    public TaskCompleteListener(int kind, GS60_Android_Application application, BoardLayout remoteConfig) {
        this.application = application;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        synchronized (application.lock) {
            for (String key : remoteConfig.getAll().keySet()) {
                application.remoteConfigKeys.put(key, Boolean.TRUE);
            }
        }
        application.applyRemoteConfig(remoteConfig);
    }
}
