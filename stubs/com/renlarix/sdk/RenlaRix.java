// Stand-in for the renlarix SDK: its init never succeeds here, so a reports failure to the listener.
package com.renlarix.sdk;

public final class RenlaRix {
    private RenlaRix() {
    }

    public static void a(SdkInitListener listener) {
        if (listener != null) {
            listener.onInitComplete(false);
        }
    }
}
