// Stand-in for WorkManager's generational work id: the id (a) and its generation.
package androidx.work.impl.model;

public final class WorkGenerationalId {
    public final String a;
    public final int generation;

    public WorkGenerationalId(String a, int generation) {
        this.a = a;
        this.generation = generation;
    }
}
