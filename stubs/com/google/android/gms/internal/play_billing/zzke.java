// Stand-in for Google Play Billing internals: builder of the billing result details log message.
package com.google.android.gms.internal.play_billing;

public final class zzke {
    int responseCode;
    String debugMessage;
    int reason;
    String extra;

    public zzke zzn(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public zzke zzm(String debugMessage) {
        this.debugMessage = debugMessage;
        return this;
    }

    public zzke zzo(int reason) {
        this.reason = reason;
        return this;
    }

    public zzke zza(String extra) {
        this.extra = extra;
        return this;
    }

    public Object zzf() {
        return new zzki(this);
    }
}
