/*
 * Runs in-app purchases through the Play Billing client and turns their outcomes into game rewards
 * and analytics. startConnection restores saved purchase nonces and connects the client.
 * queryProductDetails fills pendingProductDetails in batches, and launchPurchaseFlow starts a
 * purchase from those entries. Updates arrive in b(), which stores each purchase in purchasesBySku
 * and hands it to a validation thread. acknowledgePurchase settles a purchase with the client, and
 * handlePurchaseResult clears GameState.purchasePending, grants the product and sends payment and
 * revenue events. Most methods read and write the shared GS60_Android_Main.gameState, so it must
 * exist before any of them run.
 */
package app.leaderboard;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.leaderboard.EventFactory;
import app.billing.ExecutorHolder;
import app.store.NonceStore;
import sentinel.AnalyticsEvent;

// Service for in app billing
public final class MicrotransactionService implements K.n_2 {
    /**
     * Set to false in the constructor; no method in this class sets it to true.
     */
    public boolean ready;

    // Handle activation & deactivation of app components based on final status of purchase operation
    public final void handlePurchaseResult(int i, String s, String s1) {
        // The pending flag is cleared first, for every result code, failures included.
        GS60_Android_Main.gameState.purchasePending = false;
        // Finds the index of the first offer of type 3 whose product id equals s, ignoring case,
        // or -1 if there is none; later only a purchase with result 1 uses this index.
        int j = 0;
        do {
            GameState state = GS60_Android_Main.gameState;
            if (j >= state.offerCount) {
                j = -1;
                break;
            }
            if (state.offerTypes[j] == 3) {
                String offerId = state.offerProductIds[j];
                if (s != null && offerId != null && s.equalsIgnoreCase(offerId))
                    break;
            }
            j++;
        } while (true);
        GameState state = GS60_Android_Main.gameState;
        state.purchasePending = false;
        // Only results 1 and 2 grant anything; any other code, such as the 3 reported on failures,
        // stops after the pending flag is cleared.
        if (i == 1 || i == 2) {
            if (s != null && "com.renririo.freecell.solitaire.removeads".equalsIgnoreCase(s)) {
                GS60_Android_Main.gameState.incrementStat(7, 1);
                GS60_Android_Main.setAnalyticsFlag("is_no_ads", true);
                GS60_Android_Main.setAnalyticsFlag("is_payer", true);
                AdManager ads = GS60_Android_Main.gameState.adManager;
                if (ads.enabled)
                    ads.refreshAds();
                GS60_Android_Main.gameState.updateTimer();
                // With result 2 the stats, flags, ad refresh and timer update still happen, but
                // no-ads is not marked purchased and no payment or revenue events are sent.
                if (i == 1)
                    GS60_Android_Main.gameState.noAdsPurchased = true;
                if (i == 1) {
                    String sku = new StringBuffer(1024).append("com.renririo.freecell.solitaire.removeads").toString();
                    String reward = new StringBuffer(1024).append("{\"no_ads\":1}").toString();
                    String s2 = GS60_Android_Main.gameState.inputHandler.getFormattedPrice("com.renririo.freecell.solitaire.removeads");
                    String s3 = GS60_Android_Main.gameState.inputHandler.getCurrencyCode("com.renririo.freecell.solitaire.removeads");
                    String s4 = null;
                    HashMap details = GS60_Android_Main.gameState.inputHandler.productDetails;
                    if (details != null) {
                        K.k_2 product = (K.k_2) details.get("com.renririo.freecell.solitaire.removeads");
                        if (product != null)
                            s4 = Currency.getInstance(product.a().c).getSymbol();
                    }
                    String s5 = GS60_Android_Main.gameState.inputHandler.getPrice("com.renririo.freecell.solitaire.removeads");
                    // Price, currency and gross revenue come from the getters below and are null
                    // when productDetails has no entry for the product. local_country needs a
                    // "user_country_code" entry in the analytics params, because getLabel is
                    // called on it without a null check.
                    AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "payment:complete", "feature", "store");
                    event.putString("reason", "by_user");
                    event.putString("reward", reward);
                    event.putString("price", s2);
                    event.putString("currency", s3);
                    event.putString("sale_mechanic", "no_ads");
                    event.putString("sku", sku);
                    event.putString("transaction_id", s1);
                    event.putString("local_currency_code", s3);
                    event.putString("local_currency_symbol", s4);
                    event.putString("local_revenue_gross", s5);
                    event.putString("local_country", ((Step) GS60_Android_Main.gameState.analytics.params.values.get("user_country_code")).getLabel());
                    event.send();
                    // Revenue in whole currency units, found by dividing the stored price by one
                    // million; for example 4990000 gives 4.99. It falls back to 0.0 when no
                    // product details are known.
                    double d;
                    HashMap details1 = GS60_Android_Main.gameState.inputHandler.productDetails;
                    K.k_2 product1;
                    if (details1 != null && (product1 = (K.k_2) details1.get("com.renririo.freecell.solitaire.removeads")) != null)
                        d = product1.a().b / 1E06;
                    else
                        d = 0.0;
                    // The transaction id serves as both the deduplication id and a callback
                    // parameter, so a repeated report of the same order can be matched to the
                    // first one.
                    AdjustEvent adjustevent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                    adjustevent.setRevenue(d, s3);
                    adjustevent.setDeduplicationId(s1);
                    adjustevent.addCallbackParameter("transaction_id", s1);
                    Adjust.trackEvent(adjustevent);
                }
            } else if (s != null && (34 >= s.length()
                    ? "com.renririo.freecell.solitaire.coin_".contains(s)
                    : s.contains("com.renririo.freecell.solitaire.coin_"))) {
                // Unlike the remove-ads branch, this one sends its events for both result 1 and
                // result 2. An id of 34 characters or fewer matches when the prefix contains it; a
                // longer id matches when it contains the prefix.
                GS60_Android_Main.gameState.incrementStat(52, 1);
                GS60_Android_Main.setAnalyticsFlag("is_payer", true);
                AdManager ads = GS60_Android_Main.gameState.adManager;
                if (ads.enabled)
                    ads.refreshAds();
                // Coin amount follows the product id prefix
                int coins = parseAmount(37, s);
                // Starts a 2000 ms coin animation timed by uptime millis, cut to an int so it fits
                // the game state's field.
                GS60_Android_Main.gameState.coinAnimationStart = (int) SystemClock.uptimeMillis();
                GameState coinState = GS60_Android_Main.gameState;
                coinState.coinAnimationAmount = coins;
                coinState.coinAnimationDuration = 2000;

                String s2 = new StringBuffer(1024).append(s).toString();
                // Coins are added to running total 0 before any event is sent, so the grant does
                // not depend on analytics succeeding.
                GS60_Android_Main.gameState.bitFlags.addTotal(0, coins);
                String reward = new StringBuffer(1024).append("{\"coins\":").append(coins).append("}").toString();
                // A coin id with no digits after the prefix parses to 0; that still sends the
                // payment and revenue events, but no reward event.
                if (coins != 0) {
                    AnalyticsEvent obj = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "reward:collected", "feature", "store");
                    obj.putLong(0L, "is_for_ads");
                    obj.putString("reward_reason", s2);
                    obj.putString("reward", reward);
                    obj.send();
                }
                String s4 = GS60_Android_Main.gameState.inputHandler.getFormattedPrice(s);
                String s5 = GS60_Android_Main.gameState.inputHandler.getCurrencyCode(s);
                String s6 = null;
                HashMap details = GS60_Android_Main.gameState.inputHandler.productDetails;
                if (details != null) {
                    K.k_2 product = (K.k_2) details.get(s);
                    if (product != null)
                        s6 = Currency.getInstance(product.a().c).getSymbol();
                }
                String s7 = GS60_Android_Main.gameState.inputHandler.getPrice(s);
                GameState eventState = GS60_Android_Main.gameState;

                // The two events differ only in their reason field: "not_enough_coins" when the
                // hint helper's flag is set, otherwise "by_user".
                if (eventState.hintHelper.notEnoughCoins) {
                    AnalyticsEvent obj2 = EventFactory.createEvent(eventState.analytics, "payment:complete", "feature", "store");
                    obj2.putString("reason", "not_enough_coins");
                    obj2.putString("reward", reward);
                    obj2.putString("price", s4);
                    obj2.putString("currency", s5);
                    obj2.putString("sale_mechanic", "coins");
                    obj2.putString("sku", s2);
                    obj2.putString("transaction_id", s1);
                    obj2.putString("local_currency_code", s5);
                    obj2.putString("local_currency_symbol", s6);
                    obj2.putString("local_revenue_gross", s7);
                    obj2.putString("local_country", ((Step) GS60_Android_Main.gameState.analytics.params.values.get("user_country_code")).getLabel());
                    obj2.send();
                } else {
                    AnalyticsEvent obj = EventFactory.createEvent(eventState.analytics, "payment:complete", "feature", "store");
                    obj.putString("reason", "by_user");
                    obj.putString("reward", reward);
                    obj.putString("price", s4);
                    obj.putString("currency", s5);
                    obj.putString("sale_mechanic", "coins");
                    obj.putString("sku", s2);
                    obj.putString("transaction_id", s1);
                    obj.putString("local_currency_code", s5);
                    obj.putString("local_currency_symbol", s6);
                    obj.putString("local_revenue_gross", s7);
                    obj.putString("local_country", ((Step) GS60_Android_Main.gameState.analytics.params.values.get("user_country_code")).getLabel());
                    obj.send();
                }

                double d;
                HashMap details1 = GS60_Android_Main.gameState.inputHandler.productDetails;
                if (details1 == null) {
                    d = 0.0D;
                } else {
                    K.k_2 product1 = (K.k_2) details1.get(s);
                    if (product1 != null)
                        d = product1.a().b / 1E06;
                    else
                        d = 0.0D;
                }

                AdjustEvent adjustevent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                adjustevent.setRevenue(d, s5);
                adjustevent.setDeduplicationId(s1);

                adjustevent.addCallbackParameter("transaction_id", s1);
                Adjust.trackEvent(adjustevent);
            } else if (s != null && (32 >= s.length()
                    ? "com.renririo.freecell.solitaire.rs_".contains(s)
                    : s.contains("com.renririo.freecell.solitaire.rs_"))) {
                // For rs_ products the number after "rs_" (index 35) is used as a flag bit and
                // asset id, not as an amount.
                int id = parseAmount(35, s);
                // The same number is used both as the flag set and as the asset id queued for
                // download.
                GS60_Android_Main.gameState.setBitFlag(id);
                GS60_Android_Main.gameState.queueAssetDownload(id);
                GS60_Android_Main.instance.logAnalyticsEvent("IAP_Purchase_Other", null);
            }
            // A matched offer adds one to hintCount only for result 1.
            if (i == 1 && j != -1) {
                GameState offerState = GS60_Android_Main.gameState;
                offerState.hintCount++;
                int l = offerState.cardIds2[j];
            }
            // Every result of 1 or 2 ends here, even for ids that match no branch, so auto-move is
            // turned back on and a sync is requested.
            GameState finalState = GS60_Android_Main.gameState;
            finalState.autoMoveEnabled = true;
            finalState.adManager2.requestSync(1);
        }
    }

    /**
     * Listener for purchase updates from the billing client. Code 0 with a null list falls through
     * to the failure branch.
     */
    @Override
    public final void b(K.h billingResult, List list) {
        int code = billingResult.a;
        if (code == 0 && list != null) {
            Iterator iterator = list.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                Purchase purchase = (Purchase) iterator.next();
                // If the purchase JSON does not parse, the validator receives a null JSONObject
                // next to the raw string.
                String json = purchase.a;
                JSONObject jsonobject = null;
                try {
                    jsonobject = new JSONObject(purchase.a);
                } catch (Exception exception) {
                }
                // Only the first product id of each purchase is used, so a later purchase of the
                // same id replaces the earlier entry in purchasesBySku.
                String s = (String) purchase.a().get(0);
                purchasesBySku.put(s, purchase);
                // Each purchase is validated on its own named thread, so b() returns without
                // waiting for validation.
                Thread thread = new PurchaseValidator(this, purchase.b, json, jsonobject, s);
                thread.setName("GS60_performServerSideValidation");
                thread.start();
            } while (true);
        } else if (code == 1) {
            Toast.makeText(GS60_Android_Main.instance, "Purchase canceled",
                    0).show();
        } else {
            // The placeholder id matches no product branch, and no result code other than 1 or 2
            // grants anything, so the only effect is clearing purchasePending.
            handlePurchaseResult(3, "bogus_item_id", "");
        }
    }

    // Contains the product details of products from the server, indexed by product id
    public HashMap productDetails;

    // InApp Billing client
    public K.b_2 billingClient;

    // Set when a product details query starts
    public boolean productQueryActive;

    // Cleared when a product details query starts
    public boolean productQueryPending;

    // Product Ids
    public ArrayList productIds;

    // Product details used to launch purchases, reset by each query
    public HashMap pendingProductDetails;

    // Purchases being processed, indexed by product id
    public final HashMap purchasesBySku;

    // Purchase nonces restored from preferences
    public final NonceStore nonces;

    /**
     * The nonce set stays null until startConnection runs, so nothing may read nonces.entries
     * before that.
     */
    public MicrotransactionService() {
        ready = false;
        productDetails = null;
        pendingProductDetails = null;
        purchasesBySku = new HashMap();
        billingClient = null;
        productQueryActive = false;
        productQueryPending = false;
        productIds = null;
        nonces = new NonceStore();
        nonces.entries = null;
    }

    // Restore stored nonces and connect to billing client
    public final void startConnection() {
        Context context = GS60_Android_Main.instance;
        // Nonces are saved as a single comma-separated string; a missing key leaves the set empty,
        // and every call replaces the earlier set.
        String stored = context.getSharedPreferences("billing_prefs", 0).getString("iap_nonces", null);
        nonces.entries = new HashSet();

        if (stored != null) {
            String as[] = TextUtils.split(stored, ",");
            for (int k = 0; k < as.length; k++) {
                String s3 = as[k];
                nonces.entries.add(s3);
            }
        }
        // The client is stored in billingClient before the callbacks object is passed to it, so
        // the callbacks can use the field.
        J3.b_2 builder = new J3.b_2(GS60_Android_Application.appContext);
        builder.a = new h4.e(11);
        builder.c = this;
        (billingClient = builder.a()).c(new BillingCallbacks(this));
    }

    // Consume the purchase, or acknowledge it for the remove ads product
    public final void acknowledgePurchase(int i, Purchase purchase) {
        ArrayList arraylist = purchase.a();
        String s = (String) arraylist.get(0);
        JSONObject jsonobject = purchase.c;
        // A purchase with purchaseState 4 is skipped completely: nothing is sent and no result is
        // reported. A missing state counts as 1.
        int j = jsonobject.optInt("purchaseState", 1);
        if (j != 4) {
            String s1 = jsonobject.optString("orderId");
            // An empty order id becomes null before it goes to the dispatcher or to
            // handlePurchaseResult.
            if (TextUtils.isEmpty(s1))
                s1 = null;
            if (s == null || !"com.renririo.freecell.solitaire.removeads".equalsIgnoreCase(s)) {
                // A missing "acknowledged" key counts as true, so such purchases are never sent to
                // the client, and for products other than remove-ads no result is reported here.
                if (!jsonobject.optBoolean("acknowledged", true)) {
                    // The "token" key is preferred, with "purchaseToken" as the fallback.
                    String token = jsonobject.optString("token", jsonobject.optString("purchaseToken"));
                    if (token != null) {
                        D4.e local = new D4.e(4);
                        local.c = token;
                        MessageDispatcher dispatcher = new MessageDispatcher(this, i, s, s1);
                        billingClient.e(local, dispatcher);
                    } else
                        throw new IllegalArgumentException("Purchase token must be set");
                }
            } else {
                // For remove-ads, result 2 is reported at once, before and apart from any
                // acknowledgement; other result codes go only to the dispatcher.
                if (i == 2)
                    handlePurchaseResult(i, s, s1);
                if (!jsonobject.optBoolean("acknowledged", true)) {
                    String token = jsonobject.optString("token", jsonobject.optString("purchaseToken"));
                    if (token != null) {
                        D4.e e_1 = new D4.e(3);
                        e_1.c = token;
                        MessageDispatcher dispatcher = new MessageDispatcher(this, i, s, s1);
                        billingClient.d(e_1, dispatcher);
                    } else
                        throw new IllegalArgumentException("Purchase token must be set");
                }
            }
        }
    }

    // Submit a purchase operation with the billing system
    public final void launchPurchaseFlow(String s) {
        // While busy2 blocks purchases, purchasePending is left unchanged and no result is reported.
        if (GS60_Android_Main.gameState.busy2.get()) {
            GameState gamestate = GS60_Android_Main.gameState;
            gamestate.showMessage(gamestate.title);
            return;
        }
        // All four counters are set and purchasePending is raised before the client is used; every
        // failure path below reaches handlePurchaseResult(3, ...), which clears the pending flag
        // again.
        GameState gamestate = GS60_Android_Main.gameState;
        gamestate.dayCounter = 8192;
        gamestate.extraLevel = 8192;
        gamestate.hintCount2 = 8192;
        gamestate.infoCount = 8192;
        gamestate.purchasePending = true;
        if (billingClient != null) {
            try {
                // Launches use pendingProductDetails, which each query rebuilds, not
                // productDetails; an id missing from it, or a null map, ends in result 3.
                K.k_2 localcj = (K.k_2) pendingProductDetails.get(s);
                if (localcj != null) {
                    ArrayList arraylist = new ArrayList();
                    D0.a_2 localci = new D0.a_2(6, false);
                    localci.d = localcj;
                    if (localcj.a() != null) {
                        // The offer token is copied only when the product entry provides one; the
                        // second check requires it only when the entry carries the extra field
                        // tested below.
                        String offerToken = localcj.a().d;
                        if (offerToken != null)
                            localci.c = offerToken;
                    }
                    zzbe.zzc((K.k_2) localci.d, "ProductDetails is required for constructing ProductDetailsParams.");
                    if (((K.k_2) localci.d).h != null) {
                        zzbe.zzc((String) localci.c,
                                "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                    arraylist.add(new K.d_2(localci));
                    D0.a_2 builder = new D0.a_2(5, false);
                    K.e localx = new K.e();
                    localx.a = true;
                    builder.d = localx;
                    builder.c = new ArrayList<>(arraylist);
                    K.f server = builder.a();
                    // A successful launch returns here, and the outcome later arrives through b().
                    billingClient.g(GS60_Android_Main.instance, server);
                    return;
                }
            } catch (Exception exception) {
            }
        }
        handlePurchaseResult(3, s, "");
    }

    // Query the billing system's remote catalog to get all the list of the products we're interested in
    public final void queryProductDetails() {
        // productIds must be set before this call. With an empty list no request is sent and
        // productQueryActive stays true.
        productQueryActive = true;
        productQueryPending = false;
        // A single map is shared by every batch's callback holder, so the results of all batches
        // are gathered in one place.
        final HashMap newProductDetails = new HashMap();
        // Reset before any request, so launches made while the query runs find no products.
        pendingProductDetails = new HashMap();
        int i = 0;
        do {
            if (productIds.size() <= i)
                break;
            // Products are queried in batches of at most 999
            ArrayList obj = new ArrayList();
            // The index i carries over between batches. For example, 2100 ids give batches of 999,
            // 999 and 102, and only the last batch's holder gets flag true.
            int j = 0;
            do {
                if (j >= 999 || i >= productIds.size())
                    break;
                String s = (String) productIds.get(i);
                D4.e build = new D4.e(5);
                build.c = s;

                // A null id throws after any earlier batches have already been sent.
                if (s == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }

                K.p_2 p2 = new K.p_2(build);
                obj.add(p2);
                j++;
                i++;
            } while (true);
            boolean flag = false;
            if (i >= productIds.size()) flag = true;

            K.o_2 obj1 = new K.o_2();
            if (obj.isEmpty())
                throw new IllegalArgumentException("Product list cannot be empty.");
            HashSet hashset = new HashSet();
            Iterator localIterator = obj.iterator();
            do {
                if (!localIterator.hasNext())
                    break;
                localIterator.next();
                hashset.add("inapp");
            } while (true);
            if (hashset.size() > 1)
                throw new IllegalArgumentException(
                        "All products should be of the same product type.");
            // The product list is turned into the form the client expects before it is set on the
            // query sent below.
            if ((obj1.a = zzco.zzk(obj)) == null) {
                throw new IllegalArgumentException(
                        "Product list must be set to a non empty list.");
            }
            K.o_2 query = new K.o_2();
            query.a = obj1.a;
            this.billingClient.h(query, new ExecutorHolder(this, newProductDetails, flag));
        } while (true);
    }

    // Get product's price as a decimal string
    public final String getPrice(String s) {
        // Works in whole units and cents from the stored price, cutting off anything smaller; for
        // example 1990000 gives 1 and 199 % 100 = 99, so "1.99". Returns null when details are
        // unknown.
        if (productDetails != null) {
            K.k_2 localcj = (K.k_2) productDetails.get(s);
            if (localcj != null)
                return String.format("%d.%02d", new Object[]{
                        java.lang.Long.valueOf(localcj.a().b / 1000000L),
                        Long.valueOf((localcj.a().b / 10000L) % 100L)});
        }
        return null;
    }

    // Get product's title
    public final String getTitle(String s) {
        // Returns null when productDetails is unset or has no entry for this id.
        if (productDetails != null) {
            K.k_2 localcj = (K.k_2) productDetails.get(s);
            if (localcj != null)
                return localcj.a().a;
        }
        return null;
    }

    // Get product's price as a decimal string
    public final String getFormattedPrice(String s) {
        // Uses the same arithmetic as getPrice, so both return the same string, e.g. "4.99" for
        // 4990000.
        if (productDetails != null) {
            K.k_2 localcj = (K.k_2) productDetails.get(s);
            if (localcj != null)
                return String.format("%d.%02d", new Object[]{
                        java.lang.Long.valueOf(localcj.a().b / 1000000L),
                        Long.valueOf((localcj.a().b / 10000L) % 100L)});
        }
        return null;
    }

    // Get product's currency code
    public final String getCurrencyCode(String s) {
        // This code is also used to look up the currency symbol in handlePurchaseResult.
        if (productDetails != null) {
            K.k_2 localcj = (K.k_2) productDetails.get(s);
            if (localcj != null)
                return localcj.a().c;
        }
        return null;
    }

    // The number written in a product id from index start on, e.g. 500 for ...coin_500
    static int parseAmount(int start, String sku) {
        // Reading stops at the first non-digit or at the end, so "...coin_12x" gives 12 and an
        // empty tail gives 0. Very long digit runs wrap past the int range.
        int amount = 0;
        for (int i = start; i < sku.length(); i++) {
            char c = sku.charAt(i);
            if (c < '0' || c > '9') break;
            amount = (amount * 10) + (c - '0');
        }
        return amount;
    }

    // Check if a product query is running or pending
    public final boolean isBusy() {
        // True while a query runs or is waiting; queryProductDetails sets the first flag and
        // clears the second.
        return productQueryActive || productQueryPending;
    }
}
