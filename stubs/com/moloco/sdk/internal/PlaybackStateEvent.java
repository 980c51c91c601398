// Stand-in for the Moloco SDK's playback state event.
package com.moloco.sdk.internal;

public final class PlaybackStateEvent {
}
