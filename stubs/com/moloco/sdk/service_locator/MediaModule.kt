// Stand-in for the Moloco SDK's service locator (MediaModule): the media config, read once through ServiceFactory.
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig

object MediaModule {
    val mediaConfig: MediaConfig by lazy { ServiceFactory.factory14() as MediaConfig }
}
