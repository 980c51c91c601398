// Stand-in for an R8-merged SDK dispatcher: an analytics event with its time and lock.
package player;

public final class EventTask {
    public final long eventTime;
    public final Object lock;
    public final int kind;

    public EventTask(long eventTime, Object lock, int kind) {
        this.eventTime = eventTime;
        this.lock = lock;
        this.kind = kind;
    }
}
