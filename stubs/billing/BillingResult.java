// Stand-in for an R8-merged SDK dispatcher (Play Billing result, renamed), named by the code as a type only.
package billing;

public final class BillingResult {
}
