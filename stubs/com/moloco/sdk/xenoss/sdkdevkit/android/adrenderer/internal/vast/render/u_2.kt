// Stand-in for the Moloco SDK (R8-renamed suspend lambda vast.render.u_2): fetches a companion resource's HTML into the given ref; there is no ad server here, so none is found and the ref stays empty.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.I_2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class u_2(val html: Ref.ObjectRef<String>, val resource: I_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
