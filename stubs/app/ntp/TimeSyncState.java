// Stand-in for an R8-merged SDK dispatcher (NTP sync): the sync state.
package app.ntp;

public enum TimeSyncState {
    INIT,
    IDLE,
    SYNCING,
    STOPPED
}
