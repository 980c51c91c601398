// Stand-in for Google Play Billing (R8-renamed ProductDetailsParams): product details with an optional offer token.
package K;

public final class d_2 {
    public final k_2 productDetails;
    public final String offerToken;

    public d_2(D0.a_2 builder) {
        this.productDetails = (k_2) builder.d;
        this.offerToken = (String) builder.c;
    }
}
