// Stand-in for the Moloco SDK's media stream state (R8-renamed): the state a stream starts in.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public final class InitialActionTask extends ActionTask {
}
