// Stand-in for the Moloco SDK's rendered VAST ad and its renderer (type only: the code hands them on).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

interface RenderedAd

interface VastAdRenderer
