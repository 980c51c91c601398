// Stand-in for the Moloco SDK's native ad: its response with the assets (data assets and video assets by id); there is no ad to track here, so impressions and clicks are not handled.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad

class XenossNativeAd(val nativeResponse: Response?) : AdLoad {
    fun handleImpression() {
    }

    fun handleClick(action: Int?): Boolean = false

    class Response(val assets: Assets?)

    class Assets(val title: String?, val imageAssets: Map<Int, String>, val dataAssets: Map<Int, DataAsset>, val videoAssets: Map<Int, VideoAsset>)

    class DataAsset(val id: Int, val value: String)

    class VideoAsset(val vastAd: Any)

    /** A button asset (R8 field c: its label). */
    class ButtonAsset(val c: Any?)
}
