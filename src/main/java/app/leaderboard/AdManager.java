/*
 * AdManager keeps ad pacing state: daily show counters with a 21-day history, last-shown times per
 * cooldown timer, layout-dependent delays, a cross-promotion banner list and the two interstitial
 * slots. loadState rebuilds this state from two save files and a bundled JSON asset, then clears
 * all in-flight flags and calls rollDay; saveState writes the same values back through temp files
 * that are renamed into place. canShow and showInterstitial share a gate sequence of network,
 * point config, cooldown, next ad type and slot readiness. A show started by showInterstitial
 * stays open through currentInterstitial until closeInterstitial records the show time, grants any
 * reward and calls the stored callback.
 */
package app.leaderboard;

import android.os.SystemClock;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class AdManager extends InactivityTimer {

    /**
     * Set to true only near the end of loadState, after both save files and the banner asset have
     * been read.
     */
    public boolean initialized;

    public static final AtomicLong uniqueCounter = new AtomicLong();

    /**
     * Persisted in the main save file as a flag followed by UTF-16 chars ending in a zero char.
     */
    public String userKey;
    /**
     * bannerUrls and bannerImages are parallel arrays sized to every banner in the JSON. Only the
     * first bannerCount slots are filled, so later slots can stay null.
     */
    public String[] bannerUrls;
    public String[] bannerImages;
    public int bannerCount;

    /**
     * Wall-clock seconds taken at the last rollDay call.
     */
    public int nowSeconds;
    public int startSeconds;
    /**
     * Day number from the last rollDay. Zero means no day has been recorded yet, so the first roll
     * sets it without shifting dailyHistory.
     */
    public int lastDay;
    /**
     * Index 0 holds the most recent finished day's todayTotal and higher indices hold older days.
     * A gap of several days leaves zeros, and saves older than version 4 load as -1.
     */
    public int[] dailyHistory = new int[21];

    /**
     * Both counters are reset to 0 whenever rollDay sees a new day. todayTotal is first copied
     * into dailyHistory.
     */
    public int todayShows;
    public int todayTotal;

    /**
     * Raw map from a timer key (the point's timerName, or else its pointName) to a time in seconds
     * as a Long. Keys may be null when loaded from the counters file.
     */
    public HashMap lastShownTimes = new HashMap();

    public TaskTimer activeLoader;
    public TaskTimer secondaryLoader;

    public int bannerIndex;

    public TiledBitmap bannerHelper;

    public boolean paused3;
    public long lastTime;

    public int extraIndex;
    public int unusedSlot;
    public int extraCount;
    public int extraValue;

    /**
     * delayLarge is used when screenWidth2 exceeds viewHeight and delaySmall otherwise. Saves
     * older than version 2 set all four delays to delaySmall.
     */
    public int delaySmall;
    public int delayLarge;
    public int delayMid;
    public int delayLong;
    /**
     * Persisted in the counters file from version 2 on; older files leave it unchanged.
     */
    public AtomicLong installTime = new AtomicLong();

    /**
     * Point of the show in progress. closeInterstitial resolves it to a timer key and stores the
     * close time under that key.
     */
    public String pendingPoint;

    public boolean interstitialBusy;
    public boolean dirty;

    /**
     * Incremented by reportMilestone and persisted in the counters file, so milestones count
     * across restarts.
     */
    public int showCount;
    public boolean showing;
    public boolean loading;
    public boolean enabled;
    public boolean ready;
    public int fillCount;

    /**
     * Set to uptime milliseconds plus 6000 when a show starts.
     */
    public int timeoutAt;

    public boolean suspended;

    public String lastRequestedPoint;

    public ResultListener showCallback;
    public AdLoader primaryAd;
    public AdLoader secondaryAd;
    public boolean preferLarge;
    public boolean preferWide;
    /**
     * Non-null while a show is open, and showInterstitial refuses new shows until
     * closeInterstitial clears it.
     */
    public AdLoader currentInterstitial;
    public int startIndex;
    public String currentPoint;

    /**
     * Day number: nowSeconds minus seconds since local midnight gives the midnight timestamp,
     * which is then floored to whole 86400-second days. Example: a midnight value of 1,000,000
     * leaves 49,600 as remainder, and 950,400 / 86400 = day 11.
     */
    public final void rollDay() {
        int thisStart;
        int diff;
        nowSeconds = (int) (System.currentTimeMillis() / 1000);
        GS60_Android_Main.getSecondsSinceWeekStart();
        int day = nowSeconds - GS60_Android_Main.getSecondsSinceMidnight();
        thisStart = ((day - (day % 86400)) / 86400);
        if (startSeconds != 0) {
            startSeconds = nowSeconds;
        }
        if (thisStart != lastDay) {
            if (lastDay != 0) {
                // A clock that moved backwards still counts as one new day, so history always
                // moves forward at least one slot.
                if (thisStart > lastDay) {
                    diff = thisStart - lastDay;
                } else {
                    diff = 1;
                }
                // Copies from high to low indices so each source slot is read before it is
                // overwritten. Example with diff 3: slot 20 takes slot 17, and so on, while slots
                // 0 to 2 become 0.
                for (int i = 20; i >= 0; i--) {
                    if (i - diff >= 0) {
                        dailyHistory[i] = dailyHistory[i - diff];
                    } else {
                        dailyHistory[i] = 0;
                    }
                }
                // Stores the finished day at its age slot, as in diff 1 → slot 0 or diff 3 → slot
                // 2. Gaps over 21 days leave the whole history zeroed.
                if (diff - 1 < 21) {
                    dailyHistory[diff - 1] = todayTotal;
                }
            }
            lastDay = thisStart;
            todayShows = 0;
            todayTotal = 0;
        }
    }

    /**
     * Points that share a timerName share one cooldown entry. An unknown key is stored as 0 and
     * returns 0, so its cooldown passes. The stored long is cast to int seconds.
     */
    public final int getLastShownTime(String key) {
        AdPointConfig config = GS60_Android_Application.instance.getAdsPointConfig(key);
        if (config != null) {
            key = (config.timerName != null) ? config.timerName : config.pointName;
        }
        HashMap map = lastShownTimes;
        if (!map.containsKey(key)) {
            map.put(key, 0L);
        }
        return (int) ((Long) map.get(key)).longValue();
    }

    /**
     * With no callback given, the loader's pending listener is told false before the loader's game
     * is marked not ready. When a callback is given, only the ready flag is cleared.
     */
    public final void cancelPendingLoad(StateTask callback) {
        TaskTimer loader = this.activeLoader;
        if (loader != null) {
            if (callback == null && loader.pending != null) {
                loader.pending.onResult(false);
            }
            loader.game.ready = false;
        }
    }

    /**
     * Returns 0 when ads are disabled; otherwise it matches getActiveDelay, which picks delayLarge
     * when screenWidth2 exceeds viewHeight.
     */
    public final int getDelay() {
        if (enabled) {
            if (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight) {
                return delayLarge;
            } else {
                return delaySmall;
            }
        } else {
            return 0;
        }
    }

    public final int getActiveDelay() {
        if (GS60_Android_Main.gameState.screenWidth2 > GS60_Android_Main.gameState.viewHeight) {
            return delayLarge;
        } else {
            return delaySmall;
        }
    }

    public final boolean isActive() {
        return enabled;
    }


    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isReady() {
        return ready;
    }

    /** Hides the banner (BannerTask 2 on the UI thread), as after an ad-free purchase. */
    public final void refreshAds() {
        TaskTimer loader = activeLoader;
        if (loader != null && loader.current != null) {
            GS60_Android_Main.instance.runOnUiThread(new BannerTask(loader.current, 2));
        }
    }

    /**
     * Bit 0 is preferLarge and bit 1 is preferWide, so both set gives 3 and only preferWide gives
     * 2.
     */
    public final int getPreferenceMask() {
        return (this.preferLarge ? 1 : 0) + (this.preferWide ? 2 : 0);
    }

    /**
     * Reads the main file, then the counters file, then the banner asset, then resets session
     * flags and rolls the day. Any exception during a file's parsing ends that file silently:
     * fields read so far keep their new values and the rest keep their old ones.
     */
    public final void loadState() {
        BufferedInputStream in;
        StringBuffer str;
        loading = true;

        int[] history = dailyHistory;
        str = new StringBuffer(1024);

        // Main save file (gs60_ad_mgr2.sav)
        in = null;
        try {
            in = new BufferedInputStream(GS60_Android_Main.instance.openFileInput("gs60_ad_mgr2.sav"));
            // A first byte other than 1 makes the file count as absent.
            if (GS60_Android_Main.gameState.readByte(in) != 0x01) {
                in.close();
                in = null;
            }
        } catch (Exception ex) {
            in = null;
        }
        try {
            // The version decides which of the following fields exist. saveState writes version 6.
            int version = GS60_Android_Main.gameState.readIntBigEndian(in);
            // The saved timestamp and the 32 padding ints are read only to stay aligned with the
            // layout saveState writes.
            GS60_Android_Main.gameState.readIntBigEndian(in);

            for (int i = 0; i < 32; i++) {
                GS60_Android_Main.gameState.readIntBigEndian(in);
            }
            delaySmall = GS60_Android_Main.gameState.readIntBigEndian(in);

            if (version >= 2) {
                delayLarge = GS60_Android_Main.gameState.readIntBigEndian(in);
                delayMid = GS60_Android_Main.gameState.readIntBigEndian(in);
                delayLong = GS60_Android_Main.gameState.readIntBigEndian(in);
            } else {
                int d = delaySmall;
                delayLong = d;
                delayLarge = d;
                delayMid = d;
            }

            this.fillCount = GS60_Android_Main.gameState.readIntBigEndian(in);
            this.todayShows = GS60_Android_Main.gameState.readIntBigEndian(in);
            this.lastDay = GS60_Android_Main.gameState.readIntBigEndian(in);

            // The history is always read to advance the stream, but versions below 4 discard it as
            // -1 entries and drop todayTotal to 0.
            for (int i = 0; i < 21; i++) {
                history[i] = GS60_Android_Main.gameState.readIntBigEndian(in);
                if (version < 4) {
                    history[i] = -1;
                }
            }
            this.todayTotal = GS60_Android_Main.gameState.readIntBigEndian(in);
            if (version < 4) {
                this.todayTotal = 0;
            }

            // Strings are a boolean presence flag followed by 16-bit chars up to a zero char,
            // matching what saveState writes for userKey.
            if (GS60_Android_Main.gameState.readBoolean(in)) {
                str.setLength(0);
                str.setLength(0);
                char c;
                while ((c = (char) GS60_Android_Main.gameState.readShort(in)) != 0) {
                    str.append(c);
                }
                this.userKey = str.toString();
            }

            // Only files older than version 6 carry these extra strings. They fill gameState
            // fields only where those are still null, so values already set take precedence.
            if (version < 6) {
                String k;
                if (GS60_Android_Main.gameState.readBoolean(in)) {
                    str.setLength(0);
                    str.setLength(0);
                    char c;
                    while ((c = (char) GS60_Android_Main.gameState.readShort(in)) != 0) {
                        str.append(c);
                    }
                    k = str.toString();
                } else {
                    k = null;
                }
                String gameTitle;
                if (GS60_Android_Main.gameState.readBoolean(in)) {
                    str.setLength(0);
                    str.setLength(0);
                    char c;
                    while ((c = (char) GS60_Android_Main.gameState.readShort(in)) != 0) {
                        str.append(c);
                    }
                    gameTitle = str.toString();
                } else {
                    gameTitle = null;
                }
                if (GS60_Android_Main.gameState.installId == null) {
                    GS60_Android_Main.gameState.installId = k;
                }
                if (GS60_Android_Main.gameState.gameTitle == null) {
                    GS60_Android_Main.gameState.gameTitle = gameTitle;
                }
                // The bid URL string exists only from version 5, so a version 4 file ends after
                // the title.
                if (version >= 5) {
                    if (GS60_Android_Main.gameState.readBoolean(in)) {
                        str.setLength(0);
                        str.setLength(0);
                        while (true) {
                            char c = (char) GS60_Android_Main.gameState.readShort(in);
                            if (c == 0) {
                                break;
                            }
                            str.append(c);
                        }
                        k = str.toString();
                    } else {
                        k = null;
                    }
                    if (GS60_Android_Main.gameState.bidUrl == null) {
                        GS60_Android_Main.gameState.bidUrl = k;
                    }
                }
            }
        } catch (Exception ex) {
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception ex) {
            }
        }

        // Counters save file (gs60_ad_mgr3.sav)
        in = null;
        try {
            in = new BufferedInputStream(GS60_Android_Main.instance.openFileInput("gs60_ad_mgr3.sav"));
            if (GS60_Android_Main.gameState.readByte(in) != 0x01) {
                in.close();
                in = null;
            }
        } catch (Exception ex) {
            in = null;
        }
        try {
            int version = GS60_Android_Main.gameState.readIntBigEndian(in);
            this.showCount = GS60_Android_Main.gameState.readIntBigEndian(in);

            // Version 1 counters files hold only showCount; the install time starts at version 2.
            if (version >= 2) {
                long v = GS60_Android_Main.gameState.readLong(in);
                this.installTime.set(v);
            }

            // Only version 3 holds the last-shown map, which is the version saveState writes.
            // Entries are merged into the existing map, and later duplicates replace earlier ones.
            if (version == 3) {
                int count = GS60_Android_Main.gameState.readIntBigEndian(in);
                for (int i = 0; i != count; i++) {
                    String k;
                    if (GS60_Android_Main.gameState.readBoolean(in)) {
                        str.setLength(0);
                        str.setLength(0);
                        char c;
                        while ((c = (char) GS60_Android_Main.gameState.readShort(in)) != 0) {
                            str.append(c);
                        }
                        k = str.toString();
                    } else {
                        k = null;
                    }
                    lastShownTimes.put(k, GS60_Android_Main.gameState.readLong(in));
                }
            }
        } catch (Exception ex) {
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception ex) {
            }
        }

        // Cross-promotion banners
        this.bannerCount = 0;
        byte[] data;
        int loadedLength;
        // The asset load and its length are taken under one lock so the parser gets the length
        // that matches this load.
        synchronized (AssetRegistry.lock) {
            data = AssetRegistry.loadAsset("cross-banners.json", false);
            loadedLength = GS60_Android_Main.gameState.loadedLength();
        }
        JsonNode root;
        // The parser uses loadedLength as the input length, not the array length.
        if (data != null && (root = new JsonParser().parseInput(0, loadedLength, data)) != null) {
            JsonNode banners = root.findChild("banners");
            int count = (int) banners.childCount;
            this.bannerUrls = new String[count];
            this.bannerImages = new String[count];
            for (int i = 0; i != count; i++) {
                JsonNode banner = banners.getSiblingAt(i);
                JsonNode img = banner.findChild("img");
                // Banners whose image is not available are skipped without using a slot, which
                // keeps the kept entries packed at the front of both arrays.
                if (TiledBitmap.hasImage(img.text)) {
                    JsonNode url = banner.findChild("google_play_url");
                    this.bannerImages[this.bannerCount] = img.text;
                    this.bannerUrls[this.bannerCount] = url.text;
                    this.bannerCount++;
                }
            }
        }

        this.bannerIndex = 0;
        if (this.bannerCount > 0) {
            // Picks a starting banner from uptime: masked non-negative, then divided by 256.
            // Example: 1,000,000 ms gives 3906, and with 5 banners 3906 % 5 = 1.
            this.bannerIndex = ((int) SystemClock.uptimeMillis() & Integer.MAX_VALUE) >> 8;
            this.bannerIndex %= this.bannerCount;
        }

        // After a load no show is in flight, so every in-flight field and both ad slots start
        // cleared.
        initialized = true;
        this.paused3 = false;
        this.lastTime = 0;
        this.lastRequestedPoint = null;
        this.startIndex = 1;
        this.interstitialBusy = false;
        this.showing = false;
        this.primaryAd = null;
        this.secondaryAd = null;
        this.currentInterstitial = null;
        this.suspended = false;
        this.preferLarge = false;
        this.preferWide = false;

        // Runs after lastDay and the counters are loaded, so a day change since the last save
        // shifts dailyHistory now.
        rollDay();
        this.showing = false;
        // Overwrites the fillCount read from the main file, so that value does not carry over into
        // the session.
        this.fillCount = 0;
    }

    /**
     * Each call adds one show, and an analytics event is sent only when the new count is 5, 6, 7,
     * 8, 10, 12, 15, 18, 20 or 25. Other counts only increment.
     */
    public final void reportMilestone(AdLoader loaderp) {
        this.showCount = this.showCount + 1;
        if (this.showCount == 5) {
            GS60_Android_Application.instance.trackAdjustEvent("bln4fk");
        } else if (this.showCount == 6) {
            GS60_Android_Application.instance.trackAdjustEvent("6frn6l");
        } else if (this.showCount == 7) {
            GS60_Android_Application.instance.trackAdjustEvent("nwz5xz");
        } else if (this.showCount == 8) {
            GS60_Android_Application.instance.trackAdjustEvent("hhgfm8");
        } else if (this.showCount == 10) {
            GS60_Android_Application.instance.trackAdjustEvent("g3rhum");
        } else if (this.showCount == 12) {
            GS60_Android_Application.instance.trackAdjustEvent("cxzheg");
        } else if (this.showCount == 15) {
            GS60_Android_Application.instance.trackAdjustEvent("v3dtco");
        } else if (this.showCount == 18) {
            GS60_Android_Application.instance.trackAdjustEvent("hys3m6");
        } else if (this.showCount == 20) {
            GS60_Android_Application.instance.trackAdjustEvent("f92vht");
        } else if (this.showCount == 25) {
            GS60_Android_Application.instance.trackAdjustEvent("hb0sez");
        }
    }

    /**
     * Does nothing beyond clearing interstitialBusy and showing when no show is open. The reward
     * is granted only for a completed show.
     */
    public final void closeInterstitial(boolean completed) {
        this.interstitialBusy = false;
        if (this.currentInterstitial != null) {
            if (completed) {
                currentInterstitial.grantPendingReward();
            }
            if (this.currentInterstitial.loadAttempts != 0) {
                this.currentInterstitial.loadAttempts = 0;
            }
            this.currentInterstitial = null;
            if (this.showCallback != null) {
                // Uses the same timer-key resolution as getLastShownTime, so the cooldown is
                // measured from when the ad closed.
                String point = this.pendingPoint;
                AdPointConfig config = GS60_Android_Application.instance.getAdsPointConfig(point);
                if (config != null) {
                    point = (config.timerName != null) ? config.timerName : config.pointName;
                }
                int now = (int) (System.currentTimeMillis() / 1000);
                this.lastShownTimes.put(point, (long) now);
                showCallback.onResult(completed);
                this.showCallback = null;
                this.pendingPoint = null;
            }
        }
        this.showing = false;
    }

    /**
     * Runs the gates in a fixed order and reports false through the callback at the first failure.
     * An unknown point only logs and returns, so that callback is never called.
     */
    public final void showInterstitial(String adPoint, ResultListener callback) {
        String point = adPoint;

        AdPointConfig config = GS60_Android_Application.instance.getAdsPointConfig(point);
        if (config == null) {
            GS60_Android_Application.logError("GS60_AdMgr: Interstitial_ShowEx %s request ignored -- not found adPoint " + point);
            return;
        }

        if (this.currentInterstitial != null) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        if (ConfigFlags.networkType() == 0) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        if (!config.enabled) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        // Cooldown check
        int now = (int) (System.currentTimeMillis() / 1000);
        int cooldown = config.cooldown;
        int last = getLastShownTime(point);
        // Example: cooldown 120, last 1000 and now 1100 give 100 < 120, so the show is refused.
        if (now - last < cooldown) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        int type = config.nextType();
        // Type 0 is a skip step: the point's sequence still advances, so the next request reads
        // the following type. Type 2 asks for a rewarded ad and any other type for a plain one.
        if (type == 0) {
            config.advance();
            callback.onResult(Boolean.FALSE);
            return;
        }

        boolean wantReward;
        if (type == 2) {
            wantReward = true;
        } else {
            wantReward = false;
        }

        if (!wantReward) {
            // Plain ads also need installOffset seconds to have passed since the
            // gameState.dragIndex value.
            long installElapsed = now - GS60_Android_Main.gameState.dragIndex;
            if (installElapsed < config.installOffset) {
                callback.onResult(Boolean.FALSE);
                return;
            }
        }

        AdLoader slot;
        if (!wantReward) {
            slot = this.primaryAd;
        } else {
            slot = this.secondaryAd;
        }

        if (slot == null) {
            callback.onResult(Boolean.FALSE);
            return;
        }

        int state = slot.adState;
        int displayCount = slot.displayCount;

        // A slot is ready only with adState 2 and displayCount 0. A rewarded request whose slot is
        // not ready falls back to a ready primaryAd and then runs as a plain ad.
        if (state != 2 || displayCount != 0) {
            if (!wantReward) {
                callback.onResult(Boolean.FALSE);
                return;
            }

            if (this.primaryAd == null) {
                callback.onResult(Boolean.FALSE);
                return;
            }

            state = this.primaryAd.adState;
            displayCount = this.primaryAd.displayCount;

            if (state != 2 || displayCount != 0) {
                callback.onResult(Boolean.FALSE);
                return;
            }
            wantReward = false;
        }

        // Route to the correct ad slot
        if (!wantReward) {
            this.currentInterstitial = this.primaryAd;
        } else {
            this.currentInterstitial = this.secondaryAd;
        }

        this.timeoutAt = (int) SystemClock.uptimeMillis() + 6000;
        this.showing = true;
        this.currentPoint = point;
        this.showCallback = callback;
        this.pendingPoint = point;

        // Cleared before starting so only a reward earned during this show can be granted at
        // close.
        this.currentInterstitial.rewardPending = false;
        // Either way the slot goes back to adState 0 and needs a new load. A started show also
        // back-dates the slot's lastShownTime by 31 seconds and marks one load attempt.
        boolean started = this.currentInterstitial.onAdEvent(point);
        AdLoader ad = this.currentInterstitial;
        if (started) {
            ad.lastShownTime = (int) SystemClock.uptimeMillis() - 31000;
            ad.adState = 0;
            ad.loadAttempts = 1;
        } else {
            ad.adState = 0;
            ad.loadAttempts = 0;
        }

        if (started) {
            // The point's type sequence advances only on a started show, so a failed start retries
            // the same type next time.
            config.advance();

            if (wantReward) {
                // Moves colorTable and fanOffsets entries up one index from barX down, copying
                // only into indices below 8, then puts color 0 with offset 6 at index 0. Example:
                // barX 3 moves 2→3, 1→2 and 0→1, then barX becomes 4; at 8 the last entry drops
                // and barX stays 8.
                for (int i = GS60_Android_Main.gameState.barX; i > 0; i--) {
                    if (i < 8) {
                        GS60_Android_Main.gameState.colorTable[i] = GS60_Android_Main.gameState.colorTable[i - 1];
                        GS60_Android_Main.gameState.fanOffsets[i] = GS60_Android_Main.gameState.fanOffsets[i - 1];
                    }
                }
                GS60_Android_Main.gameState.colorTable[0] = 0;
                GS60_Android_Main.gameState.fanOffsets[0] = 6;

                if (GS60_Android_Main.gameState.barX < 8) {
                    GS60_Android_Main.gameState.barX++;
                }
            }
            return;
        }

        // A show that failed to start clears every in-flight field before reporting false, so the
        // next request is not blocked.
        this.currentInterstitial = null;
        this.showCallback = null;
        this.pendingPoint = null;
        this.showing = false;
        callback.onResult(Boolean.FALSE);
    }

    /**
     * Runs the same network, config, cooldown, type and slot checks as showInterstitial, but it
     * skips the install-offset check, never advances the sequence and calls no callback.
     * getLastShownTime may still add a 0 entry for an unseen key.
     */
    public final boolean canShow(String adPoint) {
        String point = adPoint;

        if (ConfigFlags.networkType() == 0) {
            return false;
        }

        AdPointConfig config = GS60_Android_Application.instance.getAdsPointConfig(point);
        if (config == null) {
            return false;
        }

        if (!config.enabled) {
            return false;
        }

        // Cooldown check
        int now = (int) (System.currentTimeMillis() / 1000);
        int cooldown = config.cooldown;
        int last = getLastShownTime(point);
        if (now - last < cooldown) {
            return false;
        }

        int type = config.nextType();
        if (type == 0) {
            return false;
        }

        boolean wantReward;
        if (type == 2) {
            wantReward = true;
        } else {
            wantReward = false;
        }

        AdLoader slot;
        if (!wantReward) {
            slot = this.primaryAd;
        } else {
            slot = this.secondaryAd;
        }

        if (slot == null) {
            return false;
        }

        int state = slot.adState;
        int displayCount = slot.displayCount;

        if (state != 2 || displayCount != 0) {
            if (!wantReward) {
                return false;
            }

            if (this.primaryAd == null) {
                return false;
            }

            state = this.primaryAd.adState;
            displayCount = this.primaryAd.displayCount;

            if (state != 2 || displayCount != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Saves two files, each starting with a byte 1:
     *
     *  gs60_ad_mgr2.sav — main blob:
     *    int        version       (always 6)
     *    int        timestamp     (current time in seconds)
     *    int[32]    padding       (32 zero ints)
     *    int        delaySmall
     *    int        delayLarge
     *    int        delayMid
     *    int        delayLong
     *    int        fillCount
     *    int        todayShows
     *    int        lastDay
     *    int[21]    dailyHistory
     *    int        todayTotal
     *    bool+UTF16z userKey
     *
     *  gs60_ad_mgr3.sav — counters blob:
     *    int        version       (always 3)
     *    int        showCount
     *    long       installTime
     *    int        lastShownTimes.size()
     *    for each entry:
     *      bool     hasKey
     *      UTF16z   key (if hasKey)
     *      long     time
     */
    public final void saveState() {
        // Each file is written to a temp file in the cache directory and renamed over the saved
        // file only after a successful flush. A failed open, write or flush therefore leaves the
        // previous save untouched.
        BufferedOutputStream out;
        StringBuffer str = new StringBuffer(1024);
        out = null;
        File tmpFile = null;
        try
        {
            try
            {
                tmpFile = File.createTempFile("gs60_loadsave__", ".tmp", GS60_Android_Main.instance.getCacheDir());
            }
            catch (IOException ioex)
            {
                GS60_Android_Application.logError("Failed create temp file gs60_loadsave__" + "****" + ".sav" + " for: " + "gs60_ad_mgr2.sav");
                tmpFile = null;
            }
            if (tmpFile != null)
            {
                out = new BufferedOutputStream(new FileOutputStream(tmpFile));
                // The leading byte 1 is what loadState checks before it reads the rest.
                GS60_Android_Main.gameState.writeByte(out, 1);
            }
        }
        catch (Exception ex)
        {
            out = null;
            EventFactory.logException(ex, new StringBuilder("Exception save opening: " + "gs60_ad_mgr2.sav" + " exception: "));
        }

        try {
            GS60_Android_Main.gameState.writeInt(out, 6);
            GS60_Android_Main.gameState.writeInt(out, (int) (System.currentTimeMillis() / 1000));
            for (int i = 0; i < 32; i++) {
                GS60_Android_Main.gameState.writeInt(out, 0);
            }
            GS60_Android_Main.gameState.writeInt(out, this.delaySmall);
            GS60_Android_Main.gameState.writeInt(out, this.delayLarge);
            GS60_Android_Main.gameState.writeInt(out, this.delayMid);
            GS60_Android_Main.gameState.writeInt(out, this.delayLong);
            GS60_Android_Main.gameState.writeInt(out, this.fillCount);
            GS60_Android_Main.gameState.writeInt(out, this.todayShows);
            GS60_Android_Main.gameState.writeInt(out, this.lastDay);
            for (int i = 0; i < 21; i++) {
                GS60_Android_Main.gameState.writeInt(out, this.dailyHistory[i]);
            }
            GS60_Android_Main.gameState.writeInt(out, this.todayTotal);
            GS60_Android_Main.gameState.writeBoolean(out, this.userKey != null);
            if (this.userKey != null) {
                str.setLength(0);
                str.append(this.userKey);
                for (int i = 0; i < str.length(); i++) {
                    GS60_Android_Main.gameState.writeShort(out, (short) str.charAt(i));
                }
                GS60_Android_Main.gameState.writeShort(out, (short) 0);
            }
        } catch (Exception ex) {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception closeEx) {
                }
                out = null;
            }
            if (tmpFile != null) {
                tmpFile.delete();
            }
        }

        if (out != null && tmpFile != null) {
            boolean flushed = true;
            try {
                out.flush();
            } catch (Exception ex) {
                flushed = false;
                EventFactory.logException(ex, new StringBuilder("Exception flush: " + "gs60_ad_mgr2.sav" + " exception: "));
            }
            try {
                out.close();
            } catch (Exception ex) {
                EventFactory.logException(ex, new StringBuilder("Exception close: " + "gs60_ad_mgr2.sav" + " exception: "));
            }
            File dest = GS60_Android_Main.instance.getFileStreamPath("gs60_ad_mgr2.sav");
            boolean existsBefore = dest.exists();
            // existsBefore is only used in the log message and does not affect the rename.
            if (flushed && !tmpFile.renameTo(dest)) {
                GS60_Android_Application.logError("Failed rename save temp file: " + tmpFile.getPath() + " to: " + dest + " exist: " + existsBefore);
            }
            // Deletes the temp file when the flush or the rename failed; after a successful rename
            // that path no longer exists.
            tmpFile.delete();
        }

        // The counters file is written separately, so a failure in the main file does not stop
        // this one from being saved.
        File tmpFile2 = null;
        out = null;

        try
        {
            try
            {
                tmpFile2 = File.createTempFile("gs60_loadsave__", ".tmp", GS60_Android_Main.instance.getCacheDir());
            }
            catch (IOException ioex)
            {
                GS60_Android_Application.logError("Failed create temp file gs60_loadsave__" + "****" + ".sav" + " for: " + "gs60_ad_mgr3.sav");
                tmpFile2 = null;
            }
            if (tmpFile2 != null)
            {
                out = new BufferedOutputStream(new FileOutputStream(tmpFile2));
                GS60_Android_Main.gameState.writeByte(out, 1);
            }
        }
        catch (Exception ex)
        {
            out = null;
            EventFactory.logException(ex, new StringBuilder("Exception save opening: " + "gs60_ad_mgr3.sav" + " exception: "));
        }

        try {
            // Version 3 is the only version for which loadState reads the last-shown map back.
            GS60_Android_Main.gameState.writeInt(out, 3);
            GS60_Android_Main.gameState.writeInt(out, this.showCount);
            GS60_Android_Main.gameState.writeLong(out, this.installTime.get());

            // The timer map is only written when the header above was written
            HashMap map = this.lastShownTimes;
            try {
                GS60_Android_Main.gameState.writeInt(out, map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    Long val = (Long) entry.getValue();
                    GS60_Android_Main.gameState.writeBoolean(out, key != null);
                    if (key != null) {
                        str.setLength(0);
                        str.append(key);
                        for (int i = 0; i < str.length(); i++) {
                            GS60_Android_Main.gameState.writeShort(out, (short) str.charAt(i));
                        }
                        GS60_Android_Main.gameState.writeShort(out, (short) 0);
                    }
                    GS60_Android_Main.gameState.writeLong(out, val);
                }
            } catch (Exception ex) {
            }
        } catch (Exception ex) {
        }

        if (out != null && tmpFile2 != null) {
            boolean flushed = true;
            try {
                out.flush();
            } catch (Exception ex) {
                flushed = false;
                EventFactory.logException(ex, new StringBuilder("Exception flush: " + "gs60_ad_mgr3.sav" + " exception: "));
            }
            try {
                out.close();
            } catch (Exception ex) {
                EventFactory.logException(ex, new StringBuilder("Exception close: " + "gs60_ad_mgr3.sav" + " exception: "));
            }
            File dest = GS60_Android_Main.instance.getFileStreamPath("gs60_ad_mgr3.sav");
            boolean existsBefore = dest.exists();
            if (flushed && !tmpFile2.renameTo(dest)) {
                GS60_Android_Application.logError("Failed rename save temp file: " + tmpFile2.getPath() + " to: " + dest + " exist: " + existsBefore);
            }
            tmpFile2.delete();
        }
    }

}
