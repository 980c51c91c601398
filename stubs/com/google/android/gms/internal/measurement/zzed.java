// Stand-in for Google's measurement service client (R8 name zzed): the calls the forwarder hands on. The analytics service is not part of this build.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzjt;

import java.util.List;
import java.util.Map;

public interface zzed {
    int zza(String s);

    void zzb(String s);

    void zzc(String s);

    long zza();

    String zzf();

    String zzg();

    String zzh();

    String zzi();

    Object zza(int i);

    void zzb(String s, String s1, Bundle bundle);

    List zza(String s, String s1);

    void zzb(zzjt listener);

    Map zza(String s, String s1, boolean flag);

    void zza(String s, String s1, Bundle bundle);

    void zza(String s, String s1, Bundle bundle, long l);

    void zza(zzjt listener);

    void zza(Bundle bundle);

    void zza(zzjq interceptor);
}
