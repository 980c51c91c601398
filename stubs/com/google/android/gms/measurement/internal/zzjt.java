// Stand-in for Google's measurement event listener (R8 name zzjt).
package com.google.android.gms.measurement.internal;

public interface zzjt {
}
