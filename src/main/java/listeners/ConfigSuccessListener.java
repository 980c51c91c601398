package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.renririo.freecell.solitaire.GS60_Android_Application;

import remote.BoardLayout;

/** Kind 19: fetched config was activated, so the application rebuilds its configs from it. */
public final class ConfigSuccessListener implements OnSuccessListener<Object> {
    public final BoardLayout remoteConfig;

    public ConfigSuccessListener(Object target, boolean flag, BoardLayout remoteConfig, int kind) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onSuccess(Object result) {
        GS60_Android_Application.instance.applyRemoteConfig(remoteConfig);
    }
}
