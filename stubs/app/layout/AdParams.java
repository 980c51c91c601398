// Stand-in for an SDK layout's defaults (made-up app.layout name): constraints with no bound on width or height.
package app.layout;

public final class AdParams {
    public static final long DEFAULT_CONSTRAINTS = ((long) Integer.MAX_VALUE << 32) | Integer.MAX_VALUE;

    private AdParams() {
    }
}
