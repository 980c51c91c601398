// Stand-in for an image loader internal (R8-renamed x.e): size helpers.
package x;

public final class e {
    private e() {
    }

    /** The pixel count of one side of a target size; the scale does not change it. */
    public static int e(int pixels, int scale) {
        return pixels;
    }
}
