// Stand-in for Jetpack Compose's composer: there is no composition here, so it only tracks group depth (R8 names).
package androidx.compose.runtime;

public class ComposerImpl {
    private int depth;

    /** Ends the current node. */
    public void p() {
        if (depth > 0) {
            depth--;
        }
    }

    /** Ends a group with the given marker. */
    public void B(int marker) {
        if (depth > 0) {
            depth--;
        }
    }

    public int depth() {
        return depth;
    }
}
