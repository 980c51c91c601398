// Stand-in for Google Play Billing (R8-renamed builder for two kinds): kind 6 builds product-details params (d product details, c offer token), kind 5 billing-flow params (d flow options, c product params).
package D0;

import java.util.List;

public final class a_2 {
    public final int kind;
    public Object c;
    public Object d;

    public a_2(int kind, boolean unused) {
        this.kind = kind;
    }

    /** Builds the billing-flow params. */
    public K.f a() {
        return new K.f((K.e) d, (List) c);
    }
}
