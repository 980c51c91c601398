// Stand-in for an R8-merged SDK dispatcher (ExoPlayer ColorInfo): colour space, range, transfer and HDR info, with their Bundle keys.
package app.task2;

import android.os.Bundle;

import java.util.Arrays;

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

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public TaskParams(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putInt(KEY_COLOR_SPACE, colorSpace);
        b.putInt(KEY_COLOR_RANGE, colorRange);
        b.putInt(KEY_COLOR_TRANSFER, colorTransfer);
        b.putByteArray(KEY_HDR_STATIC_INFO, hdrStaticInfo);
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TaskParams)) {
            return false;
        }
        TaskParams t = (TaskParams) o;
        return colorSpace == t.colorSpace && colorRange == t.colorRange && colorTransfer == t.colorTransfer && Arrays.equals(hdrStaticInfo, t.hdrStaticInfo);
    }

    @Override
    public int hashCode() {
        return ((31 * colorSpace + colorRange) * 31 + colorTransfer) * 31 + Arrays.hashCode(hdrStaticInfo);
    }
}
