// Stand-in for WorkManager's work launcher: the processor it starts work on (a).
package androidx.work.impl;

public class WorkLauncherImpl {
    public Processor a;
}
