/*
 * Holds reflected handles for a billing client and its purchase type, and chains them to fetch
 * in-app purchases for a list of SKUs. queryPurchases gets a client, asks it for an inapp query,
 * runs that query with the SKUs and reads the purchases from the result, returning null as soon as
 * any step yields null.
 */
package app.billing;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import safety.SafeGuard;

public final class BillingReflection {
   public static final AtomicBoolean initialized = new AtomicBoolean(false);
   public static BillingReflection instance;
   public final Class clientClass;
   public final Method getInstanceMethod;
   public final Method getPurchasesMethod;
   public final Class purchaseClass;
   public final Method queryDetailsMethod;
   public final Method queryPurchasesMethod;

   public BillingReflection(Class clientClass, Class purchaseClass, Method getInstanceMethod, Method queryPurchasesMethod, Method queryDetailsMethod, Method getPurchasesMethod) {
      this.clientClass = clientClass;
      this.purchaseClass = purchaseClass;
      this.getInstanceMethod = getInstanceMethod;
      this.queryPurchasesMethod = queryPurchasesMethod;
      this.queryDetailsMethod = queryDetailsMethod;
      this.getPurchasesMethod = getPurchasesMethod;
   }

   public final Object queryPurchases(ArrayList skus) {
      Class purchaseClass = this.purchaseClass;
      // When SafeGuard reports this object disabled, no reflective call is made and null is
      // returned.
      boolean disabled = SafeGuard.isDisabled(this);
      Object fallback = null;
      if (disabled) {
         return null;
      }
      try {
         // The null receiver means getInstanceMethod is called as a static method on clientClass.
         Object client = InternalLogger.invokeMethod(this.clientClass, this.getInstanceMethod, null);
         if (client == null) {
            return null;
         }
         Object query = InternalLogger.invokeMethod(purchaseClass, this.queryPurchasesMethod, client, "inapp");
         if (query == null) {
            return null;
         }
         Object details = InternalLogger.invokeMethod(purchaseClass, this.queryDetailsMethod, query, skus);
         return details != null ? InternalLogger.invokeMethod(purchaseClass, this.getPurchasesMethod, details) : fallback;
      } catch (Throwable error) {
         // Any failure in the chain goes to SafeGuard and becomes a null result instead of
         // propagating.
         SafeGuard.handle(this, error);
         return null;
      }
   }
}
