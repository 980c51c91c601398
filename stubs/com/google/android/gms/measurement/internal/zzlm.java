// Stand-in for Google's measurement interface (R8 name zzlm) that the forwarder implements.
package com.google.android.gms.measurement.internal;

public interface zzlm {
}
