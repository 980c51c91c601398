// Stand-in for BidMachine's GAM 21 adapter (R8-renamed c_2): its load listener (a_2) and paid event listener (b_2); there is no ad here, so they have nothing to tell.
package io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

public class c_2 {
    public static class a_2 {
        public static void b(a_2 listener, LoadAdError error) {
        }
    }

    public static class b_2 {
        public static void a(b_2 listener, AdValue value) {
        }
    }
}
