// Stand-in for BidMachine's copy of media3 (io.bidmachine.media3.common.MediaItem): a media item.
package io.bidmachine.media3.common;

public class MediaItem {
}
