// Stand-in for the Moloco SDK's media config and its default.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

class MediaConfig

val defaultMediaConfig = MediaConfig()
