// Stand-in for Google Play Billing internals: builder of the billing log record.
package com.google.android.gms.internal.play_billing;

public final class zzlo {
    private zzki details;

    public zzlo zza(zzke details) {
        this.details = (zzki) details.zzf();
        return this;
    }

    public zzlo zzm(zzki details) {
        this.details = details;
        return this;
    }

    public Object zzf() {
        return new zzlq(details);
    }
}
