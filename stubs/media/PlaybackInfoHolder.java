// Stand-in for an R8-merged SDK dispatcher (ExoPlayer Format): the format fields, their Bundle keys and the default format.
package media;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

public final class PlaybackInfoHolder implements Bundleable {
    public static final String KEY_ID = key(0);
    public static final String KEY_LABEL = key(1);
    public static final String KEY_LANGUAGE = key(2);
    public static final String KEY_SELECTION_FLAGS = key(3);
    public static final String KEY_ROLE_FLAGS = key(4);
    public static final String KEY_AVERAGE_BITRATE = key(5);
    public static final String KEY_PEAK_BITRATE = key(6);
    public static final String KEY_CODECS = key(7);
    public static final String KEY_METADATA = key(8);
    public static final String KEY_CONTAINER_MIME_TYPE = key(9);
    public static final String KEY_SAMPLE_MIME_TYPE = key(10);
    public static final String KEY_MAX_INPUT_SIZE = key(11);
    public static final String KEY_INITIALIZATION_DATA = key(12);
    public static final String KEY_DRM_INIT_DATA = key(13);
    public static final String KEY_SUBSAMPLE_OFFSET_US = key(14);
    public static final String KEY_WIDTH = key(15);
    public static final String KEY_HEIGHT = key(16);
    public static final String KEY_FRAME_RATE = key(17);
    public static final String KEY_ROTATION_DEGREES = key(18);
    public static final String KEY_PIXEL_WIDTH_HEIGHT_RATIO = key(19);
    public static final String KEY_PROJECTION_DATA = key(20);
    public static final String KEY_STEREO_MODE = key(21);
    public static final String KEY_COLOR_INFO = key(22);
    public static final String KEY_CHANNEL_COUNT = key(23);
    public static final String KEY_SAMPLE_RATE = key(24);
    public static final String KEY_PCM_ENCODING = key(25);
    public static final String KEY_ENCODER_DELAY = key(26);
    public static final String KEY_ENCODER_PADDING = key(27);
    public static final String KEY_ACCESSIBILITY_CHANNEL = key(28);
    public static final String KEY_CRYPTO_TYPE = key(29);
    public static final String KEY_TILE_COUNT_HORIZONTAL = key(30);
    public static final String KEY_TILE_COUNT_VERTICAL = key(31);

    public static final PlaybackInfoHolder DEFAULT = new PlaybackInfoHolder(new PlaybackInfoBuilder());

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final app.task2.TaskParams colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public final int cryptoType;

    private static String key(int i) {
        return Integer.toString(i, 36);
    }

    /**
     * Copies fields as given; ExoPlayer's Format also derives bitrate, peakBitrate or else
     * averageBitrate when peak is -1.
     */
    public PlaybackInfoHolder(PlaybackInfoBuilder b) {
        id = b.id;
        label = b.label;
        // ExoPlayer normalizes the language code; this stub does not.
        language = b.language;
        selectionFlags = b.selectionFlags;
        roleFlags = b.roleFlags;
        averageBitrate = b.averageBitrate;
        peakBitrate = b.peakBitrate;
        codecs = b.codecs;
        metadata = b.metadata;
        containerMimeType = b.containerMimeType;
        sampleMimeType = b.sampleMimeType;
        maxInputSize = b.maxInputSize;
        initializationData = b.initializationData == null ? Collections.emptyList() : b.initializationData;
        drmInitData = b.drmInitData;
        subsampleOffsetUs = b.subsampleOffsetUs;
        width = b.width;
        height = b.height;
        frameRate = b.frameRate;
        // ExoPlayer maps a rotation of -1 to 0; this stub keeps it.
        rotationDegrees = b.rotationDegrees;
        // ExoPlayer maps a ratio of -1 to 1; here it is kept.
        pixelWidthHeightRatio = b.pixelWidthHeightRatio;
        projectionData = b.projectionData;
        stereoMode = b.stereoMode;
        colorInfo = b.colorInfo;
        channelCount = b.channelCount;
        sampleRate = b.sampleRate;
        pcmEncoding = b.pcmEncoding;
        // ExoPlayer maps -1 delay or padding to 0; both are copied here.
        encoderDelay = b.encoderDelay;
        encoderPadding = b.encoderPadding;
        accessibilityChannel = b.accessibilityChannel;
        tileCountHorizontal = b.tileCountHorizontal;
        tileCountVertical = b.tileCountVertical;
        // ExoPlayer makes crypto type 0 unsupported when drmInitData is set; copied unchanged
        // here.
        cryptoType = b.cryptoType;
    }
}
