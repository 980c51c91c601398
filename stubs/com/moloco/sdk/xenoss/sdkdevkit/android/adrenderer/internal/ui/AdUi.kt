// Stand-in for the Moloco SDK's ad renderer composables (controls, ad-choices overlay, info text, icon button, layouts); nothing is drawn here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewState
import dispatch.ActionInvoker
import state.StateHolder

fun AdViewControls(state: AdViewState, controller: AdViewController, first: M7.k_2, second: M7.k_2, composer: Composer, changed: Int) {
}

fun AdChoicesOverlay(state: StateHolder, onClick: ActionInvoker, asset: ImageAsset, callback: M7.k_2, composer: Composer, changed: Int) {
}

fun InfoText(modifier: Modifier, first: String, second: String, third: String, composer: Composer, changed: Int) {
}

fun IconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    contentDescription: String?,
    tint: Long,
    backgroundColor: Long,
    pressedColor: Long,
    shape: Any?,
    size: Long,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
}

/** The ad's layout with all of its defaults: content for a box, told whether the ad can close and be clicked. */
fun AdLayout(): @Composable (BoxScope, Boolean, Boolean, () -> Unit, () -> Unit, Modifier) -> Unit =
    { _, _, _, _, _, _ -> }

object AdControls {
    fun Controls(uiState: Any?, onNext: () -> Unit, onButtonRendered: (Any) -> Unit, callback: M7.k_2, composer: Composer, changed: Int) {
    }
}

object AdUiRenderer {
    fun Render(modifier: Modifier, html: String, onEvent: Function1<*, *>, composer: Composer, changed: Int) {
    }
}
