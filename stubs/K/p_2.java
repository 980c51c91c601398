// Stand-in for Google Play Billing (R8-renamed QueryProductDetailsParams.Product): built from the game's product builder.
package K;

public final class p_2 {
    public final Object builder;

    public p_2(Object builder) {
        this.builder = builder;
    }
}
