// Stand-in for an R8-merged SDK dispatcher (Facebook in-app purchase tracker): whether the billing service was found.
package app.billing;

public final class PurchaseTracker {
    public static Boolean hasBillingService;

    private PurchaseTracker() {
    }
}
