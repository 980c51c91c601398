// Stand-in for the Moloco SDK's native banner view: a view that loads and shows one ad.
package com.moloco.sdk.publisher

import Z7.A0_2
import android.content.Context
import android.widget.FrameLayout

abstract class NativeBanner(context: Context) : FrameLayout(context), AdLoad {
    abstract var adShowListener: BannerAdShowListener?
    abstract var createAdObjectStartTime: Long

    abstract fun isViewShown(): A0_2<Boolean>

    abstract fun destroy()
}
