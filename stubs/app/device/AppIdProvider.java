// Stand-in for an SDK's app id provider (R8-renamed app.device.AppIdProvider): the id is the running app's package name.
package app.device;

import appcontext.ApplicationContextKt;

public final class AppIdProvider {
    public String get() {
        return ApplicationContextKt.ApplicationContext(null).getPackageName();
    }
}
