// Stand-in for Google Play Billing (renamed PurchasesUpdatedListener): receives purchase updates.
package app.dispatch;

import java.util.List;

public interface PurchaseListener {
    void onResult(BillingResult result, List purchases);
}
