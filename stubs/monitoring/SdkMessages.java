// Stand-in for a logging/monitoring SDK (renamed): its start-up messages.
package monitoring;

import kotlin.jvm.functions.Function0;

public final class SdkMessages {
    public static final Function0<String> alreadyInitialized =
            () -> "An SDK core is already registered under this name; the new one is not used.";
    public static final Function0<String> idGenerationFailed =
            () -> "Could not generate the SDK storage id; no SDK core is registered.";

    private SdkMessages() {
    }
}
