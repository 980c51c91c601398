/*
 * Implements zzlm by passing each call straight to the zzed delegate given at construction and
 * returning its result unchanged, with no state or checks of its own. Calls with arguments keep
 * the same method name on both sides, but the no-argument getters are shifted: zzf reads
 * delegate.zza(), and zzg through zzj read delegate.zzf() through zzi().
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzed;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzjt;
import com.google.android.gms.measurement.internal.zzlm;

import java.util.List;
import java.util.Map;

public final class MeasurementForwarder implements zzlm {

	/**
	 * Set once in the constructor; if it is null, every forwarded call throws
	 * NullPointerException.
	 */
	public final zzed delegate;

	public MeasurementForwarder(zzed zzed1) {
		delegate = zzed1;
	}

	public int zza(String s) {
		int j = delegate.zza(s);
		return j;
	}

	public void zzb(String s) {
		delegate.zzb(s);
	}

	public void zzc(String s) {
		delegate.zzc(s);
	}

	public long zzf() {
		long l = delegate.zza();
		return l;
	}

	public String zzg() {
		String s = delegate.zzf();
		return s;
	}

	public String zzh() {
		String s = delegate.zzg();
		return s;
	}

	public String zzi() {
		String s = delegate.zzh();
		return s;
	}

	public String zzj() {
		String s = delegate.zzi();
		return s;
	}

	public Object zza(int i) {
		Object obj = delegate.zza(i);
		return obj;
	}

	public void zzb(String s, String s1, Bundle bundle) {
		delegate.zzb(s, s1, bundle);
	}

	public List zza(String s, String s1) {
		List list = delegate.zza(s, s1);
		return list;
	}

	public void zzb(zzjt zzjt1) {
		delegate.zzb(zzjt1);
	}

	public Map zza(String s, String s1, boolean flag) {
		Map map = delegate.zza(s, s1, flag);
		return map;
	}

	public void zza(String s, String s1, Bundle bundle) {
		delegate.zza(s, s1, bundle);
	}

	public void zza(String s, String s1, Bundle bundle, long l) {
		delegate.zza(s, s1, bundle, l);
	}

	public void zza(zzjt zzjt1) {
		delegate.zza(zzjt1);
	}

	public void zza(Bundle bundle) {
		delegate.zza(bundle);
	}

	public void zza(zzjq zzjq) {
		delegate.zza(zzjq);
	}
}
