// Stand-in for a logging/monitoring SDK (renamed): its logs-feature messages.
package logmessages;

import kotlin.jvm.functions.Function0;

public final class LogMessages {
    public static final Function0<String> featureMissing =
            () -> "The logs feature is not registered; logs are dropped.";

    private LogMessages() {
    }
}
