/*
 * Bridges the billing client proxy and the purchase store. initialize runs only when the Purchase
 * class is present. The first time, it sets up PurchaseStore under the proxy lock. Then, if the
 * store's enabled flag is set, it starts a purchase query with or without history. flush hands the
 * stored purchases and the proxy's details map to BillingResult and then empties the purchase map.
 */
package app.billing;

import android.content.Context;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.atomic.AtomicBoolean;

import safety.SafeGuard;
import store.PurchaseStore;

public final class BillingTracker {
   public static final BillingTracker INSTANCE = new BillingTracker();

   public final void flush() {
      if (SafeGuard.isDisabled(this)) {
         return;
      }
      try {
         BillingResult result = BillingResult.INSTANCE;
         PurchaseStore lock = BillingClientProxy.lock;
         ConcurrentHashMap purchases = PurchaseStore.getPurchaseMap();
         // If the proxy class is disabled, details stays null and processing receives only the
         // purchases.
         boolean proxyDisabled = SafeGuard.isDisabled(BillingClientProxy.class);
         ConcurrentHashMap details = null;
         if (!proxyDisabled) {
            try {
               details = BillingClientProxy.detailsMap;
            } catch (Throwable error) {
               SafeGuard.handle(BillingClientProxy.class, error);
            }
         }
         BillingResult.processPurchases(purchases, details);
         // Clearing comes after processing, so a throw from processPurchases skips it and the
         // purchases remain for the next flush.
         PurchaseStore.getPurchaseMap().clear();
      } catch (Throwable error) {
         SafeGuard.handle(this, error);
      }
   }

   public static final void initialize(Context context) {
      if (SafeGuard.isDisabled(BillingTracker.class)) {
         return;
      }
      try {
         // Returns early when the billing library's Purchase class cannot be found.
         if (InternalLogger.findClass("com.android.billingclient.api.Purchase") == null) {
            return;
         }
         PurchaseStore lock = BillingClientProxy.lock;
         BillingClientProxy proxy;
         // Holding the lock makes the flag check and set one step, so concurrent callers don't
         // both run PurchaseStore.initialize.
         synchronized (lock) {
            AtomicBoolean initialized;
            if (!SafeGuard.isDisabled(BillingClientProxy.class)) {
               try {
                  initialized = BillingClientProxy.initialized;
               } catch (Throwable error) {
                  SafeGuard.handle(BillingClientProxy.class, error);
                  initialized = null;
               }
            } else {
               initialized = null;
            }
            if (initialized.get()) {
               proxy = BillingClientProxy.getInstance();
            } else {
               PurchaseStore.initialize(context);
               AtomicBoolean flag = null;
               if (!SafeGuard.isDisabled(BillingClientProxy.class)) {
                  try {
                     flag = BillingClientProxy.initialized;
                  } catch (Throwable error) {
                     SafeGuard.handle(BillingClientProxy.class, error);
                  }
               }
               flag.set(true);
               proxy = BillingClientProxy.getInstance();
            }
         }
         if (proxy == null) {
            return;
         }
         // The query starts outside the lock, and nothing is queried unless the store's enabled
         // flag is set.
         if (PurchaseStore.getEnabledFlag().get()) {
            if (BillingResult.isHistoryEnabled()) {
               proxy.queryWithHistory(new com.vungle.ads.internal.executor.a_2(4));
            } else {
               proxy.queryInApp(new com.vungle.ads.internal.executor.a_2(5));
            }
         }
      } catch (Throwable error) {
         SafeGuard.handle(BillingTracker.class, error);
      }
   }
}
