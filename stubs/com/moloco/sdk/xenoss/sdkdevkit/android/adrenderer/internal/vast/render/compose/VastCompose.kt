// Stand-in for the Moloco SDK's VAST ad composables (content, layout, renderers, end card, text button) and their colours; nothing is drawn here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderedAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.VastRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecState
import style.AssetStyle
import tracking.ViewVisibilityTracker

class VastColors(val first: AssetStyle, val second: AssetStyle, val third: AssetStyle)

fun AdTextButton(modifier: Modifier, text: String, label: String, fontSize: Long, onClick: () -> Unit, composer: Composer, changed: Int) {
}

fun DecContent(state: DecState, onClick: () -> Unit, callback: M7.i, modifier: Modifier, composer: Composer, changed: Int) {
}

fun RenderedAdContent(ad: RenderedAd, onShown: () -> Unit, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
}

object VastAdContent {
    fun Content(renderer: VastAdRenderer, modifier: Modifier, composer: Composer, changed: Int) {
    }
}

object VastAdLayout {
    fun Layout(renderer: VastAdRenderer, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
    }
}

object VastComposeRenderer {
    fun Render(state: VastRenderState, content: Function0<*>, modifier: Modifier, composer: Composer, changed: Int) {
    }
}

object VastRenderer {
    fun renderAd(
        ad: VastAd,
        modifier: Modifier,
        backgroundColor: Long,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        colors: VastColors,
        sixth: Any?,
        seventh: Any?,
        eighth: Any?,
        viewVisibilityTracker: ViewVisibilityTracker,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
    }
}
