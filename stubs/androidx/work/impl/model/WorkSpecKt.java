// Stand-in for WorkManager's work spec helpers (R8 names): a gives a spec's generational id.
package androidx.work.impl.model;

public final class WorkSpecKt {
    public static WorkGenerationalId a(WorkSpec spec) {
        return new WorkGenerationalId(spec.id, spec.generation);
    }
}
