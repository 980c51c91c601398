// Stand-in for the Moloco SDK's VAST ad parts: the ad's state events and the types the composables take (type only, but for the controller's calls).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface AdStateEvent

enum class AdState : AdStateEvent {
    HIDDEN,
    READY
}

class ErrorState : AdStateEvent

interface AdViewState

interface AdViewController

interface ParamHolder

interface VastAd

interface VastAdController {
    val uiState: Any?

    fun goNextAdPartOrDismissAd()

    fun onButtonRendered(button: Any)
}
