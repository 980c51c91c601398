// Stand-in for Google Play Billing (R8-renamed PurchasesUpdatedListener).
package K;

import java.util.List;

public interface n_2 {
    void b(h result, List purchases);
}
