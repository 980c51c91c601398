// Stand-in for a coroutine scope type (renamed coroutines.PlaybackStateEvent).
package coroutines;

public interface PlaybackStateEvent {
}
