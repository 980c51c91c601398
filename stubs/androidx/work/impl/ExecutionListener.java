// Stand-in for WorkManager's execution listener: d is told that a work ran and whether it needs rescheduling.
package androidx.work.impl;

import androidx.work.impl.model.WorkGenerationalId;

public interface ExecutionListener {
    void d(WorkGenerationalId id, boolean needsReschedule);
}
