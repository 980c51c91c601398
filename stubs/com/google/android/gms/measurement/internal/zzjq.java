// Stand-in for Google's measurement event interceptor (R8 name zzjq).
package com.google.android.gms.measurement.internal;

public interface zzjq {
}
