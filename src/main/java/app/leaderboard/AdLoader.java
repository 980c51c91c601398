/*
 * Creates ad controllers for rewarded and interstitial video, and pays queued ad rewards into the
 * game. create builds a controller for code 17 (rewarded) or 16 (interstitial). It attaches that
 * controller to an AppLovin MAX ad object as its listener, logs an analytics request event, and
 * starts an Amazon DTB video bid whose listener holds the same controller. grantPendingReward
 * works on shared state in GS60_Android_Main.gameState: it pops one entry off a reward queue kept
 * there, credits coins, logs the payout, applies the reward's effect, passes it to the current
 * board, advances matching sticker tasks and requests a redraw.
 */
package app.leaderboard;

import android.os.SystemClock;

import sentinel.AnalyticsEvent;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.renririo.freecell.solitaire.GS60_Android_Main;

public abstract class AdLoader
{
    /**
     * 0 when idle and 2 while an ad is showing, as set by setShowing.
     */
    public int adState;
    public int lastShownTime;
    public int loadAttempts;
    public int displayCount;
    public int requestState;
    /**
     * Gate for grantPendingReward, which clears it first, so each setting pays out one queued
     * entry.
     */
    public boolean rewardPending;

    public AdLoader()
    {
        adState = 0;
        loadAttempts = 0;
        // Starts the clock 60000 ms in the past, so right after construction the time since the
        // last show already reads as 60 seconds.
        lastShownTime = (int)SystemClock.uptimeMillis() - 60000;
        displayCount = 0;
        requestState = 0;
        System.currentTimeMillis();
    }
    public abstract boolean onAdEvent(String s);

