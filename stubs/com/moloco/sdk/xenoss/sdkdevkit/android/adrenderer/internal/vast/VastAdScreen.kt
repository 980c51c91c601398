// Stand-in for the Moloco SDK's full-screen VAST ad composable; nothing is drawn here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import androidx.compose.runtime.Composer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ParamHolder

fun VastAdScreen(activity: Activity, params: ParamHolder, content: Function2<*, *, *>, options: RendererOptions, composer: Composer, changed: Int) {
}
