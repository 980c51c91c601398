/*
 * Runs one of three jobs chosen by mode: 0 sets up a billing connection, 1 runs calls on the
 * payload's members with cleanup in a finally block, and any other mode snapshots a view as text.
 * For mode 0, the client's state and service are read under client.lock. The service is then
 * probed for its highest supported API levels, capability flags and state are set, and the outcome
 * is logged and passed to pack.deliver rather than returned. Mode 1 returns Completed.INSTANCE,
 * and the snapshot mode returns a Base64 JPEG string or an empty string.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzke
import com.google.android.gms.internal.play_billing.zzki
import com.google.android.gms.internal.play_billing.zzlo
import com.google.android.gms.internal.play_billing.zzlq
import app.common.Completed
import app.util.MathUtil
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * payload's runtime type must match mode, since each branch casts it unchecked and a mismatch
 * throws ClassCastException.
 */
class DispatchCallable(val payload: Any, val mode: Int) : Callable<Any?> {

    /**
     * Holds the view only weakly, so a queued snapshot does not keep it alive; mode 2 reaches the
     * else branch, as does any mode other than 0 or 1.
     */
    constructor(view: View) : this(WeakReference(view), 2)

    override fun call(): Any? {
        when (mode) {
            0 -> {
                val pack = payload as AdParams
                // synchronized is inline, so this return leaves call() itself with null; state 3
                // stops setup before any remote call.
                val billingVer = synchronized(pack.client.lock) {
                    if (pack.client.state == 3) return null
                    pack.client.state
                }
                // 0 when the previous state was 1, else 1; selects how the result is logged
                var finalState = 1
                var nativeStatus = 1
                var sErr = 3
                var errString: String? = null

                var bundleParam: Bundle? = null
                if (!TextUtils.isEmpty(null)) {
                    bundleParam = MathUtil.bundleOf("accountName", null)
                    zze.zzc(bundleParam, pack.client.clientVersion, pack.client.clientExtra)
                }

                try {
                    // The service is read under the lock but used outside it, so the remote probes
                    // do not block other threads waiting on client.lock.
                    val svc: zzan? = synchronized(pack.client.lock) { pack.client.service }

                    // With no service, setup ends at once: state goes to 0, error 119 is reported
                    // and SERVICE_DISCONNECTED is delivered.
                    if (svc == null) {
                        pack.client.setState(0)
                        val res = BillingConstants.SERVICE_DISCONNECTED
                        pack.client.reportError(119, 6, res)
                        pack.deliver(res)
                        return null
                    }

                    val pkgName = pack.client.context.packageName
                    val minSubVer = 3
                    // Probe the highest supported API level, newest first
                    var finalSubCheck = 23
                    sErr = 3
                    // Stops at the first level answering 0, giving at most 21 remote calls.
                    // Example: 23 to 10 fail and 9 answers 0, so finalSubCheck is 9. If none
                    // answers, it drops below 3 and is forced to 0.
                    while (true) {
                        if (finalSubCheck < minSubVer) {
                            finalSubCheck = 0
                            break
                        }
                        sErr = if (bundleParam == null) {
                            svc.zzy(finalSubCheck, pkgName, "subs")
                        } else {
                            svc.zzc(finalSubCheck, pkgName, "subs", bundleParam)
                        }
                        if (sErr == 0) {
                            zze.zzk("BillingClient", "highestLevelSupportedForSubs: $finalSubCheck")
                            break
                        }
                        finalSubCheck--
                    }

                    // Only true when some level answered 0, because an unanswered scan leaves 0.
                    pack.client.subsSupported = (finalSubCheck >= minSubVer)

                    if (finalSubCheck < minSubVer) {
                        zze.zzk("BillingClient", "In-app billing API does not support subscription on this device.")
                        nativeStatus = 9
                    } else {
                        nativeStatus = 1
                    }

                    // This scan overwrites sErr, so the in-app result alone decides success at the
                    // check below. A failed subs scan only sets nativeStatus to 9. If no level
                    // answers 0, inAppLevel keeps the value it already held.
                    for (i in 23 downTo 3) {
                        sErr = if (bundleParam == null) {
                            svc.zzy(i, pkgName, "inapp")
                        } else {
                            svc.zzc(i, pkgName, "inapp", bundleParam)
                        }
                        if (sErr == 0) {
                            pack.client.inAppLevel = i
                            zze.zzk("BillingClient", "mHighestLevelSupportedForInApp: $i")
                            break
                        }
                    }

                    // Example: hLvl 17 sets the 17, 16, 15, 14, 9 and 6 flags true and the 19, 20
                    // and 21 flags false.
                    val hLvl = pack.client.inAppLevel
                    pack.client.apply {
                        supportsLevel21 = hLvl >= 21
                        supportsLevel20 = hLvl >= 20
                        supportsLevel19 = hLvl >= 19
                        supportsLevel17 = hLvl >= 17
                        supportsLevel16 = hLvl >= 16
                        supportsLevel15 = hLvl >= 15
                        supportsLevel14 = hLvl >= 14
                        supportsLevel9 = hLvl >= 9
                        supportsLevel6 = hLvl >= 6
                    }

                    // Replaces a status of 9 with 36, since this check comes later.
                    if (hLvl < 3) {
                        zze.zzl("BillingClient", "In-app billing API version 3 is not supported on this device.")
                        nativeStatus = 36
                    }

                    // State is checked again under the lock because another thread may have moved
                    // the client to 3 during the probes. The listener is called outside the lock.
                    if (sErr == 0) {
                        val listener = synchronized(pack.client.lock) {
                            if (pack.client.state == 3) return null
                            finalState = if (billingVer == 1) 0 else 1
                            pack.client.setState(2)
                            pack.client.listener
                        }
                        listener?.onReady(pack.client.supportsLevel21)
                    } else {
                        finalState = if (billingVer == 1) 0 else 1
                        pack.client.setState(0)
                    }
                    errString = null
                } catch (e: Exception) {
                    finalState = if (billingVer == 1) 0 else 1
                    zze.zzm("BillingClient", "Exception while checking if billing is supported; try to reconnect", e)
                    // DeadObjectException is a subclass of RemoteException, so it must be tested
                    // first or it would be reported as 100.
                    nativeStatus = when (e) {
                        is DeadObjectException -> 101
                        is RemoteException -> 100
                        is SecurityException -> 102
                        else -> 42
                    }
                    // Only the catch-all status 42 carries a text description of the exception.
                    errString = if (nativeStatus == 42) BillingEvents.describe(e) else null
                    pack.client.setState(0)
                    // Forces the failure branch below even if a probe had already answered 0.
                    sErr = 6
                }

                // Each logging path is wrapped in its own try, so a logging failure never stops
                // the result from being delivered.
                if (sErr == 0) {
                    try {
                        if (finalState != 1) {
                            val client = pack.client
                            try {
                                client.logEvent(BillingEvents.createSuccessEvent(6))
                            } catch (e: Throwable) {
                                zze.zzm("BillingClient", "Unable to log.", e)
                            }
                        } else {
                            val logger = pack.client.logger
                            val builder: zzlo = zzlq.zzc()
                            val details: zzke = zzki.zzc()
                            details.zzn(0)
                            builder.zza(details)
                            logger.log(builder.zzf() as zzlq)
                        }
                    } catch (e: Throwable) {
                        zze.zzm("BillingClient", "Unable to log.", e)
                    }
                    pack.deliver(BillingConstants.OK)
                } else {
                    // nativeStatus carries the specific cause, for example 9, 36, 100 to 102 or
                    // 42, alongside the fixed BILLING_UNAVAILABLE result.
                    val origRes = BillingConstants.BILLING_UNAVAILABLE
                    try {
                        if (finalState != 1) {
                            pack.client.reportErrorWithMessage(nativeStatus, 6, origRes, errString)
                        } else {
                            val mBuilder: zzke = zzki.zzc()
                            mBuilder.zzn(origRes.responseCode)
                            mBuilder.zzm(origRes.debugMessage)
                            mBuilder.zzo(nativeStatus)
                            if (errString != null) {
                                mBuilder.zza(errString)
                            }
                            val logger = pack.client.logger
                            val builder: zzlo = zzlq.zzc()
                            builder.zzm(mBuilder.zzf() as zzki)
                            logger.log(builder.zzf() as zzlq)
                        }
                    } catch (e: Throwable) {
                        zze.zzm("BillingClient", "Unable to log.", e)
                    }
                    pack.deliver(BillingConstants.BILLING_UNAVAILABLE)
                }
                // The caller gets the outcome through pack.deliver, never through this return
                // value.
                return null
            }
            1 -> {
                val obj = payload as com.moloco.sdk.acm.db.h
                obj.d.a().apply {
                    obj.a.c()
                    try {
                        B()
                        obj.a.o()
                    } finally {
                        // Runs whether or not the calls above throw, so both cleanup calls always
                        // follow a started block.
                        obj.a.j()
                        obj.d.c(this)
                    }
                }
                return Completed.INSTANCE
            }
            else -> {
                val ref = payload as WeakReference<*>
                val vRef = ref.get() as View?
                // Low quality JPEG snapshot of the view, Base64 encoded without line wraps
                val capTxt = if (vRef != null && vRef.width != 0 && vRef.height != 0) {
                    // RGB_565 uses 2 bytes per pixel and has no alpha channel, so a 100 by 50 view
                    // needs a 10,000 byte buffer. Transparent areas draw as black.
                    val map = Bitmap.createBitmap(vRef.width, vRef.height, Bitmap.Config.RGB_565)
                    vRef.draw(Canvas(map))
                    val oStream = ByteArrayOutputStream()
                    // Quality 10 of 100 favors a small output string over image fidelity.
                    map.compress(Bitmap.CompressFormat.JPEG, 10, oStream)
                    Base64.encodeToString(oStream.toByteArray(), 2)
                } else { "" }
                return capTxt
            }
        }
    }
}
