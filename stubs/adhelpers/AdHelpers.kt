// Stand-in for the Moloco SDK's ad helpers (R8-renamed adhelpers): an ad loader, a compose view and a VAST video renderer. There is no ad server here, so the loader never loads.
package adhelpers

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.services.events.EventTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AccountManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer
import kotlinx.coroutines.CoroutineScope

fun createAdLoader(
    scope: CoroutineScope,
    timeout: () -> Long,
    adUnitId: String,
    recreateAd: (Bid) -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad,
    adFormatType: Any
): AdLoad = object : AdLoad {
    override val isLoaded: Boolean
        get() = false

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
    }
}

fun createComposeView(context: Context, content: () -> Unit): ComposeView = ComposeView(context)

fun createVastVideoRenderer(
    vastAd: Any,
    renderContext: AccountManager,
    context: Context,
    eventTracker: EventTracker,
    isMuted: Boolean,
    autoPlay: Boolean,
    skipAfterSeconds: Int,
    closeAfterSeconds: Int,
    countdownSeconds: Int,
    showProgress: Boolean,
    showClose: Boolean
): VastAdRenderer = VastAdRenderer()
