/*
 * Passes each show callback, unchanged, to the wrapped delegate listener. It adds no behaviour of
 * its own, and it is the wrapper that the native banner listener factory returns.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastAdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.InternalShowError

/**
 * Forwards every show callback to [delegate].
 */
class ForwardingShowListener(
    val delegate: VastAdShowListener
) : VastAdShowListener {
    override fun onShown() {
        delegate.onShown()
    }

    override fun onShowError(internalShowError: InternalShowError) {
        delegate.onShowError(internalShowError)
    }

    override fun onClick(isClickThrough: Boolean) {
        delegate.onClick(isClickThrough)
    }
}
