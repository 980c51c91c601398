// Stand-in for the Moloco SDK's ad load contract: whether an ad is loaded, and loading one from a bid response.
package com.moloco.sdk.publisher

interface AdLoad {
    val isLoaded: Boolean

    fun load(bidResponseJson: String, listener: Listener?)

    interface Listener
}
