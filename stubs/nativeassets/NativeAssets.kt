// Stand-in for the Moloco SDK's native asset helpers (R8-renamed nativeassets): the ad made from a bid's markup, and each asset by its id with its click handler. No markup is parsed here, so the ad has no assets.
package nativeassets

import android.content.Context
import com.moloco.sdk.internal.publisher.nativead.ui.templates.AssetValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AccountManager
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.XenossNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import kotlinx.coroutines.CoroutineScope

fun createNativeAd(
    context: Context,
    adMarkup: String,
    scope: CoroutineScope,
    renderContext: AccountManager,
    transport: PersistentTransport,
    defaults: Any
): XenossNativeAd = XenossNativeAd(null)

fun XenossNativeAd.DataAsset.clickHandler(onClick: (Int) -> Unit): () -> Unit = { onClick(id) }

fun XenossNativeAd.Assets.titleText(onClick: (Int) -> Unit): AssetValue<String>? =
    title?.let { AssetValue(it) { onClick(-1) } }

fun XenossNativeAd.Assets.iconImage(onClick: (Int) -> Unit): AssetValue<String>? =
    imageAssets[0]?.let { AssetValue(it) { onClick(0) } }

fun XenossNativeAd.Assets.sponsoredText(onClick: (Int) -> Unit): AssetValue<String>? =
    dataAssets[1]?.let { AssetValue(it.value, it.clickHandler(onClick)) }

fun XenossNativeAd.Assets.ratingStars(onClick: (Int) -> Unit): AssetValue<Float>? =
    dataAssets[3]?.value?.toFloatOrNull()?.let { AssetValue(it) { onClick(3) } }

fun XenossNativeAd.Assets.callToActionButton(onClick: (Int) -> Unit): XenossNativeAd.ButtonAsset? =
    dataAssets[12]?.let { XenossNativeAd.ButtonAsset(it.value) }
