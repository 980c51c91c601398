package app.billing;

import app.leaderboard.MicrotransactionService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receives one batch of a product details query. Every batch adds its products to the map shared
 * by the query; the last batch hands the map to the service and ends the query.
 */
public final class ExecutorHolder implements K.l_2 {
    public final MicrotransactionService service;
    public final HashMap details;
    public final boolean last;

    public ExecutorHolder(MicrotransactionService service, HashMap details, boolean last) {
        this.service = service;
        this.details = details;
        this.last = last;
    }

    @Override
    public final void a(K.h result, List productDetails) {
        synchronized (details) {
            if (result.a == 0 && productDetails != null) {
                Iterator iterator = productDetails.iterator();
                while (iterator.hasNext()) {
                    K.k_2 product = (K.k_2) iterator.next();
                    details.put(product.productId, product);
                }
            }
            if (last) {
                service.productDetails = details;
                service.pendingProductDetails = details;
                service.productQueryActive = false;
            }
        }
    }
}
