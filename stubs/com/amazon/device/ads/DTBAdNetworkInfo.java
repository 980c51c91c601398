// Stand-in for Amazon Publisher Services (DTB): mediation network info.
package com.amazon.device.ads;

public final class DTBAdNetworkInfo {
    public DTBAdNetworkInfo(DTBAdNetwork network) {
    }
}
