// Stand-in for Amazon Publisher Services (DTB): a bid response (an empty bid: no price, no creative).
package com.amazon.device.ads;

public final class DTBAdResponse {
    DTBAdResponse() {
    }
}
