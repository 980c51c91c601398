// Stand-in for the Facebook SDK's purchase logging store (renamed store.PurchaseStore): purchases waiting to be logged, none with no billing.
package store;

import android.content.Context;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseStore {
    private static final ConcurrentHashMap purchases = new ConcurrentHashMap();
    private static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static ConcurrentHashMap getPurchaseMap() {
        return purchases;
    }

    public static AtomicBoolean getEnabledFlag() {
        return enabled;
    }

    public static void initialize(Context context) {
    }
}
