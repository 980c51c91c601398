// Stand-in for the Moloco SDK's media stream state (R8-renamed): a state that replaces the current one.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public final class UpdatedActionTask extends ActionTask {
}
