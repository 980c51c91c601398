// Stand-in for Google Play Billing internals: a billing log entry (R8 name zzlk).
package com.google.android.gms.internal.play_billing;

public class zzlk {
}
