// Stand-in for a heartbeat controller (renamed heartbeat.HeartbeatController).
package heartbeat;

public interface HeartbeatController extends HeartbeatSource {
    /** The heartbeat to send today, as 1 + ordinal: none, SDK, global, combined. */
    int code();
}
