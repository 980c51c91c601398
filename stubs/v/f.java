// Stand-in for an image loader's size (R8-renamed v.f): width and height in pixels.
package v;

public final class f {
    /** The image's own size. */
    public static final f c = new f(-1, -1);

    public final int a;
    public final int b;

    public f(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
