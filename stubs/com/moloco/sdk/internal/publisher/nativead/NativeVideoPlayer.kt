// Stand-in for the Moloco SDK's native video player content: there is no composition here, so nothing is drawn.
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer
import videoplayer.NativeVideoOptions

fun NativeVideoPlayer(onClick: () -> Unit, renderer: VastAdRenderer, options: NativeVideoOptions) {
}
