// Stand-in for Google Play Billing internals: precondition checks.
package com.google.android.gms.internal.play_billing;

public final class zzbe {
    private zzbe() {
    }

    /** Returns the reference, or throws NullPointerException with the message if it is null. */
    public static <T> T zzc(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
