// Stand-in for Google Play Billing (R8-renamed BillingClient.Builder): a is the pending-purchases setting, c the purchases listener.
package J3;

import android.content.Context;

public final class b_2 {
    public Object a;
    public K.n_2 c;

    public b_2(Context context) {
    }

    /** Builds the client. */
    public K.b_2 a() {
        if (c == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        return new K.b_2(c);
    }
}
