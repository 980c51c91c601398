// Stand-in for Google Play Billing (renamed response listener): receives a billing result and its list.
package app.dispatch;

import java.util.List;

public interface ResponseListener {
    void onPurchasesUpdated(BillingResult result, List list);

    /** Same callback under the name the billing client's timeout path uses. */
    default void onResponse(BillingResult result, List list) {
        onPurchasesUpdated(result, list);
    }
}
