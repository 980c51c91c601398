// Stand-in for Google Play Billing internals: the billing log record.
package com.google.android.gms.internal.play_billing;

public final class zzlq {
    public final zzki details;

    zzlq(zzki details) {
        this.details = details;
    }

    /** A new builder. */
    public static zzlo zzc() {
        return new zzlo();
    }

    @Override
    public String toString() {
        return "billing log " + details;
    }
}
