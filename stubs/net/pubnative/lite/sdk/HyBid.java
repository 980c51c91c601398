// Stand-in for the HyBid SDK: its init never succeeds here, so b reports failure to the listener.
package net.pubnative.lite.sdk;

public final class HyBid {
    public static void b(String appToken, InitialisationListener listener) {
        if (listener != null) {
            listener.onInitialisationFinished(false);
        }
    }

    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }
}
