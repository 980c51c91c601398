// Stand-in for Google Play Billing (R8-renamed BillingClient): there is no billing service, so every request answers BILLING_UNAVAILABLE (3) on the main thread and nothing is ever bought.
package K;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.BillingConstants;
import app.dispatch.BillingStateListener;

import java.util.ArrayList;

public final class b_2 {
    private final n_2 purchasesListener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public b_2(n_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static h unavailable() {
        return new h(3, "Billing service unavailable on device.");
    }

    /** Starts the connection; setup finishes as unavailable. */
    public void c(BillingStateListener listener) {
        mainThread.post(() -> listener.onBillingSetupFinished(BillingConstants.BILLING_UNAVAILABLE));
    }

    /** Acknowledges a purchase. */
    public void d(Object params, c_2 listener) {
        mainThread.post(() -> listener.dispatchFailure(unavailable()));
    }

    /** Consumes a purchase. */
    public void e(Object params, c_2 listener) {
        mainThread.post(() -> listener.dispatchFailure(unavailable()));
    }

    /** Launches the purchase flow; the purchases listener hears the failure too. */
    public h g(Activity activity, f params) {
        h result = unavailable();
        mainThread.post(() -> purchasesListener.b(result, null));
        return result;
    }

    /** Queries product details; the list comes back empty. */
    public void h(o_2 params, l_2 listener) {
        mainThread.post(() -> listener.a(unavailable(), new ArrayList<>()));
    }

    /** Queries the purchases owned (params: D4.e kind 6); the list comes back empty. */
    public void b(Object params, n_2 listener) {
        mainThread.post(() -> listener.b(unavailable(), new ArrayList<>()));
    }

    /** Ends the connection. */
    public void disconnect() {
    }
}
