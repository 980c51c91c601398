// Stand-in for a player analytics event (renamed events.RenderedFirstFrameEvent): the first frame drawn to an output.
package events;

public final class RenderedFirstFrameEvent {
    public final Object eventTime;
    public final Object output;
    public final long renderTimeMs;

    public RenderedFirstFrameEvent(Object eventTime, Object output, long renderTimeMs) {
        this.eventTime = eventTime;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }
}
