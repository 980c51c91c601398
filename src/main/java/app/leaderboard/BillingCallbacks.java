/*
 * Forwards billing client callbacks to the MicrotransactionService: setup completion starts a
 * pending product query, and each purchase in a successful update goes to acknowledgePurchase.
 */
package app.leaderboard;

import com.android.billingclient.api.Purchase;

import app.dispatch.BillingResult;
import app.dispatch.BillingStateListener;
import app.dispatch.ResponseListener;

import java.util.Iterator;
import java.util.List;

/*
 * Callback adapter for billing client events: setup state and purchase updates.
 */
public final class BillingCallbacks implements BillingStateListener, ResponseListener {
    public final MicrotransactionService manager;

    public BillingCallbacks(MicrotransactionService manager) {
        this.manager = manager;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // The setup result is not checked; the query runs only when the manager has marked one as
        // pending.
        if (this.manager.productQueryPending) {
            this.manager.queryProductDetails();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // Response code 0 with a non-null list is the only case handled; each purchase is passed
        // on with code 2.
        if (billingResult.responseCode == 0 && purchases != null) {
            Iterator iter = purchases.iterator();
            while (iter.hasNext()) {
                Purchase purchase = (Purchase)iter.next();
                this.manager.acknowledgePurchase(2, purchase);
            }
        }
    }
}
