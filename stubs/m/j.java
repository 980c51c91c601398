// Stand-in for an image loader internal (R8-renamed m.j): EXIF flip and rotation of an image.
package m;

public final class j {
    /** No flip, no rotation. */
    public static final j c = new j(false, 0);

    public final boolean a;
    public final int b;

    public j(boolean flipped, int rotationDegrees) {
        this.a = flipped;
        this.b = rotationDegrees;
    }
}
