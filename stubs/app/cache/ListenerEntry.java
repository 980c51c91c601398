// Stand-in for a player's listener holder (renamed app.cache.ListenerEntry): the listener, the event flags gathered for it, and its state.
package app.cache;

import android.util.SparseBooleanArray;

public final class ListenerEntry {
    /** The event flags gathered for the next iteration. */
    public static final class Flags {
        public final SparseBooleanArray flags = new SparseBooleanArray();

        public void add(int flag) {
            flags.append(flag, true);
        }
    }

    public final Object listener;
    public final Flags flagsBuilder = new Flags();
    public boolean released;
    public boolean needsIteration;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
