// Stand-in for Google Play Billing (renamed result constants): the fixed billing results the client reports.
package app.dispatch;

public final class BillingConstants {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult BILLING_UNAVAILABLE = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult SERVICE_DISCONNECTED = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult TIMEOUT_RESULT = new BillingResult(-3, "Timeout communicating with service.");

    private BillingConstants() {
    }
}
