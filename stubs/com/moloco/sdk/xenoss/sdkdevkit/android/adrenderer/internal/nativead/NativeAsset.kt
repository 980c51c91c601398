// Stand-in for the Moloco SDK's native ad parts: a text or rating asset, and the request of a VAST asset (type only).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

interface NativeAsset {
    val text: String?
    val rating: Float
}

interface HttpRequest
