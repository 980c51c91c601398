// Stand-in for the Helpshift SDK (renamed install entry): installs the local SDK core (c5.c_2); there is no support server.
package helpdesk;

import android.app.Application;
import android.os.Build;

import com.helpshift.HelpshiftInstallException;
import com.helpshift.UnsupportedOSVersionException;

import java.util.Map;

public final class HelpdeskInstaller {
    private HelpdeskInstaller() {
    }

    public static void install(Application application, Map<String, Object> config)
            throws UnsupportedOSVersionException, HelpshiftInstallException {
        if (Build.VERSION.SDK_INT < 21) {
            throw new UnsupportedOSVersionException("Android OS versions below SDK 21 are not supported.");
        }
        c5.c_2.install(application, config);
    }
}
