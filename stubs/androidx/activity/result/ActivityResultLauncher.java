// Stand-in for androidx.activity's result launcher (an AAR): a launcher that can be let go.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void unregister();
}
