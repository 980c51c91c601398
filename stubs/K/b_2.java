// Stand-in for Google Play Billing (R8-renamed BillingClient): a billing service with no payment method. It connects, answers a product query with each product asked for (its id as title, price 0 in the local currency), and answers every purchase flow unpaid (USER_CANCELED), all on the main thread. Only tests may set payment to answer a flow paid; the purchases so paid are the ones it owns, acknowledges and consumes.
package K;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.dispatch.BillingConstants;
import app.dispatch.BillingStateListener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class b_2 {
    /** How a purchase flow is paid: null, the stand-in's own answer, is unpaid. Tests alone set it. */
    public static Function<String, Purchase> payment;

    private final n_2 purchasesListener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /** Paid purchases not consumed yet, by purchase token. */
    private final Map<String, Purchase> owned = new HashMap<>();

    public b_2(n_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Starts the connection; setup finishes OK. */
    public void c(BillingStateListener listener) {
        mainThread.post(() -> listener.onBillingSetupFinished(BillingConstants.OK));
    }

    /** Acknowledges a purchase (params: D4.e kind 3 with its token): known while owned. */
    public void d(Object params, c_2 listener) {
        String token = ((D4.e) params).c;
        mainThread.post(() -> listener.dispatchResult(owned.containsKey(token) ? new h(0, "") : new h(8, "Item not owned.")));
    }

    /** Consumes a purchase (params: D4.e kind 4 with its token): it is owned no more. */
    public void e(Object params, c_2 listener) {
        String token = ((D4.e) params).c;
        mainThread.post(() -> listener.dispatchResult(owned.remove(token) != null ? new h(0, "") : new h(8, "Item not owned.")));
    }

    /** Launches the purchase flow for the one product in params; the purchases listener hears the answer. */
    public h g(Activity activity, f params) {
        String productId = ((d_2) params.products.get(0)).productDetails.productId;
        Function<String, Purchase> paid = payment;
        mainThread.post(() -> {
            if (paid == null) {
                Log.i("BillingClient", "purchase flow " + productId + ": no payment made (unpaid, USER_CANCELED)");
                purchasesListener.b(new h(1, "No payment was made."), null);
                return;
            }
            Purchase purchase = paid.apply(productId);
            owned.put(purchase.c.optString("purchaseToken"), purchase);
            Log.i("BillingClient", "purchase flow " + productId + ": paid");
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            purchasesListener.b(new h(0, ""), purchases);
        });
        return new h(0, "");
    }

    /** Queries product details: each product asked for, titled by its id, priced 0 in the local currency. */
    public void h(o_2 params, l_2 listener) {
        String currency = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        List<k_2> details = new ArrayList<>();
        for (Iterator<?> products = params.a.iterator(); products.hasNext(); ) {
            k_2 product = new k_2();
            product.productId = ((D4.e) ((p_2) products.next()).builder).c;
            k_2.Offer offer = new k_2.Offer();
            offer.a = product.productId;
            offer.c = currency;
            product.offer = offer;
            details.add(product);
        }
        mainThread.post(() -> listener.a(new h(0, ""), details));
    }

    /** Queries the purchases owned (params: D4.e kind 6). */
    public void b(Object params, n_2 listener) {
        List<Purchase> purchases = new ArrayList<>(owned.values());
        mainThread.post(() -> listener.b(new h(0, ""), purchases));
    }

    /** Ends the connection. */
    public void disconnect() {
    }
}
