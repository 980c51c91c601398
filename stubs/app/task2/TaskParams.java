// Stand-in for an R8-merged SDK dispatcher (ExoPlayer ColorInfo): colour space, range, transfer and HDR info, with their Bundle keys; nothing reads them back here.
package app.task2;

import media.BundleFactory;
import media.Bundleable;

public final class TaskParams implements Bundleable {
    public static final String KEY_COLOR_SPACE = Integer.toString(0, 36);
    public static final String KEY_COLOR_RANGE = Integer.toString(1, 36);
    public static final String KEY_COLOR_TRANSFER = Integer.toString(2, 36);
    public static final String KEY_HDR_STATIC_INFO = Integer.toString(3, 36);

    public static final BundleFactory CREATOR = bundle -> new TaskParams(
            bundle.getInt(KEY_COLOR_SPACE, -1),
            bundle.getInt(KEY_COLOR_RANGE, -1),
            bundle.getInt(KEY_COLOR_TRANSFER, -1),
            bundle.getByteArray(KEY_HDR_STATIC_INFO));

    public TaskParams(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
    }
}
