// Stand-in for an R8-merged SDK dispatcher (media3 AudioAttributes): builds the platform audio attributes.
package app.audio;

import android.media.AudioAttributes;

public class AudioAttrs {
    /** Holds the platform attributes. */
    public static final class PlatformAttrs {
        public final AudioAttributes audioAttributes;

        public PlatformAttrs(AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }

    private PlatformAttrs platform;

    public PlatformAttrs toPlatform() {
        if (platform == null) {
            platform = new PlatformAttrs(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        }
        return platform;
    }
}
