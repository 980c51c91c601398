// Stand-in for a monitoring SDK's native crash messages (renamed app.di.NdkLogMessage).
package app.di;

public final class NdkLogMessage {
    public static final String ATTRIBUTE_READ_FAILED = "Can't read the ids of the last view event";
    public static final String LOGS_FEATURE_MISSING = "The logs feature is not registered: the native crash is not sent to logs";
    public static final String RUM_FEATURE_MISSING = "The rum feature is not registered: the native crash is not sent to rum";

    private NdkLogMessage() {
    }
}
