// Stand-in for Google Play Billing (R8-renamed params builder): kind 3 acknowledge, 4 consume, 5 a product of a details query, 6 a purchases query; c is the purchase token, product id or product type.
package D4;

public final class e {
    public final int kind;
    public String c;

    public e(int kind) {
        this.kind = kind;
    }

    /** Builds the params: a copy of this builder's kind and value. */
    public e d() {
        e params = new e(kind);
        params.c = c;
        return params;
    }
}
