// Stand-in for the Facebook SDK's in-app purchase logger (renamed app.billing.BillingResult): logs purchases that have their details; with no billing there are none.
package app.billing;

import android.util.Log;

import java.util.Map;

public final class BillingResult {
    public static final BillingResult INSTANCE = new BillingResult();

    private BillingResult() {
    }

    public static void processPurchases(Map purchases, Map details) {
        if (details == null) {
            return;
        }
        for (Object sku : purchases.keySet()) {
            if (details.containsKey(sku)) {
                Log.d("BillingResult", "purchase " + sku);
            }
        }
    }

    /** Whether purchase history is queried too; off here. */
    public static boolean isHistoryEnabled() {
        return false;
    }
}
