// Stand-in for the Moloco SDK: a native ad asset's callback, told whether the asset is ready.
package com.moloco.sdk.internal.publisher

interface ImageAsset : (Boolean) -> Unit
