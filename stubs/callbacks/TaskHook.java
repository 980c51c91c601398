// Stand-in for an R8-merged task continuation (renamed callbacks.TaskHook): kind 7 deletes a crash report's file once it was handed on.
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.reporting.ReportFile;

public final class TaskHook implements Continuation<Object, Object> {
    private final int kind;

    public TaskHook(Object owner, int kind) {
        this.kind = kind;
    }

    /** For kind 7: true, with the file deleted, when the report was handed on; false otherwise. */
    @Override
    public Object then(Task<Object> task) {
        if (kind != 7) {
            throw new IllegalArgumentException("Unknown continuation kind " + kind);
        }
        if (!task.isSuccessful()) {
            Log.w("FirebaseCrashlytics", "Crash report could not be handed on", task.getException());
            return false;
        }
        ReportFile report = (ReportFile) task.getResult();
        if (!report.file.delete()) {
            Log.w("FirebaseCrashlytics", "Could not delete sent report " + report.file);
        }
        return true;
    }
}
