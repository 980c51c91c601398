// Stand-in for a logging/monitoring SDK (renamed): the registry of SDK cores; logs go to Logcat and nothing is uploaded.
package monitoring;

import core.CoreImpl;
import core.CoreLogger;
import core.FeatureCore;
import diagnostics.SdkLog;
import okio.ByteString;

import java.util.HashMap;
import java.util.Map;

public final class MonitoringSdk {
    public static final Registry registry = new Registry();
    public static final HashGenerator hashGenerator = new HashGenerator();
    /** Answers when no core is registered under the name; it keeps what it is given and sends nothing. */
    private static final FeatureCore UNREGISTERED = new CoreImpl(null, "", "");

    private MonitoringSdk() {
    }

    /** The core registered under the name (null means the default core). */
    public static FeatureCore getInstance(String name) {
        synchronized (registry) {
            Object core = registry.d.get(name == null ? "_dd.sdk_core.default" : name);
            return core instanceof FeatureCore ? (FeatureCore) core : UNREGISTERED;
        }
    }

    /** Registered cores by name (d) and the registry's logger (c). */
    public static final class Registry {
        public final CoreLogger c = SdkLog.logger;
        public final Map<String, Object> d = new HashMap<>();
    }

    public static final class HashGenerator {
        /** SHA-256 of the text in hex. */
        public String generate(String text) {
            return ByteString.encodeUtf8(text).sha256().hex();
        }
    }
}
