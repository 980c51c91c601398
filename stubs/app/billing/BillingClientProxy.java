// Stand-in for the Facebook SDK's reflective billing client wrapper (renamed app.billing.BillingClientProxy): with no billing library there is no client.
package app.billing;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.atomic.AtomicBoolean;

import store.PurchaseStore;

public final class BillingClientProxy {
    public static final PurchaseStore lock = new PurchaseStore();
    public static final ConcurrentHashMap detailsMap = new ConcurrentHashMap();
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private BillingClientProxy() {
    }

    public static BillingClientProxy getInstance() {
        return null;
    }

    public void queryWithHistory(Runnable done) {
        done.run();
    }

    public void queryInApp(Runnable done) {
        done.run();
    }
}
