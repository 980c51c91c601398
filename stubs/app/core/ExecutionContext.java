// Stand-in for an R8-merged SDK dispatcher (monitoring SDK internal logger instance).
package app.core;

public class ExecutionContext {
    public static final ExecutionContext defaultLogger = new ExecutionContext();
}
