// Stand-in for an R8-merged SDK dispatcher (Crashlytics): holds the task executor.
package app.crashreport;

public class ComponentContainer {
    public Object taskExecutor;
}
