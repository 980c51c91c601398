// Stand-in for the Moloco SDK's native media helpers (R8-renamed nativemedia): the main image asset (id 1) with its click handler.
package nativemedia

import com.moloco.sdk.internal.publisher.nativead.ui.templates.AssetValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.XenossNativeAd

fun XenossNativeAd.Assets.mainImage(onClick: (Int) -> Unit): AssetValue<String>? =
    imageAssets[1]?.let { AssetValue(it) { onClick(1) } }
