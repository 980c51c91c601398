// Stand-in for Google Play Billing (R8-renamed QueryProductDetailsParams): a is the product list.
package K;

import com.google.android.gms.internal.play_billing.zzco;

public final class o_2 {
    public zzco a;
}
