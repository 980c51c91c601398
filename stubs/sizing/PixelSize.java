// Stand-in for an image loader's size dimension in pixels (R8-renamed sizing.PixelSize).
package sizing;

import size.SizeSpec;

public final class PixelSize implements SizeSpec {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
    }
}
