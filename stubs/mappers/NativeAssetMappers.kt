// Stand-in for an SDK helper (made-up mappers package): maps a native asset to the template's text and rating parts, each calling back when tapped.
package mappers

import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.internal.publisher.nativead.ui.templates.SizedTextStyle
import com.moloco.sdk.internal.publisher.nativead.ui.templates.TextParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.HttpRequest
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset
import variants.VariantGame

object NativeAssetMappers {
    fun actionSupplier(request: HttpRequest, callbacks: ImageAsset): T.a_2 = clickOf(callbacks)

    fun textParams(asset: NativeAsset, callbacks: ImageAsset): TextParams = TextParams(asset.text, clickOf(callbacks))

    fun sizedTextStyle(asset: NativeAsset, callbacks: ImageAsset): SizedTextStyle = SizedTextStyle(asset.rating, clickOf(callbacks))

    private fun clickOf(callbacks: ImageAsset): VariantGame = object : VariantGame {
        override fun invoke() {
            callbacks.invoke(true)
        }
    }
}