    /**
     * Returns null for any code other than 16 or 17. The controller is returned as soon as its
     * requests are issued; results come back through the listeners attached here.
     */
    public static AdLoader create(int i)
    {
        switch(i)
        {
           default:
              return null;

           case 17:
              RewardedAdController redAdController = new RewardedAdController();

              redAdController.rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARDED_AD_UNIT_ID", GS60_Android_Main.instance);
              redAdController.rewardedAd.setListener(redAdController);
              redAdController.rewardedAd.setRevenueListener(redAdController);

              // Marks this first request as made at app start, for ad slot 1.
              redAdController.requestReason = "init_app";
              redAdController.adSlot = 1;

              AnalyticsEvent rewardEvent = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:requested:network", "network_name", "amazon");
              rewardEvent.putString("ad_type", "rewarded");
              rewardEvent.send();

              DTBAdRequest rewardAdRequest = new DTBAdRequest();

              // When screenWidth2 is smaller than viewHeight the bid asks for a 320 by 480 video,
              // otherwise 480 by 320; both ternaries use the same test, so width and height swap
              // together.
              rewardAdRequest.setSizes(new DTBAdSize.DTBVideo(GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 320 : 480,
                                                              GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 480 : 320,
                                                              "YOUR_AMAZON_REWARDED_SLOT_ID"));
              rewardAdRequest.loadAd(new AmazonRewardedListener(redAdController));

              return redAdController;

           case 16:
              InterstitialAdController interAdController = new InterstitialAdController();

              // loadState moves from 0 to 1 once the MAX ad exists and its listeners are attached.
              interAdController.loadState = 0;

              interAdController.interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", GS60_Android_Main.instance);
              interAdController.interstitialAd.setListener(interAdController);
              interAdController.interstitialAd.setRevenueListener(interAdController);

              interAdController.loadState = 1;

              AnalyticsEvent interstitialEvent = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "ad:requested:network", "network_name", "amazon");
              interstitialEvent.putString("ad_type", "interstitial_video");
              interstitialEvent.send();

              DTBAdRequest incAdRequest = new DTBAdRequest();

              incAdRequest.setSizes(new DTBAdSize.DTBVideo(GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 320 : 480,
                                                           GS60_Android_Main.gameState.screenWidth2 < GS60_Android_Main.gameState.viewHeight ? 480 : 320,
                                                           "YOUR_AMAZON_INTERSTITIAL_SLOT_ID"));
              incAdRequest.loadAd(new AmazonAdListener(interAdController));

              return interAdController;
        }
    }

    /**
     * Showing sets adState to 2 and hiding sets it to 0.
     */
    public final void setShowing(boolean flag, boolean isRewarded)
    {
        if((int)SystemClock.uptimeMillis() - lastShownTime >= 0) {}
        adState = flag ? 2 : 0;
    }

    public final void grantPendingReward()
    {
        int reward;
        int rewardType;
        GameState game;
        SolitaireBoard pile;
        StickerWindow win;

        if(rewardPending)
        {
            rewardPending = false;

            game = GS60_Android_Main.gameState;

            // The queue is two parallel arrays read at the same index: colorTable holds the coin
            // amount, fanOffsets the reward kind, and barX the entry count.
            rewardType = game.colorTable[0];
            reward = game.fanOffsets[0];

            // drop the head of the pending reward queue
            for(int i = 0; i < game.barX - 1; i++)
            {
                game.colorTable[i] = game.colorTable[i + 1];
                game.fanOffsets[i] = game.fanOffsets[i + 1];
            }

            // With barX 3 and entries a, b, c, the shift leaves b, c, c and barX drops to 2, so
            // the stale last copy lies past the count.
            game.barX--;

            // Coins are added to total 0 even when the amount is 0, but the analytics event below
            // is sent only for a nonzero amount.
            GS60_Android_Main.gameState.bitFlags.addTotal(0, rewardType);

            if(rewardType != 0)
            {
                // Produces a small JSON object such as {"coins":50} for the event.
                StringBuffer rewardStr = new StringBuffer(1024).append("{\"coins\":").append(rewardType).append("}");

                String title = GS60_Android_Main.gameState.adManager.currentPoint;

                AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "reward:collected", "feature", "free_coins");
                event.putLong(1L, "is_for_ads");
                event.putString("reward_reason", title);
                event.putString("reward", rewardStr.toString());
                event.send();
            }

            // Kind 4 switches the animation to mode 2, stamped with the current uptime. Kind 5
            // advances the daily bonus screen one tier, copies that tier into undoLimit and
            // restarts its reveal from state 0 at time 0.
            if(reward == 4)
            {
                GS60_Android_Main.gameState.animationState.mode = 2;
                GS60_Android_Main.gameState.animationState.unused = (int)SystemClock.uptimeMillis();
            } else if(reward == 5)
            {
                DailyBonusScreen bonusWin = game.gameRules;

                int rewardTier = ++bonusWin.rewardTier;

                GS60_Android_Main.gameState.undoLimit = rewardTier;
                bonusWin.revealing = true;
                bonusWin.revealState = 0;
                bonusWin.stateTime = 0;
                bonusWin.spinsLeft = GS60_Android_Main.gameState.getCard(48);
            }

            if((pile = GS60_Android_Main.gameState.adState) != null)
            {
                pile.onAction(reward);
            }

            win = game.adScheduler;

            if(win.board != null)
            {
                // A slot counts only when its cardSlot is non-negative and allowsWrap accepts it,
                // and only type 19 tasks progress here; a missing count or FM_prog reads as 0.
                for(int i = 0; i < 1024; i++)
                {
                    if(win.cardSlot[i] >= 0 && win.allowsWrap(i))
                    {
                        int taskType = (int)win.slots[i].getChild("type").childCount, reqCount = win.slots[i].containsKey("count") ? (int)win.slots[i].getChild("count").childCount : 0;
                        int prog = win.slots[i].containsKey("FM_prog") ? (int)win.slots[i].getChild("FM_prog").childCount : 0;

                        if(taskType == 19)
                        {
                            int p;

                            // A positive FM_prog names a counter that this reward bumps by one
                            // before it is read; a negative one reads counter -FM_prog without
                            // bumping. With FM_prog 7, counter 7 at 2 and count 3, the counter
                            // becomes 3 and the task completes.
                            if(prog != 0)
                            {
                                if(prog > 0)
                                {
                                    GS60_Android_Main.gameState.bitFlags.addTotal(prog, 1L);
                                }
                                p = (int)GS60_Android_Main.gameState.bitFlags.getTotal(prog > 0 ? prog : -prog);
                            } else
                            {
                                p = 0;
                            }

                            // A task with no count and FM_prog 0 completes at once, since 0 >= 0.
                            if(!win.isUsed(i) && p >= reqCount)
                            {
                                win.activate(i);

                                // Score and sticker record change under the auto-player's lock, so
                                // code reading them under the same lock sees both updates.
                                synchronized(GS60_Android_Main.gameState.autoPlayer.lock)
                                {
                                    GS60_Android_Main.gameState.autoPlayer.currentScore = GS60_Android_Main.gameState.autoPlayer.currentScore + 1;
                                    GS60_Android_Main.gameState.autoPlayer.recordSticker(i, false);
                                }
                            }
                        }
                    }
                }

            }

            GS60_Android_Main.gameState.requestRedraw(1);
        }

    }
}
