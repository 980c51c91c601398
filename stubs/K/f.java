// Stand-in for Google Play Billing (R8-renamed BillingFlowParams): the flow options and the product params.
package K;

import java.util.List;

public final class f {
    public final e options;
    public final List products;

    public f(e options, List products) {
        this.options = options;
        this.products = products;
    }
}
