// Stand-in for a heartbeat info provider (renamed heartbeat.HeartbeatSource).
package heartbeat;

public interface HeartbeatSource {
}
