// Stand-in for WorkManager's worker parameters: their runtime extras.
package androidx.work;

public final class WorkerParameters {
    public static final class RuntimeExtras {
    }
}
