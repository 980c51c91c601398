// Stand-in for the Moloco SDK (R8-renamed suspend lambda vast.render.x_2): shows a static renderer's context view through the given factory.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.i
import callbacks.ContextViewFactory
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class x_2(val renderer: i, val factory: ContextViewFactory, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        factory.invoke(renderer)
    }
}
