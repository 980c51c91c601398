// Stand-in for ExoPlayer's codec list access (R8 name p0.a_2).
package p0;

import android.media.MediaCodecInfo;

public interface a_2 {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean secureDecodersExplicit();

    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean e(String name, MediaCodecInfo.CodecCapabilities capabilities);
}
