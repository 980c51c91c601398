// Stand-in for Google Play Billing internals: the billing result details log message.
package com.google.android.gms.internal.play_billing;

public final class zzki {
    public final int responseCode;
    public final String debugMessage;
    public final int reason;
    public final String extra;

    zzki(zzke builder) {
        this.responseCode = builder.responseCode;
        this.debugMessage = builder.debugMessage;
        this.reason = builder.reason;
        this.extra = builder.extra;
    }

    /** A new builder. */
    public static zzke zzc() {
        return new zzke();
    }

    @Override
    public String toString() {
        return "code " + responseCode + " reason " + reason + (debugMessage == null ? "" : " " + debugMessage) + (extra == null ? "" : " " + extra);
    }
}
