// Stand-in for the Moloco SDK's VAST companion render state (type only).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

interface VastRenderState
