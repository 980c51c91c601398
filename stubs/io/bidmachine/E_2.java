// Stand-in for BidMachine (R8-renamed io.bidmachine.E_2): a step run with the app's context; there is no ad server here.
package io.bidmachine;

import android.content.Context;

public class E_2 {
    public static void c(E_2 target, Context context) {
    }
}
