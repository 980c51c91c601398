// Stand-in for an image loader's size (R8-renamed sizing.ViewSize): a width and a height.
package sizing;

import size.SizeSpec;

public final class ViewSize {
    public final SizeSpec width;
    public final SizeSpec height;

    public ViewSize(SizeSpec width, SizeSpec height) {
        this.width = width;
        this.height = height;
    }
}
