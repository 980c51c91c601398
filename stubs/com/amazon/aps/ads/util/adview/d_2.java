// Stand-in for the Amazon APS ad view (R8 name d_2): its visibility check. The ad SDK is not part of this build.
package com.amazon.aps.ads.util.adview;

public class d_2 {
    public void verifyIsVisible() {
    }
}
