// Stand-in for HyBid's device info: its load listener.
package net.pubnative.lite.sdk;

public final class DeviceInfo {
    public interface Listener {
        void onInfoLoaded();
    }
}
