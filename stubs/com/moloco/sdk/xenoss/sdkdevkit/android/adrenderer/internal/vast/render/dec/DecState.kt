// Stand-in for the Moloco SDK's end card state (type only).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

interface DecState
