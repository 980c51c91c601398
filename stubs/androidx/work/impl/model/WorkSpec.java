// Stand-in for WorkManager's work spec: its id and generation, and a work's info as read from the database (WorkInfoPojo).
package androidx.work.impl.model;

public final class WorkSpec {
    public final String id;
    public final int generation;

    public WorkSpec(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    /** A work's id and state; a gives it as a work info. */
    public static final class WorkInfoPojo {
        public final String id;
        public final String state;

        public WorkInfoPojo(String id, String state) {
            this.id = id;
            this.state = state;
        }

        public Object a() {
            return id + ":" + state;
        }
    }
}
