/*
 * Drives the coin store, purchases, interstitial and idle-break ads, rewarded offers, Spider's
 * joker and the consent flow through GameHost, each test starting from a first-launch home screen.
 * Tests pick behaviour before start through the "ads" and "consent" system properties. The
 * paid-purchase test also hands K.b_2.payment a function building paid purchases and runs a local
 * HTTP server that answers the validation request. The shared host and validation fields let
 * @After stop the server and undo every property and hook, so each test begins from the same
 * defaults. Helpers read the coin balance, queued analytics events and consent log lines to check
 * the effects.
 */
package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.leaderboard.AdManager;
import app.leaderboard.GameState;
import app.leaderboard.InactivityTimer;
import app.leaderboard.ParseState;
import app.leaderboard.SolitaireBoard;

import com.android.billingclient.api.Purchase;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The coin store and purchases through the billing stand-in, the ad points through the ad
 * stand-ins, Spider's joker and the consent helpers, with a connected network.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAdsConsentTest {
    /**
     * The store is expected to list this product first, and the paid test expects buying it to add
     * 1000 coins.
     */
    private static final String COINS_1000 = "com.renririo.freecell.solitaire.coin_1000";

    /**
     * Kept as a field, not a local, so framesUntil can step the current test's host.
     */
    private GameHost host;
    private HttpServer validation;

    /**
     * The system properties are JVM-wide and K.b_2.payment is static, so both are reset here;
     * otherwise a nofill or consent setting, or a purchase answer, would carry into the next test.
     */
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
        K.b_2.payment = null;
        System.clearProperty("ads");
        System.clearProperty("consent");
        if (validation != null) {
            validation.stop(0);
        }
    }

    /** Starts online, plays into the first launch's round and leaves it for home. */
    private static GameHost home() {
        GameHost host = GameHost.firstLaunchHome(true);
        return host;
    }

    /** Opens the coin store as the profile panel's store button (17135) does. */
    private static GameState openStore(GameHost host) {
        GameState state = GameHost.state();
        // handleCommand runs with animFrame at 16, and the value goes back to 0 before the frames
        // that draw the store.
        state.nameState.animFrame = 16;
        state.nameState.handleCommand(17135);
        state.nameState.animFrame = 0;
        host.frames(5);
        assertEquals("CoinStoreScreen", GameHost.screen());
        return state;
    }

    /**
     * The balance every coin check compares: total 0 of bitFlags.
     */
    private static long coins() {
        return GameHost.state().bitFlags.getTotal(0);
    }

    /** The last analytics event of this name still queued or being sent. */
    private static ParseState event(String name) {
        // Searches a copy of the queue being sent followed by the queue still waiting and keeps
        // the last match, so the newest event of that name wins; null when none is queued.
        List<Object> events = new ArrayList<>(GameHost.state().analytics.sendQueue);
        events.addAll(GameHost.state().analytics.eventQueue);
        ParseState found = null;
        for (Object event : events) {
            if (name.equals(((ParseState) event).name)) {
                found = (ParseState) event;
            }
        }
        return found;
    }

    private static int consentsApplied() {
        int count = 0;
        // Each line under the FirebaseAnalytics tag starting with "consent" counts as one consent
        // record handed to the helpers.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            count += item.msg.startsWith("consent") ? 1 : 0;
        }
        return count;
    }

    /**
     * home() has already left the first launch's round, so these checks see the state after that
     * exit.
     */
    @Test
    public void leavingARoundShowsTheInterstitialAndGoesHomeOnceItIsHidden() {
        host = home();
        AdManager ads = GameHost.state().adManager;
        // the stand-in reported the game_exit ad shown, then hidden; the next one loaded
        assertEquals(1, ads.showCount);
        assertNull(ads.currentInterstitial);
        assertTrue(ads.lastShownTimes.containsKey("ads_point_config_game_exit"));
        Object shown = ads.lastShownTimes.get("ads_point_config_game_exit");
        assertEquals(2, ads.primaryAd.adState);
        // the banner loaded and shows, in the strip kept for it
        assertTrue(ads.activeLoader.current.loaded);
        assertEquals(2, ads.activeLoader.current.state);
        assertTrue(ads.getDelay() > 0);
        // the show's time stamp outlasts a restart, in the counters' file
        host = host.restartToHome();
        // assertEquals compares the boxed stamps by equals, so the restored stamp must equal the
        // one read before the restart.
        assertEquals(shown, GameHost.state().adManager.lastShownTimes.get("ads_point_config_game_exit"));
    }

    @Test
    public void anIdleScreenShowsTheCommercialBreakThenItsAd() {
        host = home();
        GameState state = GameHost.state();
        InactivityTimer screen = state.currentScreen;
        // the idle clocks are the wall clock: half a minute idle, then the notice's two seconds
        screen.lastActivityTime -= 31000;
        // Moving lastActivityTime back 31000 ms instead of waiting lets a single frame see more
        // than half a minute idle and enter break state 1.
        host.frames(1);
        assertEquals(1, screen.breakState);
        // Moving breakStartTime back 2100 ms passes the two-second notice; showCount then reaches
        // 2 because the exit in home() already showed one ad.
        screen.breakStartTime -= 2100;
        host.frames(70); // the ad is closed a second after it shows
        assertEquals(2, state.adManager.showCount);
        assertEquals(0, screen.breakState);
        assertEquals("HomeScreen", GameHost.screen());
    }

    @Test
    public void withNoFillLeavingARoundGoesHomeWithoutAnAd() {
        // Set before home() so the ad requests made while starting and leaving the round already
        // get no fill.
        System.setProperty("ads", "nofill");
        host = home();
        AdManager ads = GameHost.state().adManager;
        assertEquals(0, ads.showCount);
        assertEquals(0, ads.primaryAd.adState);
        // asked for, never shown
        assertEquals(0L, ads.lastShownTimes.get("ads_point_config_game_exit"));
        assertFalse(ads.activeLoader.current.loaded);
    }

    @Test
    public void theStoreListsTheCoinPacksAndItsRewardedOfferPaysItsCoins() {
        host = home();
        GameState state = openStore(host);
        assertEquals(COINS_1000, state.extraProductIds[0]);
        assertEquals("com.renririo.freecell.solitaire.coin_8000", state.extraProductIds[2]);
        long before = coins();
        // The rewarded offer; 70 frames cover its ad showing and closing before the coins are
        // counted.
        host.tapArea(17413);
        host.frames(70);
        // The balance grows by exactly hintHelper.rewardCoins: with 1000 before and a reward of
        // 50, the test expects 1050.
        assertEquals(before + state.hintHelper.rewardCoins, coins());
        assertEquals(0, state.barX);
    }

    /**
     * With K.b_2.payment left unset, each buy is expected to end in a "Purchase canceled" toast.
     */
    @Test
    public void unpaidPurchasesLeaveCoinsAndEntitlementsAsTheyWere() {
        host = home();
        GameState state = openStore(host);
        long before = coins();
        host.tapArea(17410);
        host.frames(5);
        assertTrue(ShadowToast.showedToast("Purchase canceled"));
        // Clearing the toasts makes the next check depend on the Ad Free attempt's own toast
        // rather than the coin pack's.
        ShadowToast.reset();
        // Ad Free in the settings
        host.back();
        host.frames(20);
        host.tapArea(17107);
        host.frames(20);
        host.tapArea(1064);
        host.frames(5);
        assertTrue(ShadowToast.showedToast("Purchase canceled"));
        assertEquals(before, coins());
        // Neither slot changes; in the paid test slot 52 is set by the coin pack and slot 7 by Ad
        // Free.
        assertEquals(0, state.getCard(52));
        assertEquals(0, state.getCard(7));
    }

    /**
     * Builds the purchase the billing answer returns for a product: purchaseState 0, not yet
     * acknowledged, with order id and token derived from the product id, so COINS_1000 gives the
     * token "token." followed by that id.
     */
    private static Purchase paid(String productId) {
        try {
            return new Purchase(new JSONObject().put("orderId", "GPA." + productId).put("productId", productId)
                    .put("purchaseToken", "token." + productId).put("purchaseState", 0).put("acknowledged", false)
                    .toString(), "signature");
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, so it is rethrown unchecked, letting the
            // method serve as a plain function for K.b_2.payment.
            throw new AssertionError(e);
        }
    }

    /** Frames until the purchase's server-side validation (its own thread) has answered and been handled. */
    private void framesUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of one frame plus a 10 ms sleep, about two seconds beyond the frames'
        // own time; on timeout it returns quietly and the assertion after it reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.frames(1);
            Thread.sleep(10);
        }
    }

    @Test
    public void paidPurchasesCreditTheCoinPackAndRemoveAds() throws Exception {
        // the test's own billing answer and validation server
        K.b_2.payment = StoreAdsConsentTest::paid;
        // Port 0 lets the system pick a free loopback port, read back below to build the
        // validation URL.
        validation = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        validation.createContext("/", exchange -> {
            // The request body is drained before answering; every path gets status 200 and the
            // body "success=1~~~".
            exchange.getRequestBody().readAllBytes();
            byte[] answer = "success=1~~~".getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        validation.start();
        host = home();
        GameState state = GameHost.state();
        // Set after home() so they are in place when the purchase looks up PROJ_IAP_VALIDATE_URL;
        // keys, values and configCount are set together, the count matching the one entry.
        state.configKeys = new String[] {"PROJ_IAP_VALIDATE_URL"};
        state.configValues = new String[] {"http://localhost:" + validation.getAddress().getPort() + "/"};
        state.configCount = 1;

        openStore(host);
        long before = coins();
        host.tapArea(17410);
        // Validation runs on its own thread, so the balance changes only after some frames; the
        // coin pack must then add exactly 1000.
        framesUntil(() -> coins() != before);
        assertEquals(before + 1000, coins());
        assertEquals(1, state.getCard(52));
        assertEquals(0, state.getCard(7));

        host.back();
        host.frames(20);
        host.tapArea(17107);
        host.frames(20);
        host.tapArea(1064);
        // The Ad Free purchase goes through the same validation, so slot 7 is awaited the same way
        // while the coins stay at before + 1000.
        framesUntil(() -> state.getCard(7) == 1);
        assertEquals(1, state.getCard(7));
        assertEquals(before + 1000, coins());
    }

    @Test
    public void theJokerShowsInASpiderRoundAndARewardedAdEarnsIt() {
        host = home();
        // Chosen before New Game so newRound starts Spider, which the test expects as gameType 2.
        host.tapArea(17110);
        host.frames(5);
        SolitaireBoard rules = host.newRound();
        GameState state = GameHost.state();
        assertEquals(2, rules.gameType);
        // Size before the joker: the joker then sits at this index, the new top, so a pile of 5
        // becomes 6 with the joker at index 5.
        int column = rules.pileSize(2);
        host.tapArea(51007);
        host.frames(70);
        assertEquals(column + 1, rules.pileSize(2));
        assertTrue(rules.cardAt(2, column).isJoker());
        // one joker a round: its button has gone
        assertEquals(1, state.quickRedo);
        assertFalse(PopupTest.drawn(51007));
    }

    @Test
    public void whereConsentIsRequiredTheSettingsFormsAnswerReachesTheConsentHelpers() {
        // Set before home() so the start already treats consent as required and holds the ads
        // back.
        System.setProperty("consent", "required");
        host = home();
        GS60_Android_Main activity = host.activity;
        // at start the record went to the helpers; ads wait for an answer
        assertEquals(1, consentsApplied());
        assertFalse(activity.getConsentLoaded());
        host.tapArea(17107);
        host.frames(20);
        host.tapArea(18010);
        host.frames(5);
        // Answering the settings form applies the record a second time and marks consent loaded;
        // the answer is also queued as the cmp:consent_changed event.
        assertEquals(2, consentsApplied());
        assertTrue(activity.getConsentLoaded());
        ParseState reported = event("cmp:consent_changed");
        assertEquals("00000000000", reported.byId.get("purpose_consents"));
    }
}
