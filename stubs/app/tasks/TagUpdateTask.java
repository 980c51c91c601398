// Stand-in for an R8-merged SDK dispatcher (Crashlytics metadata persist job): there is no store to write, so it only logs.
package app.tasks;

import android.util.Log;

public final class TagUpdateTask implements Runnable {
    public final Object owner;
    public final int kind;

    public TagUpdateTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("TagUpdateTask", "Metadata update " + kind + " (not persisted)");
    }
}
