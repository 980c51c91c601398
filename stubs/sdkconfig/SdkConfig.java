// Stand-in for a logging/monitoring SDK (renamed configuration): the core settings and the client's identity.
package sdkconfig;

import java.util.Map;

public final class SdkConfig {
    public static final Core defaultCore = new Core(Site.US1);

    /** Logs go to Logcat, so nothing reads these settings. */
    public SdkConfig(Core core, String clientToken, String env, String variant, String service,
            boolean crashReportsEnabled, Map<String, ?> additionalConfig) {
    }

    public static final class Core {
        public final Site site;

        public Core(Site site) {
            this.site = site;
        }
    }

    public enum Site {
        US1("us1");

        public final String siteName;

        Site(String siteName) {
            this.siteName = siteName;
        }
    }
}
