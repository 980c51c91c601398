// Stand-in for Guava's interruptible task (renamed app.concurrent.PlaybackStateEvent): the task a blocker names.
package app.concurrent;

public abstract class PlaybackStateEvent {
}
