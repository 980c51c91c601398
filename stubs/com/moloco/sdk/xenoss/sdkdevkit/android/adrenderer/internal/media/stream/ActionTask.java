// Stand-in for the Moloco SDK's media stream state (R8-renamed): the state that a stream state holder keeps.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public class ActionTask {
}
