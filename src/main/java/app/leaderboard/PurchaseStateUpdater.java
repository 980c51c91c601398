/*
 * Carries a validation result from PurchaseValidator back to the MicrotransactionService. It
 * finishes through handlePurchaseResult when the retry flag is set, and through
 * acknowledgePurchase otherwise.
 */
package app.leaderboard;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

public final class PurchaseStateUpdater implements Runnable {
    public final PurchaseValidator validator;
    public final int responseCode;
    public final boolean hasError;

    public PurchaseStateUpdater(PurchaseValidator validator, int responseCode, boolean hasError) {
        this.validator = validator;
        this.responseCode = responseCode;
        this.hasError = hasError;
    }

    @Override
    public final void run() {
        if (this.hasError) {
            MicrotransactionService manager = this.validator.manager;
            // The purchase must be stored under productId in purchasesBySku, since it is
            // dereferenced without a check.
            Purchase purchase = (Purchase)manager.purchasesBySku.get((Object)this.validator.productId);
            String orderId = purchase.c.optString("orderId");
            // optString gives an empty string for a missing orderId, and that case is passed on as
            // null.
            this.validator.manager.handlePurchaseResult(this.responseCode, this.validator.productId, TextUtils.isEmpty((CharSequence)orderId) ? null : orderId);
            return;
        }
        Purchase purchase = (Purchase)this.validator.manager.purchasesBySku.get((Object)this.validator.productId);
        this.validator.manager.acknowledgePurchase(this.responseCode, purchase);
    }
}
