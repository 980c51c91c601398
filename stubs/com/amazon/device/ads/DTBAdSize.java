// Stand-in for Amazon Publisher Services (DTB): a requested ad size and slot.
package com.amazon.device.ads;

public class DTBAdSize {
    public static final class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUuid) {
        }
    }
}
