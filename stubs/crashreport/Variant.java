// Stand-in for a crash report's rollout variant (renamed crashreport.Variant).
package crashreport;

public final class Variant {
    public final String rolloutId;
    public final String variantId;

    public Variant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
