// Stand-in for the AppLovin SDK (R8-renamed adview.b_2): an ad view controller.
package com.applovin.impl.adview;

public class b_2 {
}
