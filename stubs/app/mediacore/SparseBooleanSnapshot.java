// Stand-in for ExoPlayer's flag set (renamed app.mediacore.SparseBooleanSnapshot): the flags that were set.
package app.mediacore;

import android.util.SparseBooleanArray;

public final class SparseBooleanSnapshot {
    public final SparseBooleanArray flags;

    public SparseBooleanSnapshot(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
