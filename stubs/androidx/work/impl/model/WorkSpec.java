// Stand-in for WorkManager's work spec: its id and generation, and a work's info as read from the database (WorkInfoPojo).
package androidx.work.impl.model;

public final class WorkSpec {
    public String id;
    public int generation;

    /** A work's id and state; a gives it as a work info. */
    public static final class WorkInfoPojo {
        public String id;
        public String state;

        public Object a() {
            return id + ":" + state;
        }
    }
}
