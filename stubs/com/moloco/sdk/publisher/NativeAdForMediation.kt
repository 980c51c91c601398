// Stand-in for the Moloco SDK's native ad for mediation: its assets, its click and impression handling and its listener.
package com.moloco.sdk.publisher

import android.view.View

interface NativeAdForMediation : AdLoad {
    var interactionListener: InteractionListener?
    val title: String?
    val description: String?
    val mainImageUri: String?
    val iconUri: String?
    val callToActionText: String?
    val sponsorText: String?
    val rating: Float?
    val video: View?

    fun handleImpression()

    fun handleGeneralAdClick()

    fun handleMainImageClick()

    fun handleIconClick()

    fun setCreateAdObjectStartTime(createAdStartTime: Long)

    fun destroy()

    interface InteractionListener {
        fun onImpressionHandled()

        fun onGeneralClickHandled()
    }
}
