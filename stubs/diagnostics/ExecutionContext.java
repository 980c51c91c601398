// Stand-in for a logging SDK's internal logger handle (renamed diagnostics.ExecutionContext); lines go through app.billing.InternalLogger.
package diagnostics;

public class ExecutionContext {
    /** The logger used when no SDK instance is at hand. */
    public static final ExecutionContext defaultLogger = new ExecutionContext();
}
