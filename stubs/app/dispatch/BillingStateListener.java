// Stand-in for Google Play Billing (renamed BillingClientStateListener): setup and disconnect callbacks.
package app.dispatch;

public interface BillingStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
