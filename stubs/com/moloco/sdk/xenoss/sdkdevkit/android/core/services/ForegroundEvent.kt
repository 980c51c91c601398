// Stand-in for the Moloco SDK's app-to-foreground event.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

object ForegroundEvent {
    override fun toString() = "foreground"
}
