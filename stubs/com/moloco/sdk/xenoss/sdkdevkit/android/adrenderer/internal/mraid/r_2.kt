// Stand-in for the Moloco SDK (R8-renamed suspend lambda mraid.r_2): runs one command on an MRAID ad; the ad has nothing to skip or close here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class r_2(val ad: t_2, val command: u_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
