// Stand-in for a logging SDK's internal logger (renamed app.logging.ExecutionContext): hands on to diagnostics.ExecutionContext.
package app.logging;

public class ExecutionContext extends diagnostics.ExecutionContext {
}
