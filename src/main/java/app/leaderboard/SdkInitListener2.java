/*
 * When the AppLovin SDK finishes initializing, StartupTask 0 runs on the UI thread and decrements
 * AdManager.uniqueCounter.
 */
package app.leaderboard;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public final class SdkInitListener2 implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        GS60_Android_Main.instance.runOnUiThread(new StartupTask(0));
    }
}
