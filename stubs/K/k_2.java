// Stand-in for Google Play Billing (R8-renamed ProductDetails): productId, a() the one-time offer, h the subscription offers (null for one-time products).
package K;

import java.util.List;

public final class k_2 {
    public String productId;
    public List h;
    Offer offer;

    public Offer a() {
        return offer;
    }

    /** One-time purchase offer: a formatted price, b price in micros, c currency code, d offer token. */
    public static final class Offer {
        public String a;
        public long b;
        public String c;
        public String d;
    }
}
