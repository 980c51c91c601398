// Stand-in for the Moloco SDK's renderer error codes (the one the code reports).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

enum class ErrorCode {
    NATIVE_AD_MEDIUM_VIEW_VAST_ASSET_LOAD_ERROR
}
