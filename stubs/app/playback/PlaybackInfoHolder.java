// Stand-in for an R8-merged SDK dispatcher (media3 Format): the audio fields read for spatialization.
package app.playback;

public class PlaybackInfoHolder {
    public String mimeType;
    public int channelCount = -1;
    public int sampleRate = -1;
}
