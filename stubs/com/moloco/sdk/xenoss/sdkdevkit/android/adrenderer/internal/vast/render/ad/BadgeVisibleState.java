// Stand-in for the Moloco SDK's ad badge state: visible.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public final class BadgeVisibleState {
}
