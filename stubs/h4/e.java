// Stand-in for Google Play Billing (R8-renamed PendingPurchasesParams): the builder's pending-purchases setting.
package h4;

public final class e {
    public final int flags;

    public e(int flags) {
        this.flags = flags;
    }
}
