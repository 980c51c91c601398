// Stand-in for a coroutine scope type (renamed playback.PlaybackStateEvent) that an HTTP response is.
package playback;

public interface PlaybackStateEvent {
}
