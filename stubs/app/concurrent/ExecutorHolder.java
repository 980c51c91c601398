// Stand-in for an SDK's thread-executor holder (R8-merged): the executor and its shutting-down flag.
package app.concurrent;

public class ExecutorHolder {
    public Object executor;
    public boolean shuttingDown;
}
