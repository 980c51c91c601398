// Stand-in for an R8-merged SDK dispatcher (Play Billing purchases listener, renamed).
package billing;

import java.util.List;

public interface PurchasesListener {
    void b(BillingResult result, List purchases);
}
