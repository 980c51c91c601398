/*
 * Stores up to four untyped arguments plus flags so that one of seven composables can be
 * recomposed later. variant picks the target, and each branch casts the slots back to the types
 * that target needs. invoke ignores its own changed value and passes the stored changed with its
 * lowest bit set. Callers must fill the slots to match the variant, or the casts throw
 * ClassCastException during recomposition.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import actions.ActionSupplier
import android.app.Activity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdChoicesOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdViewControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.InfoText
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAdScreen
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderedAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ParamHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.DecContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.RenderedAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecState
import dispatch.ActionInvoker
import state.StateHolder

class AdIconRecomposer(
    val changed: Int,
    val variant: Int,
    val modifier: Any?,
    val text: Any?,
    val data: Any?,
    val callback: Any?
) : (Composer, Int) -> Unit {

    /**
     * This constructor reorders its arguments and puts onClick into data. That is where variant 5
     * and the fallback branch expect a () -> Unit.
     */
    constructor(
        text: Any?,
        onClick: () -> Unit,
        callback: Function<*>,
        modifier: Modifier,
        changed: Int,
        variant: Int
    ) : this(changed, variant, modifier, text, onClick, callback)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // variant selects which composable is recomposed with the stored arguments
        when (variant) {
            0 -> AdIcons.AdIconImage(
                modifier as Modifier,
                text as String,
                data as RoundedCornerShape,
                callback as ActionSupplier,
                composer,
                this.changed or 1
            )
            // Variants 1, 2 and 4 use the modifier slot for other values: an AdViewState, a
            // StateHolder or an Activity. The slot's name therefore says nothing about what it
            // holds.
            1 -> AdViewControls(
                modifier as AdViewState,
                text as AdViewController,
                data as M7.k_2,
                callback as M7.k_2,
                composer,
                this.changed or 1
            )
            2 -> AdChoicesOverlay(
                modifier as StateHolder,
                text as ActionInvoker,
                data as ImageAsset,
                callback as M7.k_2,
                composer,
                this.changed or 1
            )
            // InfoText requires all three of text, data and callback to hold strings.
            3 -> InfoText(
                modifier as Modifier,
                text as String,
                data as String,
                callback as String,
                composer,
                this.changed or 1
            )
            4 -> VastAdScreen(
                modifier as Activity,
                text as ParamHolder,
                data as Function2<*, *, *>,
                callback as RendererOptions,
                composer,
                this.changed or 1
            )
            // Variant 5 and the fallback pass text first and the Modifier last. Any variant
            // outside 0 to 5, including a negative one, goes to RenderedAdContent.
            5 -> DecContent(
                text as DecState,
                data as () -> Unit,
                callback as M7.i,
                modifier as Modifier,
                composer,
                this.changed or 1
            )
            else -> RenderedAdContent(
                text as RenderedAd,
                data as () -> Unit,
                callback as () -> Unit,
                modifier as Modifier,
                composer,
                this.changed or 1
            )
        }
    }
}
