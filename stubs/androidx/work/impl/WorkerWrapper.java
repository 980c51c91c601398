// Stand-in for WorkManager's worker wrapper: the work spec it runs (a).
package androidx.work.impl;

import androidx.work.impl.model.WorkSpec;

public class WorkerWrapper {
    public WorkSpec a;
}
