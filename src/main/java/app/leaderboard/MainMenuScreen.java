/*
 * Drives a framed, multi-page menu in which the int state picks the page: 0 settings toggles and
 * buttons, 2 about text, 3 FAQ, 4 support, 5 a grid of game buttons, 6 one game's rules, 7
 * leaderboard help, and 8 account-deletion dialogs chosen by dialogCode. onStage rebuilds the
 * about text and labels, loads images and, when called with 1, picks the starting page. paint
 * sizes and centers the panel for the page and screen shape, then calls drawBackground, which sets
 * the content rectangle fields. The page drawer that follows reads those fields, and decorations
 * and overlays are drawn last. Each drawn button hands a command code to drawInView, and
 * onProgress acts on the same codes: it changes pages, flips and saves settings, starts purchase
 * or restore flows, and sends form-encoded account deletion requests. Images load lazily on first
 * draw, and onTick frees them through releaseImages.
 */
package app.leaderboard;

import android.content.pm.PackageManager;
import android.os.SystemClock;

import callbacks.IndexedCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import sentinel.AnalyticsEvent;

/**
 * Subclass of InactivityTimer that calls the inherited markActive when shown and checkInactivity
 * at the end of every paint; the overridden onTick, onLevel, onProgress, onStage and onNotice
 * receive release, game selection, command, show and scroll events.
 */
public final class MainMenuScreen extends InactivityTimer {
    // Home
    public TiledBitmap thirdButtonImage;
    /**
     * Skin for the Ad Free button on the settings page, loaded on first use in drawSettings;
     * thirdButtonImage above skins the Support, Rules, Change Team and Consent buttons.
     */
    public TiledBitmap greenButtonImage;
    // Game
    public TiledBitmap helpButtonImage;
    /**
     * Titles indexed by state and filled in onStage; slot 6 stays null because page 6 takes its
     * title from analyticsLog, and pages 5 and 6 draw a title plus subtitle instead of a single
     * entry.
     */
    public String[] labels; // page titles
    /**
     * Text of the About page (state 2), rebuilt on every onStage and handed unchanged to
     * drawWrappedLine by drawScrollText, markup and backslashes included.
     */
    public String aboutText;
    /**
     * Milliseconds between the last two paint calls, set to 200 when negative or larger, and
     * passed to scroller.update so a long stall moves the scroll animation by at most 200 ms.
     */
    public int frameDelta; // timer
    /**
     * Uptime of the previous paint, truncated to int; it is used only to derive frameDelta.
     */
    public int lastFrameTime;
    /**
     * Uptime of the last accepted Ad Free or restore click; both commands 1064 and 1065 check and
     * set it, so a click on either blocks both for 5000 ms, and 0 means no click yet, which skips
     * the check.
     */
    public int lastPurchaseClick; // Cooldown for purchase buttons
    /**
     * Tab index 0..3 set by commands 1031..1034; index 1 also sends idle scroll input on to
     * gameState.cellFrame in onNotice, and with waitingForOverlay it drops scrolling. onStage(1)
     * resets it to 0 only when no pending page or bestIndex is waiting.
     */
    public int selectedIndex;
    /**
     * While true with state 4, back leaves the support page for fallbackScreen instead of going to
     * settings; that back clears it, and it is set again if the target is the leaderboard screen
     * whose activeView is this screen.
     */
    public boolean returnPending;
    /**
     * Game index for the rules page (state 6): its body is analyticsLog string rulesIndex + 23 and
     * its title string rulesIndex + 6, so index 3 reads strings 26 and 9.
     */
    public int rulesIndex;
    /**
     * Game chosen through commands 5001..5016, so 0..15; onStage resets it to 2, and the play
     * command starts board action selectedGame + 401.
     */
    public int selectedGame;
    /**
     * Page that the next onStage(1) opens; a non-zero value wins over bestIndex and is cleared to
     * 0 once used.
     */
    public int pendingState;
    /**
     * No code here sets it to true; when it is true, back from the rules page leaves to
     * animationState instead of settings, and that back clears it.
     */
    public boolean returnToAnimation;
    /**
     * Sixteen names read from analyticsLog strings 916 to 931 in onStage.
     */
    public String[] menuLabels; // names
    /**
     * Number of toggle rows used for layout by drawBackground and drawSettings; the constructor
     * sets 5, matching the five drawToggle calls, and values of 3 or less make both methods use
     * shorter frames and more padding.
     */
    public int toggleCount;
    /**
     * Screen that back from the settings page switches to; null falls back to
     * gameState.homeScreen, and when it is homeScreen the back button reads Home and the exit
     * interstitial may run first.
     */
    public InactivityTimer returnScreen;
    /**
     * Target of back from the support page while returnPending is set: null means homeScreen, this
     * screen means settings, and animationState is left through leaveScreen(true).
     */
    public InactivityTimer fallbackScreen;
    /**
     * Panel images used by drawBackground: the pattern tiled inside the frame, then the frame and
     * border nine-slices drawn over it, each loaded on first use.
     */
    public TiledBitmap patternImage;
    /**
     * Its width drives getScale and framePad and its height the panel insets, so paint loads it
     * before any of those are computed.
     */
    public TiledBitmap frameImage;
    public TiledBitmap borderImage;
    /**
     * Toggle sprite for drawToggle and drawSettings: the image holds two states stacked
     * vertically, so layout uses half its height.
     */
    public TiledBitmap settingsButtonImage;
    /**
     * Nine-slice skin of the About and Contact Support buttons on the support page.
     */
    public TiledBitmap actionButtonImage;
    public TiledBitmap faqButtonImage;
    /**
     * Fill and stroke nine-slices used by drawOuterFrame; the stroke height also feeds the title,
     * decoration and clip insets.
     */
    public TiledBitmap leaderboardFillImage;
    public TiledBitmap leaderboardStrokeImage;
    /**
     * Page ornaments drawn by drawDecorations: 21 and 22 beside the title on pages 6 and 7, 23 and
     * 24 on pages 2 and 4, 13 and 14 beside the FAQ button on page 3.
     */
    public TiledBitmap decor21Image;
    public TiledBitmap decor22Image;
    public TiledBitmap decor23Image;
    public TiledBitmap decor24Image;
    public TiledBitmap decor13Image;
    public TiledBitmap decor14Image;
    /**
     * Button skins and divider for the account deletion dialogs; blue backs the action button and
     * red the leave or OK button.
     */
    public TiledBitmap blueButtonImage;
    public TiledBitmap redButtonImage;
    public TiledBitmap dividerImage;
    /**
     * needsRedraw makes the next drawScrollText rebuild the scroller with reset, setBounds and
     * setContent; scrollChanged, set on a width change, also makes that rebuild restore the old
     * position from scrollFraction.
     */
    public boolean needsRedraw, scrollChanged; // screen flags
    /**
     * Scroll state of the text pages: drawScrollText advances it by frameDelta, onNotice feeds it
     * scroll input, and a tab change stops its drag, velocity, motion and momentum.
     */
    public CellFrame scroller = new CellFrame(); // listview
    /**
     * Set when an account deletion or cancellation request is sent; while it is true onProgress
     * returns at once, and onStage clears it.
     */
    public boolean purchasing;
    /**
     * Set by the play command while gameState.adState holds a round that is not over; with
     * selectedIndex 1 it drops scroll input in onNotice, and onStage clears it.
     */
    public boolean waitingForOverlay;
    /**
     * Scroll position as a 14-bit fixed-point share of the overflow, where 16384 means scrolled by
     * the whole excess; it lets a width change reopen the text at the same relative place.
     */
    public int scrollFraction;
    // Menu
    public TiledBitmap menuActionButtonImage;
    /**
     * Tab, frame, toggle, selection and preview images are loaded in loadImages and freed in
     * releaseImages.
     */
    public TiledBitmap mainFrameImage;
    public TiledBitmap selectedTabImage;
    public TiledBitmap tabImage;
    public TiledBitmap toggleBgImage;
    public TiledBitmap toggleSliderImage;
    public TiledBitmap toggleArrowImage;
    public TiledBitmap titleFrameImage;
    public TiledBitmap innerFrameImage;
    public TiledBitmap popupFrameImage;
    /**
     * Four tab images and sixteen preview images, filled from m_frame_tab_N and m_preview_NN in
     * loadImages.
     */
    public TiledBitmap[] tabImages;
    public TiledBitmap[] previewImages;
    public TiledBitmap selectionLitImage;
    public TiledBitmap selectionImage;
    public TiledBitmap unlockButtonImage;
    // calculated pos/size
    public int baseSize;
    /**
     * Panel top-left corner in screen pixels, set in paint; every page drawer adds its
     * panel-relative positions to these.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Panel size set in paint from state and screen shape, then cropped to the height left below
     * the top bars and, in landscape, refit beside gameState.contentX.
     */
    public int panelWidth;
    public int panelHeight;
    /**
     * Content rectangle relative to the panel, set by drawBackground for the current page; page
     * drawers, drawDecorations and drawScrollText read it, so it has to be set earlier in the same
     * paint.
     */
    public int contentOffsetX;
    /**
     * Distance from the panel top to the content frame; the title is drawn in the band above it.
     */
    public int topInset;
    public int contentWidth;
    public int contentHeight;
    /**
     * Second frame relative to the panel, set only for the settings page, where it holds the
     * button column; the landscape title position also reads secondOffsetX.
     */
    public int secondOffsetX;
    public int secondOffsetY;
    public int secondWidth;
    public int secondHeight;
    /**
     * Copy of gameState.screenWidth2 taken at the start of each paint and used to center the
     * panel.
     */
    public int screenWidth; // Orientation fix
    /**
     * Width seen by the previous paint; a different width marks the scroll text for a rebuild.
     */
    public int lastScreenWidth; // for re-scale
    /**
     * Current page: 0 settings, 2 about, 3 FAQ, 4 support, 5 rules game list, 6 one game's rules,
     * 7 leaderboard help, 8 account deletion dialog; it picks panel size, tint, title and page
     * drawer.
     */
    public int state;
    /**
     * Dialog on page 8, by its text: 801 start deletion, 802 confirm deletion, 803 request sent,
     * 804 error, 805 network required, 806 cancel a pending deletion, 807 deletion canceled.
     */
    public int dialogCode;

    public MainMenuScreen() {
        // Array sizes match the fixed indexes used: four tabs, sixteen previews, labels up to
        // index 8 and sixteen menu labels.
        tabImages = new TiledBitmap[4];
        previewImages = new TiledBitmap[16];
        labels = new String[9];
        menuLabels = new String[16];
        // Five toggle rows, as drawn by drawSettings.
        toggleCount = 5;
    }

    // Unload images
    @Override
    public final void onTick(int seed) {
        // Frees this screen's images; on the next draw each lazy loader reloads any image whose
        // loaded flag is off.
        releaseImages();
    }

    // Game selection
    @Override
    public final void onLevel(int cmd) {
        // Commands 5001..5016 select games 0..15, e.g. 5003 selects game 2; the select sound and
        // redraw run only when the game changes, and other commands are ignored.
        if (cmd >= 5001 && cmd <= 5016) {
            int game = cmd - 5001;
            if (selectedGame != game) {
                needsRedraw = true;
                GameState gs = GS60_Android_Main.gameState;
                gs.soundManager.play(gs.selectSound, 1);
            }
            selectedGame = game;
        }
    }

    // Pointer press
    @Override
    public final void onProgress(int cmd) {
        // Input goes to the first open layer: nothing while paused or while a deletion request is
        // pending, then the autoPlayer overlay, then the page buttons or the name overlay.
        GameState gs = GS60_Android_Main.gameState;
        // if ignore input
        if (gs.paused) {
            return;
        }
        // purchasing is set when a deletion request is sent and cleared by onStage, so all input
        // waits until the screen is shown again.
        if (purchasing) {
            return;
        }
        // While the autoPlayer overlay is up, it takes every command and none reach the pages.
        if (gs.autoPlayer.isShowing()) {
            if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
                GS60_Android_Main.gameState.autoPlayer.handleEvent(cmd);
            }
            return;
        }
        // Back runs for 18000 always, and for 2 only while no name overlay is open (animFrame 0).
        // With the overlay open, 2 reaches nameState.handleCommand instead.
        if (cmd != 18000 && (cmd != 2 || GS60_Android_Main.gameState.nameState.animFrame != 0)) {
            // Support button on the settings page opens page 4.
            if (cmd == 18006) {
                state = 4;
            } else if (cmd == 18009) {
                // Delete account page
                state = 8;
                // With a network and busy2 clear, a deletion already requested (deletionRequested
                // non-zero) shows dialog 806, which offers to cancel it, and otherwise 801; no
                // network or a set busy2 shows 805.
                if (ConfigFlags.networkType() != 0 && !GS60_Android_Main.gameState.busy2.get()) {
                    if (GS60_Android_Main.gameState.deletionRequested == 0) {
                        dialogCode = 801;
                    } else {
                        dialogCode = 806;
                    }
                } else {
                    dialogCode = 805;
                }
            } else if (cmd == 18202) {
                // The Delete button of dialog 801 leads to the final confirmation 802, whose Yes
                // button sends 18206.
                state = 8;
                dialogCode = 802;
            } else if (cmd == 18207) {
                // Cancel account deletion
                purchasing = true;
                // The URL comes from config key PROJ_PURGE_ACCOUNT with an empty default; the same
                // buffer is then cleared and reused for the body.
                StringBuffer buffer = new StringBuffer(32767);
                buffer.setLength(0);
                buffer.append(GS60_Android_Main.gameState.getConfigValue("PROJ_PURGE_ACCOUNT", ""));
                String url = buffer.toString();
                buffer.setLength(0);
                // Form body with product, userId taken from gameState.deckSize, pid and
                // action=cancel; this branch differs from the 18206 one only in this action value
                // and in the first send argument.
                String body = buffer.append("product=").append("SOL5_FC2").append("&userId=")
                        .append(GS60_Android_Main.gameState.deckSize).append("&pid=").append(23001).append("&action=cancel")
                        .toString();
                HttpRequest request = new HttpRequest();
                request.open(2, url);
                request.setHeader("Content-Type", "application/x-www-form-urlencoded");
                request.setHeader("Content-Language", "en-US");
                request.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                request.setHeader("Connection", "close");
                request.setBody(body);
                // Sent with 32 as its first argument, where the delete request uses 31; purchasing
                // stays true, so input is ignored until onStage clears it.
                request.send(32, 0, null);
            } else if (cmd == 18206) {
                // Request account deletion
                purchasing = true;
                StringBuffer buffer = new StringBuffer(32767);
                buffer.setLength(0);
                buffer.append(GS60_Android_Main.gameState.getConfigValue("PROJ_PURGE_ACCOUNT", ""));
                String url = buffer.toString();
                buffer.setLength(0);
                // Same body as the cancel branch except action=delete.
                String body = buffer.append("product=").append("SOL5_FC2").append("&userId=")
                        .append(GS60_Android_Main.gameState.deckSize).append("&pid=").append(23001).append("&action=delete")
                        .toString();
                HttpRequest request = new HttpRequest();
                request.open(2, url);
                request.setHeader("Content-Type", "application/x-www-form-urlencoded");
                request.setHeader("Content-Language", "en-US");
                request.setHeader("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                request.setHeader("Connection", "close");
                request.setBody(body);
                // First send argument 31, against 32 for the cancel request.
                request.send(31, 0, null);
            } else if (cmd == 18010) {
                // Ads Consent link
                GS60_Android_Main main = GS60_Android_Main.instance;
                // The privacy options form is the Google UMP one. The listener gets both the
                // activity and its consent information.
                ConsentInformation consent = UserMessagingPlatform.getConsentInformation(main);
                // Opens the UMP privacy options form; drawSettings draws the button for this
                // command only when the privacy options status is REQUIRED.
                UserMessagingPlatform.showPrivacyOptionsForm(main, new ConsentFormListener(main, consent));
            } else if (cmd == 18007) {
                // The settings Rules & Scoring button opens the rules page directly at game index
                // 2, not the game list on page 5, with the scroll reset to the top.
                state = 6;
                rulesIndex = 2;
                scrollFraction = 0;
            } else if (cmd == 18001) {
                // About page; needsRedraw makes drawScrollText rebuild the scroller for the new
                // text.
                state = 2;
                needsRedraw = true;
            } else if (cmd == 18002) {
                state = 3;
            } else if (cmd == 18003) {
                // Both Contact Support on page 4 and Launch FAQ on page 3 send this command, so
                // both end in the same static GameState call.
                GameState.showHelpshiftConversion(0);
            } else if (cmd >= 18100 && cmd < 18117) {
                // Game rules link
                state = 6;
                // Page 5 draws 17 buttons with commands 18100 + game, so this range maps them to
                // rulesIndex 0..16, e.g. 18105 opens the rules for game 5.
                rulesIndex = cmd - 18100;
                scrollFraction = 0;
            } else if (cmd == 1056) {
                // Music toggle
                GameState gs1 = GS60_Android_Main.gameState;
                // soundManager.musicEnabled holds the Music setting: a toggle stops or starts music
                // and is saved right away.
                gs1.soundManager.setMusicEnabled(!gs1.soundManager.musicEnabled);
                // Each settings toggle is saved right after it flips.
                gs1.saveGame();
            } else if (cmd == 1057) {
                // Sound Effects toggle
                GameState gs1 = GS60_Android_Main.gameState;
                // soundManager.effectsEnabled holds the Sound Effects setting in the same way.
                gs1.soundManager.effectsEnabled ^= true;
                // This is the flag the Sound Effects toggle in drawSettings shows.
                gs1.saveGame();
            } else if (cmd == 1058) {
                // Command 1058 calls checkVibrator only on a tall screen, where long side over
                // short side in 14-bit exceeds 22937: 1080x2400 gives 36408 and qualifies,
                // 1536x2048 gives 21845 and does not.
                GameState gs1 = GS60_Android_Main.gameState;
                int height = gs1.viewHeight;
                int width = gs1.screenWidth2;
                if ((height > width ? (height << 14) / width : (width << 14) / height) > 22937) {
                    GS60_Android_Main.checkVibrator();
                }
            } else if (cmd == 1059) {
                GameState gs1 = GS60_Android_Main.gameState;
                // 1059 flips animating5 and saves; none of the toggles drawn by drawSettings sends
                // this command.
                gs1.animating5 ^= true;
                gs1.saveGame();
            } else if (cmd == 1060) {
                GameState gs1 = GS60_Android_Main.gameState;
                // 1060 flips rightToLeft and saves; none of the toggles drawn by drawSettings
                // sends it either.
                gs1.rightToLeft ^= true;
                gs1.saveGame();
            } else if (cmd == 1061) {
                // Auto-Complete toggle
                GameState gs1 = GS60_Android_Main.gameState;
                // The Auto-Complete switch shows undoAllowed; each flip also sets randomDeal to
                // true, whatever the new value is.
                gs1.undoAllowed ^= true;
                gs1.randomDeal = true;
                gs1.saveGame();
            } else if (cmd == 1062) {
                // Notifications toggle
                GameState gs1 = GS60_Android_Main.gameState;
                // The Notifications switch draws ON when hintsEnabled is false, because
                // drawSettings passes the negated flag.
                gs1.hintsEnabled ^= true;
                gs1.saveGame();
            } else if (cmd == 1066) {
                // Card Speed toggle
                GameState gs1 = GS60_Android_Main.gameState;
                // Flips hasScoreBonus inside the call, passes the new value as 1 or 0 to
                // redrawSilently(50, ...), then saves.
                gs1.redrawSilently(50, (gs1.hasScoreBonus ^= true) ? 1 : 0);
                GS60_Android_Main.gameState.saveGame();
            } else if (cmd == 1035) {
                // play
                GameState gs1 = GS60_Android_Main.gameState;
                // This screen becomes gameState.levelManager before play either starts or waits.
                gs1.levelManager = this;
                gs1.soundManager.play(gs1.launchSound, 1);
                GameState gs2 = GS60_Android_Main.gameState;
                // adState is the round checked below; null counts the same as a finished round.
                SolitaireBoard adState = gs2.adState;
                // With a round that is not over (gameOver), play waits (waitingForOverlay) instead
                // of starting. Without a round it starts at once.
                if (adState != null && !adState.gameOver) {
                    // Nothing is started yet; the flag also drops tab 1 scroll input in onNotice
                    // until onStage clears it.
                    waitingForOverlay = true;
                } else {
                    // Board action is selectedGame + 401, e.g. game 2 starts action 403.
                    gs2.board.performAction(selectedGame + 401);
                }
            } else if (cmd >= 1031 && cmd <= 1034) {
                // tab btns
                int tab = cmd - 1031;
                // Re-selecting the current tab does nothing; a new tab, e.g. 1033 giving tab 2,
                // plays the select sound and stops the shared scroller so it carries no motion
                // into the new tab.
                if (selectedIndex != tab) {
                    GameState gs1 = GS60_Android_Main.gameState;
                    gs1.soundManager.play(gs1.selectSound, 1);
                    selectedIndex = tab;
                    needsRedraw = true;
                    // Reset position
                    CellFrame frame = this.scroller;
                    // Clears drag, both velocity components, motion and momentum, which is what
                    // onNotice and update read to tell that the scroller is idle.
                    frame.dragging = false;
                    double[] velocity = frame.velocity;
                    velocity[0] = 0.0;
                    velocity[1] = 0.0;
                    frame.motion = 0;
                    frame.momentum = 0.0F;
                }
            } else {
                // 17128 and 53005 always go to nameState. Other unmatched commands go there only
                // while its overlay is open (animFrame != 0); with it closed they are dropped.
                if (cmd != 17128 && cmd != 53005) {
                    // Reached by unmatched commands other than 17128 and 53005.
                    GameState gs1 = GS60_Android_Main.gameState;
                    // With the name overlay closed, only 1063, 1064, 1065, 1096 and 18008 are
                    // acted on here; every other command ends at the return below.
                    if (gs1.nameState.animFrame == 0) {
                        // Manage Logins button from drawSettings.
                        if (cmd == 1063) {
                            // Manage Logins
                            if (gs1.busy2.get()) {
                                // While busy2 is set, this button shows gameState.title as a
                                // message and does nothing else.
                                GameState gs2 = GS60_Android_Main.gameState;
                                gs2.showMessage(gs2.title);
                                return;
                            }
                            // networkType() 0 counts as offline here and is reported through
                            // HomeScreen.showNetworkError.
                            if (ConfigFlags.networkType() == 0) {
                                HomeScreen.showNetworkError();
                                return;
                            }
                            // The name dialog opens in mode 10 with 8 as its team index, the
                            // place the sign-in was started from.
                            GS60_Android_Main.gameState.nameState.setState(10);
                            // teamIndex is written after setState(10), so the value set here is
                            // what the dialog holds once opened.
                            GS60_Android_Main.gameState.nameState.teamIndex = 8;
                            return;
                        }
                        // Ad Free button from drawSettings.
                        if (cmd == 1064) {
                            // remove ads click
                            if (ConfigFlags.networkType() != 0) {
                                // Uptime is cut to int and elapsed is the int difference, so a
                                // negative value after wraparound skips the 5000 ms block instead
                                // of locking the button.
                                int now = (int) SystemClock.uptimeMillis();
                                int last = lastPurchaseClick;
                                int elapsed = now - last;
                                // Block repeated clicks
                                if (last != 0 && elapsed >= 0 && elapsed <= 5000 || GS60_Android_Main.gameState.inputHandler.isBusy()
                                        || GS60_Android_Main.gameState.inputHandler.productDetails == null) {
                                    // Ignored while a billing operation is busy or before product
                                    // details have arrived, since price and currency are read from
                                    // them below.
                                    return;
                                }
                                // The timestamp is stored only after every check passes, so
                                // ignored clicks do not extend the wait; e.g. accepted at 10000, a
                                // click at 13000 is ignored (3000 ≤ 5000) and one at 16000 is
                                // accepted.
                                lastPurchaseClick = now;
                                // The removeads product id serves as the sku, for the price and
                                // currency lookups and for launchPurchaseFlow.
                                String sku = new StringBuffer(1024).append("com.renririo.freecell.solitaire.removeads")
                                        .toString();
                                String reward = new StringBuffer(1024).append("{\"no_ads\":1}").toString();
                                String price = GS60_Android_Main.gameState.inputHandler.getPrice("com.renririo.freecell.solitaire.removeads");
                                String currency = GS60_Android_Main.gameState.inputHandler.getCurrencyCode("com.renririo.freecell.solitaire.removeads");
                                // Analytics
                                AnalyticsEvent event = EventFactory.createEvent(GS60_Android_Main.gameState.analytics, "payment:clicked", "feature", "store");
                                // The payment:clicked analytics event is sent before the purchase
                                // flow starts, with reason by_user, the no_ads reward, sale
                                // mechanic no_ads, and price and currency from inputHandler.
                                event.putString("reason", "by_user");
                                event.putString("reward", reward);
                                event.putString("price", price);
                                event.putString("currency", currency);
                                event.putString("sale_mechanic", "no_ads");
                                event.putString("sku", sku);
                                event.send();
                                GS60_Android_Main.gameState.inputHandler.launchPurchaseFlow("com.renririo.freecell.solitaire.removeads");
                                return;
                            }
                            // Offline: the network error is shown instead of the purchase.
                            HomeScreen.showNetworkError();
                            return;
                        }
                        // Restore purchases button.
                        if (cmd == 1065) {
                            // restore purchases click
                            if (gs1.getCard(7) == 1) {
                                // Already purchased
                                GS60_Android_Main.gameState.showAdsRemovedMessage();
                                // zoneActive makes paint show the ads-removed message with a
                                // full-screen touch region sending 1096, which clears it again.
                                GS60_Android_Main.gameState.zoneActive = true;
                                return;
                            }
                            // Restore needs a network; offline it shows the network error below.
                            if (ConfigFlags.networkType() != 0) {
                                int now = (int) SystemClock.uptimeMillis();
                                int last = lastPurchaseClick;
                                int elapsed = now - last;
                                // Same 5000 ms throttle as Ad Free, sharing lastPurchaseClick,
                                // plus the billing busy check.
                                if (last != 0 && elapsed >= 0 && elapsed <= 5000 || GS60_Android_Main.gameState.inputHandler.isBusy()
                                        || ConfigFlags.networkType() == 0) {
                                    return;
                                }
                                lastPurchaseClick = now;
                                // Queries owned purchases of type inapp through the billing
                                // client; RestoredPurchasesListener receives the result together
                                // with the handler.
                                MicrotransactionService handler = GS60_Android_Main.gameState.inputHandler;
                                D4.e builder = new D4.e(6);
                                builder.c = "inapp";
                                D4.e params = builder.d();
                                handler.billingClient.b(params, new RestoredPurchasesListener(handler));
                                return;
                            }
                            HomeScreen.showNetworkError();
                            return;
                        }
                        // 1096 comes from the full-screen region that paint adds while zoneActive
                        // is set.
                        if (cmd == 1096) {
                            // close restore purchases result
                            gs1.zoneActive = false;
                            return;
                        }
                        // Change Team button, drawn only when curStateId is at least 1.
                        if (cmd == 18008) {
                            // Change team / leaderboards
                            if (gs1.busy2.get()) {
                                GameState gs2 = GS60_Android_Main.gameState;
                                gs2.showMessage(gs2.title);
                                return;
                            }
                            // Needs the leaderboard controller ready and a network; otherwise the
                            // network error at the end of this branch is shown.
                            if (GS60_Android_Main.gameState.adController.ready && ConfigFlags.networkType() != 0) {
                                GameState gs2 = GS60_Android_Main.gameState;
                                LeaderboardScreen board = gs2.adController;
                                // strings still null means team data has not arrived, which leads
                                // to the alert below.
                                if (board.strings != null) {
                                    int gameType = gs2.curStateId;
                                    // curStateId 0 counts as no team. It falls through to the
                                    // "Waiting for team data!" alert, as do missing team strings.
                                    if (gameType != 0) {
                                        // A gameVersion above 73860864, or disabled2 set, shows
                                        // the update-required message instead of opening
                                        // leaderboards.
                                        if (board.gameVersion <= 73860864 && !board.disabled2) {
                                            // Opens the leaderboards on the team in curStateId:
                                            // screen slot 1, zero-based frameHeight and hintValue,
                                            // a fresh rank, then a switch to keyHandler with
                                            // achievementManager as its home screen.
                                            gs2.keyHandler.screenSlot = 1;
                                            // frameHeight is zero-based here (curStateId - 1).
                                            // findRankIndex still gets the one-based value.
                                            board.hintValue = board.frameHeight = gameType - 1;
                                            // rank is looked up with the current disabled value,
                                            // before disabled is cleared two lines below.
                                            board.rank = board.findRankIndex(gameType, board.periodIndex, board.disabled);
                                            GameState gs3 = GS60_Android_Main.gameState;
                                            LeaderboardScreen board2 = gs3.adController;
                                            board2.layoutChanged = true;
                                            board2.disabled = false;
                                            // The same setBoard(5, 300, 1) call precedes the
                                            // setCanvas calls in several branches of this class.
                                            gs3.setBoard(5, 300, 1);
                                            GameState gs4 = GS60_Android_Main.gameState;
                                            gs4.setCanvas(gs4.keyHandler);
                                            GameState gs5 = GS60_Android_Main.gameState;
                                            gs5.keyHandler.homeScreen = gs5.achievementManager;
                                            // xorshift over the clocks picks a random entry
                                            long seed = ((long) (int) SystemClock.uptimeMillis() << 32)
                                                    + (int) (System.currentTimeMillis() / 1000L);
                                            // Right 12 and left 25 xorshift steps here and a right
                                            // 27 step with the large multiplier below mix the seed
                                            // into a 64-bit value.
                                            long mixed = seed ^ seed >> 12;
                                            long mixed2 = mixed ^ mixed << 25;
                                            // The result is taken modulo the fact count for team
                                            // frameHeight + 1, e.g. a masked value of 1234567 with
                                            // 5 facts gives bannerState 2.
                                            LeaderboardScreen board3 = GS60_Android_Main.gameState.adController;
                                            // Masking with 0x7fffffff makes the value
                                            // non-negative, so the modulo falls in 0..count-1.
                                            // getAdditionalFactCount must be above zero or the modulo
                                            // throws. The inner assignment is overwritten by the
                                            // outer one.
                                            board3.bannerState = (board3.bannerState = 0x7fffffff
                                                    & (int) ((mixed2 ^ mixed2 >> 27) * 2685821657736338717L))
                                                    % board3.getAdditionalFactCount(board3.frameHeight + 1);
                                            // Leaderboards opened; no alert follows.
                                            return;
                                        }
                                        // Reached when gameVersion exceeds 73860864 or disabled2
                                        // is set.
                                        gs2.showUpdateRequired();
                                        return;
                                    }
                                }
                                // The alert is shown only when the activity instance exists;
                                // either way the command ends here.
                                if (GS60_Android_Main.instance != null) {
                                    GS60_Android_Main.showGameMessages("Error", "Waiting for team data!", "OK", 0, 0, null, 0, 0, null,
                                            0);
                                }
                                return;
                            }
                            HomeScreen.showNetworkError();
                        }
                        return;
                    }
                }
                // Gets 17128 and 53005 in all cases and, while the name overlay is open, every
                // other unmatched command.
                GS60_Android_Main.gameState.nameState.handleCommand(cmd);
            }
        } else {
            // Back / Home button
            GameState gs1 = GS60_Android_Main.gameState;
            // Back and Home play the back sound, then leave according to the current page.
            gs1.soundManager.play(gs1.backSound, 1);
            int current = state;
            // Leaderboard help (7) goes back to the leaderboard screen adController.
            if (current == 7) {
                GS60_Android_Main.gameState.setBoard(5, 300, 1);
                GameState gs2 = GS60_Android_Main.gameState;
                gs2.setCanvas(gs2.adController);
            } else if (current == 0) {
                // From settings: an animationState target is first left with leaveScreen(true),
                // then the transition runs before the switch.
                InactivityTimer target = returnScreen;
                GameKeyHandler animation = GS60_Android_Main.gameState.animationState;
                if (target == animation) {
                    animation.leaveScreen(true);
                }
                GS60_Android_Main.gameState.setBoard(5, 300, 1);
                InactivityTimer target2 = returnScreen;
                GameState gs2 = GS60_Android_Main.gameState;
                HomeScreen home = gs2.homeScreen;
                // Going home from settings shows the popup_exit interstitial with
                // IndexedCallback(this, 17), unless quickMode is set or getCard(7) is 1; in that
                // case no setCanvas call happens here.
                if (target2 == home && state == 0) {
                    if (!gs2.quickMode && gs2.getCard(7) != 1) {
                        // Show exit dialog
                        GS60_Android_Main.gameState.adManager.showInterstitial("popup_exit", new IndexedCallback(this, 17));
                    } else {
                        GameState gs3 = GS60_Android_Main.gameState;
                        InactivityTimer screen = returnScreen;
                        gs3.setCanvas(screen == null ? gs3.homeScreen : screen);
                    }
                } else {
                    // Any target other than homeScreen is switched to directly, with null meaning
                    // homeScreen.
                    gs2.setCanvas(target2 == null ? home : target2);
                }
            } else if (returnPending && current == 4) {
                // Support page reached through returnPending: the flag is cleared first, then
                // fallbackScreen decides where back goes.
                returnPending = false;
                InactivityTimer target = fallbackScreen;
                GameState gs2 = GS60_Android_Main.gameState;
                GameKeyHandler animation = gs2.animationState;
                if (target == animation) {
                    animation.leaveScreen(true);
                } else if (target == this) {
                    state = 0;
                } else {
                    gs2.setBoard(5, 300, 1);
                    InactivityTimer target2 = fallbackScreen;
                    // A null fallbackScreen goes to homeScreen.
                    if (target2 == null) {
                        GameState gs3 = GS60_Android_Main.gameState;
                        gs3.setCanvas(gs3.homeScreen);
                    } else {
                        GS60_Android_Main.gameState.setCanvas(target2);
                        InactivityTimer target3 = fallbackScreen;
                        LeaderboardScreen board = GS60_Android_Main.gameState.adController;
                        // Returning to a leaderboard screen whose activeView is this screen sets
                        // returnPending again, so a later back from support follows this path once
                        // more.
                        if (target3 == board && board.activeView == this) {
                            returnPending = true;
                        }
                    }
                }
            } else if (current != 3 && current != 2) {
                // Rules list (5) goes back to settings.
                if (current == 5) {
                    state = 0;
                } else if (current == 6) {
                    // Rules text (6) goes to animationState when returnToAnimation is set, to
                    // cardCatalog when it was opened through bestIndex, and to settings otherwise.
                    if (returnToAnimation) {
                        returnToAnimation = false;
                        GS60_Android_Main.gameState.animationState.leaveScreen(true);
                        GS60_Android_Main.gameState.setBoard(5, 300, 1);
                        GameState gs2 = GS60_Android_Main.gameState;
                        gs2.setCanvas(gs2.animationState);
                    } else {
                        GameState gs2 = GS60_Android_Main.gameState;
                        // bestIndex is reset to -1 here, so the next onStage(1) does not reopen
                        // the rules page.
                        if (gs2.bestIndex != -1) {
                            gs2.bestIndex = -1;
                            gs2.setCanvas(gs2.cardCatalog);
                        } else {
                            state = 0;
                        }
                    }
                } else {
                    // Page 8 and any other page return to settings, e.g. the Cancel or OK (18000)
                    // button of a deletion dialog.
                    state = 0;
                }
            } else {
                // About / FAQ return to support page
                state = 4;
                needsRedraw = true;
            }
        }
    }

    // Render
    @Override
    public final void paint() {
        int now = (int) SystemClock.uptimeMillis();
        int delta = now - lastFrameTime;
        frameDelta = delta;
        lastFrameTime = now;
        // Negative deltas (clock wrap) and gaps above 200 ms count as 200, e.g. a 350 ms gap
        // advances the scroller by 200.
        if (delta < 0 || delta > 200) {
            frameDelta = 200;
        }
        // Menu background is refreshed before the panel is drawn over it.
        GS60_Android_Main.gameState.refreshMenuBackground();
        // Returns the previous layout mode, which the end of paint puts back with
        // setLayoutFlags(drawMode, true).
        int drawMode = GS60_Android_Main.gameState.setLayoutFlags(15, false);
        GameState gs = GS60_Android_Main.gameState;
        int currentWidth = gs.screenWidth2;
        this.screenWidth = currentWidth;
        // Screen orientation fix
        if (lastScreenWidth != currentWidth) {
            // A width change, as on rotation, marks the text page for a rebuild that restores the
            // saved scroll fraction.
            scrollChanged = true;
            needsRedraw = true;
        }
        lastScreenWidth = currentWidth;
        gs.drawProfile(true, false);
        // Panel size; aspect ratios above 22937 (1.4 in 14-bit fixed point) count as tall
        int current = state;
        // Support panel width: 760 thousandths of the reference side, or 916 on tall screens;
        // landscape caps it at 95% of screenWidth3. Example 1920x1080: ratio 29127 exceeds 22937,
        // so width 1080*916/1000 = 989 and height 989*7375/10000 = 729.
        if (current == 4) {
            GameState gs1 = GS60_Android_Main.gameState;
            int screenW = gs1.screenWidth2;
            int screenH = gs1.viewHeight;
            int wideFactor = 916;
            if (screenW > screenH) {
                // refreshLayout runs before the landscape size is read, and the size uses the
                // refreshed viewHeight and screenWidth2.
                gs1.refreshLayout();
                GameState gs2 = GS60_Android_Main.gameState;
                int height = gs2.viewHeight;
                int width = gs2.screenWidth2;
                int panel = this.panelWidth = height * ((height > width ? (height << 14) / width : (width << 14) / height) <= 22937 ? 760 : wideFactor)
                        / 1000;
                int maxWidth = gs2.screenWidth3 * 95 / 100;
                if (panel > maxWidth) {
                    this.panelWidth = maxWidth;
                }
            } else {
                this.panelWidth = screenW * ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 760 : wideFactor) / 1000;
            }
            this.panelHeight = this.panelWidth * 7375 / 10000;
        } else if (current == 5) {
            // Rules list: portrait width is 7317 or 9770 ten-thousandths of the screen width, with
            // height 1.577 times that; landscape width is 920 or 1245 thousandths of the height,
            // with height 0.595 times. Example 1080x1920: tall, so width 1055 and height 1663.
            GameState gs1 = GS60_Android_Main.gameState;
            int screenW = gs1.screenWidth2;
            int screenH = gs1.viewHeight;
            if (screenW < screenH) {
                this.panelHeight = (this.panelWidth = screenW * ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 7317 : 9770)
                        / 10000) * 1577 / 1000;
            } else {
                this.panelHeight = (this.panelWidth = screenH * ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? 920 : 1245)
                        / 1000) * 595 / 1000;
            }
        } else if (current != 6 && current != 7) {
            // Settings, FAQ, deletion dialogs and any other page except 4 to 7: the base is 821
            // (landscape) or 792 (portrait) thousandths of the short side, or 884 and 925 on tall
            // screens, and the height is 0.94 or 1.26 times it (0.958 or 1.316 tall).
            GameState gs1 = GS60_Android_Main.gameState;
            int screenH = gs1.viewHeight;
            int screenW = gs1.screenWidth2;
            if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                int size;
                if (screenW > screenH) {
                    size = screenH * 821 / 1000;
                } else {
                    size = screenW * 792 / 1000;
                }
                this.panelWidth = size;
                this.panelHeight = screenW > screenH ? size * 940 / 1000 : size * 1260 / 1000;
            } else {
                int size;
                if (screenW > screenH) {
                    size = screenH * 884 / 1000;
                } else {
                    size = screenW * 925 / 1000;
                }
                this.panelWidth = size;
                this.panelHeight = screenW > screenH ? size * 958 / 1000 : size * 1316 / 1000;
            }
        } else {
            // Text pages 6 and 7 also set baseSize, which drawBackground and drawDecorations scale
            // from. Example 1080x1920, tall: size 1256, width 1256*8048/10000 = 1010, height
            // 1256*12273/10000 = 1541.
            GameState gs1 = GS60_Android_Main.gameState;
            int screenW = gs1.screenWidth2;
            int screenH = gs1.viewHeight;
            if (screenW < screenH) {
                if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                    int size = screenW * 925 / 1000;
                    baseSize = size;
                    this.panelWidth = size * 9014 / 10000;
                    this.panelHeight = size * 12238 / 10000;
                } else {
                    int size = screenW * 1163 / 1000;
                    baseSize = size;
                    this.panelWidth = size * 8048 / 10000;
                    this.panelHeight = size * 12273 / 10000;
                }
            } else if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                int size = screenH * 925 / 1000;
                baseSize = size;
                this.panelWidth = size;
                this.panelHeight = size * 8494 / 10000;
            } else {
                int size = screenH * 11613 / 10000;
                baseSize = size;
                this.panelWidth = size;
                this.panelHeight = size * 6820 / 10000;
            }
        }
        TiledBitmap frame = frameImage;
        // frameImage is loaded here because getScale, called next, divides by its width.
        if (frame == null || !frame.loaded) {
            if (frame == null) {
                frameImage = new TiledBitmap();
            }
            frameImage.load("/m2__pregame_frame.png");
        }
        int scale = getScale();
        // framePad is the frame width times 10/120, scaled by the 14-bit frame scale, e.g. a 120
        // px frame at scale 24576 (1.5) gives 15.
        int framePad = (int) ((long) (frameImage.width * 10 / 120 << 14) * scale >> 14) >> 14;
        int oldHeight = this.panelHeight;
        GameState gs1 = GS60_Android_Main.gameState;
        int screenH = gs1.viewHeight;
        int topMargin = gs1.contentY;
        int profileBar = gs1.panelHeight;
        // Vertical space taken above the panel by the top margin and the profile bar.
        int bars = topMargin + profileBar;
        // crop popup height
        if (oldHeight > screenH - bars + framePad) {
            // A panel taller than the free height plus framePad is cut to that height and its
            // width shrinks in proportion. Example: screenH 1000, bars 200, framePad 20 and a
            // 600x900 panel give height 820 and width 600*820/900 = 546.
            int newHeight = this.panelHeight = screenH - topMargin - profileBar + framePad;
            this.panelWidth = this.panelWidth * newHeight / oldHeight;
        }
        int viewWidth = this.screenWidth;
        int panelW = this.panelWidth;
        // Centered horizontally on the width copied at the start of paint.
        int left = this.offsetX = (viewWidth - panelW) / 2;
        int panelH = this.panelHeight;
        // Centered vertically in the space below the top margin and the profile bar, counting
        // framePad.
        int top = offsetY = (screenH - profileBar - topMargin - panelH - framePad) / 2 + bars;
        int screenW = gs1.screenWidth2;
        // In landscape the panel is refit into the strip left of gameState.contentX, minus 7% of
        // gameState.panelWidth, but only when that strip is wider than the current panel.
        if (screenW > screenH) {
            int available = gs1.contentX - gs1.panelWidth * 7 / 100 - left;
            if (available > panelW) {
                // fitHeight runs from topMargin to the current panel bottom and the width follows
                // the aspect; if that is too wide, the panel is scaled to the strip width instead.
                int fitHeight = top + panelH - topMargin;
                int fitWidth = fitHeight * panelW / panelH;
                if (fitWidth > available) {
                    this.panelHeight = panelH * available / panelW;
                    this.panelWidth = available;
                } else {
                    this.panelWidth = fitWidth;
                    this.panelHeight = fitHeight;
                }
                int pageNow = state;
                // Scroll-text pages (2, 6, 7) instead take the full height between two top
                // margins, starting at topMargin.
                if (pageNow != 6 && pageNow != 7 && pageNow != 2) {
                    // Other pages are centered vertically on the whole screen height.
                    offsetY = (screenH - this.panelHeight) / 2;
                } else {
                    this.panelHeight = screenH - topMargin * 2;
                    offsetY = topMargin;
                }
            }
        }
        int stateNow = state;
        if (stateNow == 0) {
            // Settings uses panelWidth as baseSize; other portrait pages undo paint's 9014 or 8048
            // ten-thousandths factor, e.g. width 1010 on a tall screen gives 1010*10000/8048 =
            // 1254.
            baseSize = this.panelWidth;
        } else if (screenW < screenH) {
            if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                baseSize = this.panelWidth * 10000 / 9014;
            } else {
                baseSize = this.panelWidth * 10000 / 8048;
            }
        } else {
            baseSize = this.panelWidth;
        }
        // Command 18000 is the back action; the button reads Home only on the settings page when
        // returnScreen is homeScreen.
        gs1.drawBackButton(18000, returnScreen == gs1.homeScreen && stateNow == 0 ? "Home" : "Back");
        // Draw background
        drawBackground();
        // drawBackground, called just above, must run before the page drawers because it sets
        // contentOffsetX, topInset, contentWidth and contentHeight for the current page.
        int page = state;
        if (page == 4) {
            // Support page
            int frameScale = getScale();
            TiledBitmap button = actionButtonImage;
            if (button == null || !button.loaded) {
                if (button == null) {
                    actionButtonImage = new TiledBitmap();
                }
                actionButtonImage.load("m2_action_btn.png");
            }
            TiledBitmap actionButton = actionButtonImage;
            // Button image size sets the nine-slice source, with thirds of each side as corners.
            int imageW = actionButton.width;
            int imageH = actionButton.height;
            int panel = this.panelWidth;
            // Frame rectangle relative to the panel; drawOuterFrame adds offsetX and offsetY
            // itself.
            int frameX = panel * 2197 / 10000;
            int frameY = panel * 2038 / 10000;
            int frameW = panel * 5570 / 10000;
            int frameH = panel * 3783 / 10000;
            drawOuterFrame(frameX, frameY, frameW, frameH, frameScale);
            int panel2 = this.panelWidth;
            // Two buttons stack around the frame's middle, split by gap. Example panel 1000: gap
            // 4, button height 134, frame height 378, so About sits at 53 and Contact Support at
            // 191 inside the frame.
            int gap = panel2 * 40 / 10000;
            int buttonW = panel2 * 4632 / 10000;
            int buttonH = panel2 * 1342 / 10000;
            int buttonX = frameW / 2 - buttonW / 2;
            int halfFrameH = frameH / 2;
            int halfGap = gap / 2;
            int buttonY = halfFrameH - halfGap - buttonH;
            int secondButtonY = halfFrameH + halfGap;
            // Labels are inset by 25% of the button height on every side.
            int textPad = buttonH * 25 / 100;
            int aboutX = this.offsetX + frameX + buttonX;
            int aboutY = offsetY + frameY + buttonY;
            // About button with command 18001, which onProgress turns into page 2.
            GS60_Android_Main.gameState.drawInView(aboutX, aboutY, buttonW, buttonH, aboutX, aboutY, buttonW, buttonH, 18001, 50, 0);
            GameState gs2 = GS60_Android_Main.gameState;
            TiledBitmap image = actionButtonImage;
            int cornerW = imageW / 3;
            int cornerH = imageH / 3;
            gs2.drawNineSlice(image, aboutX, aboutY, buttonW, buttonH, imageW, imageH, cornerW, cornerH, 1, 16777215, frameScale);
            GS60_Android_Main.gameState.fontLarge.selectSlot(16114810, 5317632);
            GameState gs3 = GS60_Android_Main.gameState;
            int textX = MathHelpers.sumOfFour(this.offsetX, frameX, buttonX, textPad);
            int textY = MathHelpers.sumOfFour(offsetY, frameY, buttonY, textPad);
            int doublePad = textPad * 2;
            int textW = buttonW - doublePad;
            int textH = buttonH - doublePad;
            gs3.drawText("About", textX, textY, textW, textH, 1);
            // Each button label here is followed by canvas.popTransform.
            GS60_Android_Main.gameState.canvas.popTransform();
            int supportY = offsetY + frameY + secondButtonY;
            // Contact Support uses command 18003 at the same x, below About.
            GS60_Android_Main.gameState.drawInView(aboutX, supportY, buttonW, buttonH, aboutX, supportY, buttonW, buttonH, 18003, 50, 0);
            GS60_Android_Main.gameState.drawNineSlice(actionButtonImage, aboutX, supportY, buttonW, buttonH, imageW, imageH, cornerW, cornerH, 1, 16777215, frameScale);
            GS60_Android_Main.gameState.drawText("Contact Support", aboutX + textPad, supportY + textPad, textW, textH, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
        } else {
            int tallPad = 25;
            if (page == 5) {
                // Game list for rules
                TiledBitmap help = helpButtonImage;
                // Game help buttons are loaded on first use and freed in releaseImages.
                if (help == null || !help.loaded) {
                    if (help == null) {
                        helpButtonImage = new TiledBitmap();
                    }
                    helpButtonImage.load("/m2_game_help_btn.png");
                }
                GameState gs2 = GS60_Android_Main.gameState;
                int screenW2 = gs2.screenWidth2;
                int screenH2 = gs2.viewHeight;
                int buttonW;
                int columns;
                // Portrait uses two columns of wider buttons, landscape four narrower ones.
                if (screenW2 < screenH2) {
                    buttonW = this.panelWidth * 3819 / 10000;
                    columns = 2;
                } else {
                    buttonW = this.panelWidth * 1988 / 10000;
                    columns = 4;
                }
                // Rows are (columns + 16) / columns, which gives 9 for two columns and 5 for four,
                // room for the 17 buttons.
                int rows = (columns + 16) / columns;
                TiledBitmap helpButton = helpButtonImage;
                int imageW = helpButton.width;
                int imageH = helpButton.height;
                // Button height keeps the image aspect.
                int buttonH = buttonW * imageH / imageW;
                // gapX splits the spare width into columns + 1 equal gaps; gapY spreads the rows
                // between padY at the top and bottom.
                int gapX = (contentWidth - buttonW * columns) / (columns + 1);
                int padY = this.panelWidth * (screenW2 >= screenH2 ? 15 : tallPad) / 1000;
                int gapY = (this.contentHeight - buttonH * rows - padY * 2) / (rows - 1);
                int startX = this.offsetX + contentOffsetX + gapX;
                int startY = offsetY + this.topInset + padY;
                int textPadX = buttonW * 10 / 100;
                int textPadY = buttonH * 23 / 100;
                int slot = 0;
                // Seventeen buttons, with slot equal to game and filled row by row; each sends
                // 18100 + game and shows analyticsLog string game + 1005.
                for (int game = 0; game < 17; game++) {
                    int column = slot % columns;
                    int row = slot / columns;
                    int x = column * buttonW + (column * gapX + startX);
                    int y = row * buttonH + (row * gapY + startY);
                    GS60_Android_Main.gameState.drawInView(x, y, buttonW, buttonH, x, y, buttonW, buttonH, game + 18100, 50, 0);
                    GS60_Android_Main.gameState.drawNineSlice(helpButtonImage, x, y, buttonW, buttonH, imageW, imageH, imageW / 3, imageH / 3, 8, 16777215);
                    GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16251886);
                    String name = GS60_Android_Main.gameState.analyticsLog.getString(game + 1005);
                    GS60_Android_Main.gameState.drawText(name, x + textPadX, y + textPadY, buttonW - textPadX * 2, buttonH - textPadY * 2, 1);
                    GS60_Android_Main.gameState.canvas.popTransform();
                    slot++;
                }
            } else if (page == 0) {
                // Settings page toggles and buttons.
                drawSettings();
            } else if (page != 2 && page != 6 && page != 7) {
                if (page == 3) {
                    // FAQ page
                    TiledBitmap faq = faqButtonImage;
                    if (faq == null || !faq.loaded) {
                        if (faq == null) {
                            faqButtonImage = new TiledBitmap();
                        }
                        faqButtonImage.load("/m2_faq_btn.png");
                    }
                    int panel = this.panelWidth;
                    // FAQ button is 226/680 of the panel wide and 81/468 of its height; its text
                    // band is 40% of the button height, centered.
                    int buttonW = panel * 226 / 680;
                    int buttonH = this.panelHeight * 81 / 468;
                    int buttonX = MathHelpers.scaleAndOffset(panel, buttonW, 2, this.offsetX);
                    int inset = this.topInset;
                    int buttonY = MathHelpers.scaleAndOffset(this.contentHeight, buttonH, 2, inset);
                    // Launch FAQ sends 18003, the same command as Contact Support.
                    GS60_Android_Main.gameState.drawInView(buttonX, buttonY, buttonW, buttonH, buttonX, buttonY, buttonW, buttonH, 18003, 50, 0);
                    TiledBitmap faqButton = faqButtonImage;
                    int imageW = faqButton.width;
                    int imageH = faqButton.height;
                    int corner = imageH / 3;
                    GS60_Android_Main.gameState.drawNineSlice(faqButton, buttonX, buttonY, buttonW, buttonH, imageW, imageH, corner, corner, 1, 16777215);
                    GS60_Android_Main.gameState.fontLarge.selectSlot(16115065, 7165258);
                    int textH = buttonH * 4 / 10;
                    int textPad = (buttonH - textH) / 2;
                    GS60_Android_Main.gameState.drawText("Launch FAQ", buttonX + textPad, buttonY + textPad, buttonW - textPad * 2, textH, 1);
                    GS60_Android_Main.gameState.canvas.popTransform();
                } else if (page == 8) {
                    // Delete account dialogs
                    int code = this.dialogCode;
                    int landscapeDivider = 35;
                    // Dialog 801 is drawn inline with the same layout as drawDeleteConfirm: text,
                    // divider, red Cancel at 7/32 and blue Delete at 25/32 of the panel.
                    if (code == 801) {
                        GameState gs2 = GS60_Android_Main.gameState;
                        int screenH2 = gs2.viewHeight;
                        int screenW2 = gs2.screenWidth2;
                        // Target line height is the short side times 35/936 on normal screens or
                        // 27/468 on tall ones, divided by defaultFont.height in 14-bit. Example
                        // 1080x1920: 1080*27/468 = 62, and a 40 px font gives (62<<14)/40 = 25395,
                        // about 1.55.
                        int textScale = (((screenH2 > screenW2 ? (screenH2 << 14) / screenW2 : (screenW2 << 14) / screenH2) <= 22937
                                ? (screenW2 <= screenH2 ? screenW2 : screenH2) * 35 / 936 : (screenW2 <= screenH2 ? screenW2 : screenH2) * 27 / 468) << 14)
                                / gs2.defaultFont.height;
                        String text = new StringBuffer(4096)
                                .append("Clicking 'Delete'\\will start the deletion process.\\All game progress,\\virtual goods, and currency\\will be permanently removed and unrecoverable.\\\\Are you sure you want\\to delete your account?")
                                .toString();
                        GameState gs3 = GS60_Android_Main.gameState;
                        // Portrait uses fontLarge and landscape fontMedium, with the same color
                        // slot.
                        if (gs3.screenWidth2 < gs3.viewHeight) {
                            gs3.fontLarge.selectSlot(0, 7686970);
                        } else {
                            gs3.fontMedium.selectSlot(0, 7686970);
                        }
                        int innerW = contentWidth;
                        long scaleLong = textScale;
                        // Content size is converted to font units by dividing by the scale, e.g.
                        // 800 px at 25395 gives 516, so wrapping happens before the transform
                        // enlarges the text.
                        int textW = (int) (((long) (innerW << 14) << 14) / scaleLong) >> 14;
                        int innerH = this.contentHeight;
                        int textH = (int) (((long) (innerH << 14) << 14) / scaleLong) >> 14;
                        Renderer textRenderer = GS60_Android_Main.gameState.canvas;
                        int innerLeft = this.offsetX + contentOffsetX;
                        int centerX = innerW / 2 + innerLeft << 14;
                        int innerTop = offsetY + this.topInset;
                        // The scale applies around the content's horizontal center at one
                        // sixteenth of its height, where the text starts.
                        textRenderer.pushTransform(textScale, textScale, centerX, innerH / 16 + innerTop << 14, 0);
                        GameState gs4 = GS60_Android_Main.gameState;
                        int innerLeft2 = this.offsetX + contentOffsetX;
                        int textX = contentWidth / 2 + innerLeft2;
                        int innerTop2 = offsetY + this.topInset;
                        gs4.drawWrappedLine(true, text, textX, this.contentHeight / 16 + innerTop2, textW, textH, 0, gs4.defaultFont.height / 2, 1, -1);
                        GS60_Android_Main.gameState.canvas.popTransform();
                        TiledBitmap divider = this.dividerImage;
                        if (divider == null || !divider.loaded) {
                            if (divider == null) {
                                this.dividerImage = new TiledBitmap();
                            }
                            this.dividerImage.load("/delete_account_divider.png");
                        }
                        TiledBitmap dividerImg = this.dividerImage;
                        int imageW = dividerImg.width;
                        int imageH = dividerImg.height;
                        // Divider is 80% of the content width with its height kept to the image
                        // aspect, centered on the panel.
                        int dividerW = contentWidth * 8 / 10;
                        int dividerH = imageH * dividerW / imageW;
                        int innerTop3 = offsetY + this.topInset;
                        int innerH2 = this.contentHeight;
                        GameState gs5 = GS60_Android_Main.gameState;
                        // Vertical place comes from a_2.C with 39 in portrait or 35 in landscape,
                        // 48 and the content top.
                        int dividerY = androidx.compose.ui.text.input.a_2.C(innerH2, gs5.screenWidth2 < gs5.viewHeight ? 39 : landscapeDivider, 48, innerTop3);
                        int panelLeft = this.offsetX;
                        int dividerX = this.panelWidth / 2 + panelLeft - dividerW / 2;
                        Renderer dividerRenderer = gs5.canvas;
                        int left14 = dividerX << 14;
                        int top14 = dividerY << 14;
                        int right14 = dividerX + dividerW << 14;
                        int bottom14 = dividerY + dividerH << 14;
                        dividerRenderer.drawTexturedQuad(dividerImg, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, imageW << 14, imageH << 14, 16777215);
                        TiledBitmap blueLoad = this.blueButtonImage;
                        if (blueLoad == null || !blueLoad.loaded) {
                            if (blueLoad == null) {
                                this.blueButtonImage = new TiledBitmap();
                            }
                            this.blueButtonImage.load("/delete_account_btn_blue.png");
                        }
                        TiledBitmap redLoad = this.redButtonImage;
                        if (redLoad == null || !redLoad.loaded) {
                            if (redLoad == null) {
                                this.redButtonImage = new TiledBitmap();
                            }
                            this.redButtonImage.load("/delete_account_btn_red.png");
                        }
                        int panel = this.panelWidth;
                        // Buttons are 226/680 of the panel wide and 41 or 61 of 468 of its height.
                        int buttonW = panel * 226 / 680;
                        GameState gs6 = GS60_Android_Main.gameState;
                        int buttonH = (gs6.screenWidth2 < gs6.viewHeight ? 41 : 61) * this.panelHeight / 468;
                        // Cancel sends 18000, the back command, which leaves page 8 for settings.
                        int cancelX = MathHelpers.scaleOffsetProduct(panel, buttonW, 7, 32, this.offsetX);
                        int innerTop4 = offsetY + this.topInset;
                        int buttonY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop4);
                        gs6.drawInView(cancelX, buttonY, buttonW, buttonH, cancelX, buttonY, buttonW, buttonH, 18000, 50, 0);
                        TiledBitmap red = this.redButtonImage;
                        int redW = red.width;
                        int redH = red.height;
                        int redCorner = redH / 3;
                        GS60_Android_Main.gameState.drawNineSlice(red, cancelX, buttonY, buttonW, buttonH, redW, redH, redCorner, redCorner, 1, 16777215);
                        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
                        GameState gs7 = GS60_Android_Main.gameState;
                        int labelPadX = buttonW / 8;
                        int labelPadY = buttonH / 8;
                        int labelW = buttonW * 3 / 4;
                        int labelH = buttonH * 3 / 4;
                        gs7.drawText("Cancel", cancelX + labelPadX, buttonY + labelPadY, labelW, labelH, 1);
                        GS60_Android_Main.gameState.canvas.popTransform();
                        int panelLeft2 = this.offsetX;
                        // Delete sends 18202, which switches to dialog 802.
                        int deleteX = MathHelpers.scaleOffsetProduct(this.panelWidth, buttonW, 25, 32, panelLeft2);
                        int innerTop5 = offsetY + this.topInset;
                        int deleteY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop5);
                        GS60_Android_Main.gameState.drawInView(deleteX, deleteY, buttonW, buttonH, deleteX, deleteY, buttonW, buttonH, 18202, 50, 0);
                        TiledBitmap blue = this.blueButtonImage;
                        int blueW = blue.width;
                        int blueH = blue.height;
                        int blueCorner = blueH / 3;
                        GS60_Android_Main.gameState.drawNineSlice(blue, deleteX, deleteY, buttonW, buttonH, blueW, blueH, blueCorner, blueCorner, 1, 16777215);
                        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
                        GS60_Android_Main.gameState.drawText("Delete", deleteX + labelPadX, deleteY + labelPadY, labelW, labelH, 1);
                        GS60_Android_Main.gameState.canvas.popTransform();
                    } else if (code == 806) {
                        // 806 is set by onProgress when a deletion is already pending.
                        drawCancelDeletionConfirm();
                    } else if (code == 802) {
                        drawDeleteConfirm();
                    } else if (code == 803) {
                        // 803: request-sent text with one red OK button at 16/32 of the panel.
                        GameState gs2 = GS60_Android_Main.gameState;
                        int screenH2 = gs2.viewHeight;
                        int screenW2 = gs2.screenWidth2;
                        int textScale = (((screenH2 > screenW2 ? (screenH2 << 14) / screenW2 : (screenW2 << 14) / screenH2) <= 22937
                                ? (screenW2 <= screenH2 ? screenW2 : screenH2) * 35 / 936 : (screenW2 <= screenH2 ? screenW2 : screenH2) * 27 / 468) << 14)
                                / gs2.defaultFont.height;
                        String text = new StringBuffer(4096)
                                .append("Account deletion request\\has been successfully sent.\\\\Your data is scheduled to be deleted.\\\\You will be notified when request is completed.")
                                .toString();
                        GameState gs3 = GS60_Android_Main.gameState;
                        if (gs3.screenWidth2 < gs3.viewHeight) {
                            gs3.fontLarge.selectSlot(0, 7686970);
                        } else {
                            gs3.fontMedium.selectSlot(0, 7686970);
                        }
                        int innerW = contentWidth;
                        long scaleLong = textScale;
                        int textW = (int) (((long) (innerW << 14) << 14) / scaleLong) >> 14;
                        int innerH = this.contentHeight;
                        int textH = (int) (((long) (innerH << 14) << 14) / scaleLong) >> 14;
                        Renderer textRenderer = GS60_Android_Main.gameState.canvas;
                        int innerLeft = this.offsetX + contentOffsetX;
                        int centerX = innerW / 2 + innerLeft << 14;
                        int innerTop = offsetY + this.topInset;
                        textRenderer.pushTransform(textScale, textScale, centerX, innerH / 16 + innerTop << 14, 0);
                        GameState gs4 = GS60_Android_Main.gameState;
                        int innerLeft2 = this.offsetX + contentOffsetX;
                        int textX = contentWidth / 2 + innerLeft2;
                        int innerTop2 = offsetY + this.topInset;
                        gs4.drawWrappedLine(true, text, textX, this.contentHeight / 16 + innerTop2, textW, textH, 0, gs4.defaultFont.height / 2, 1, -1);
                        GS60_Android_Main.gameState.canvas.popTransform();
                        TiledBitmap divider = this.dividerImage;
                        if (divider == null || !divider.loaded) {
                            if (divider == null) {
                                this.dividerImage = new TiledBitmap();
                            }
                            this.dividerImage.load("/delete_account_divider.png");
                        }
                        TiledBitmap dividerImg = this.dividerImage;
                        int imageW = dividerImg.width;
                        int imageH = dividerImg.height;
                        int dividerW = contentWidth * 8 / 10;
                        int dividerH = imageH * dividerW / imageW;
                        int innerTop3 = offsetY + this.topInset;
                        int innerH2 = this.contentHeight;
                        GameState gs5 = GS60_Android_Main.gameState;
                        int dividerY = androidx.compose.ui.text.input.a_2.C(innerH2, gs5.screenWidth2 < gs5.viewHeight ? 39 : landscapeDivider, 48, innerTop3);
                        int panelLeft = this.offsetX;
                        int dividerX = this.panelWidth / 2 + panelLeft - dividerW / 2;
                        int left14 = dividerX << 14;
                        int top14 = dividerY << 14;
                        int right14 = dividerX + dividerW << 14;
                        int bottom14 = dividerY + dividerH << 14;
                        gs5.canvas.drawTexturedQuad(dividerImg, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, imageW << 14, imageH << 14, 16777215);
                        TiledBitmap redLoad = this.redButtonImage;
                        if (redLoad == null || !redLoad.loaded) {
                            if (redLoad == null) {
                                this.redButtonImage = new TiledBitmap();
                            }
                            this.redButtonImage.load("/delete_account_btn_red.png");
                        }
                        int panel = this.panelWidth;
                        int buttonW = panel * 226 / 680;
                        GameState gs6 = GS60_Android_Main.gameState;
                        int buttonH = (gs6.screenWidth2 < gs6.viewHeight ? 41 : 61) * this.panelHeight / 468;
                        int okX = MathHelpers.scaleOffsetProduct(panel, buttonW, 16, 32, this.offsetX);
                        int innerTop4 = offsetY + this.topInset;
                        int okY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop4);
                        // OK sends 18000, back to settings.
                        gs6.drawInView(okX, okY, buttonW, buttonH, okX, okY, buttonW, buttonH, 18000, 50, 0);
                        TiledBitmap red = this.redButtonImage;
                        int redW = red.width;
                        int redH = red.height;
                        int redCorner = redH / 3;
                        GS60_Android_Main.gameState.drawNineSlice(red, okX, okY, buttonW, buttonH, redW, redH, redCorner, redCorner, 1, 16777215);
                        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
                        GS60_Android_Main.gameState.drawText("OK", buttonW / 8 + okX, buttonH / 8 + okY, buttonW * 3 / 4, buttonH * 3 / 4, 1);
                        GS60_Android_Main.gameState.canvas.popTransform();
                    } else if (code == 807) {
                        drawDeletionCanceled();
                    } else if (code == 804) {
                        // 804 and 805 share drawDeleteMessage and differ only in the text.
                        drawDeleteMessage("Something went wrong.\\\\Try again.");
                    } else if (code == 805) {
                        drawDeleteMessage("Network connection is required to delete account");
                    }
                }
            } else {
                // Pages 2, 6 and 7 share the scrolling text drawer.
                drawScrollText();
            }
        }
        // Ornaments are drawn after the page so they lie on top of it.
        drawDecorations();
        // Process modal view
        GameState gs2 = GS60_Android_Main.gameState;
        if (gs2.adManager.showing) {
            // Screen dimmed with 192 while an ad is showing.
            gs2.dimScreen(192);
        }
        GameState gs3 = GS60_Android_Main.gameState;
        GameStateController names = gs3.nameState;
        // The name overlay is drawn only while this screen is current, even when animFrame is set.
        if (names.animFrame != 0 && gs3.currentScreen == this) {
            // The name overlay updates after the page and decorations, so it is drawn over them.
            names.update();
        }
        GameState gs4 = GS60_Android_Main.gameState;
        if (gs4.zoneActive) {
            // While zoneActive is set, the ads-removed message is shown and a full-screen region
            // sends 1096 on touch.
            gs4.showAdsRemovedMessage();
            GameState gs5 = GS60_Android_Main.gameState;
            gs5.canvas.addTouchRegion(0, 0, gs5.screenWidth2, gs5.viewHeight, 1096, 64);
            GameState gs6 = GS60_Android_Main.gameState;
            int pointerX;
            int pointerY;
            boolean inside;
            // storeLoaded is true only when dirty is set and the hintCount2/infoCount point lies
            // within the screen, edges included.
            if (gs6.dirty && (pointerX = gs6.hintCount2) >= 0 && pointerX <= gs6.screenWidth2 && (pointerY = gs6.infoCount) >= 0 && pointerY <= gs6.viewHeight) {
                inside = true;
            } else {
                inside = false;
            }
            gs6.storeLoaded = inside;
        }
        // autoPlayer overlay is drawn last, over everything else.
        GS60_Android_Main.gameState.autoPlayer.drawScreen();
        // Restores the layout mode saved at the start of paint.
        GS60_Android_Main.gameState.setLayoutFlags(drawMode, true);
        GS60_Android_Main.gameState.socialState.tick();
        GS60_Android_Main.gameState.applyPendingLayout();
        // Inherited inactivity check, run once per frame.
        checkInactivity();
    }

    // Show screen
    @Override
    public final void onStage(int cmd) {
        markActive();
        // Every show resets the chosen game to 2 and clears the request and play-wait flags, so
        // input works again after a deletion request.
        selectedGame = 2;
        int i = 0;
        purchasing = false;
        waitingForOverlay = false;
        // Loads the tab, frame, toggle, selection and preview images before the first paint.
        loadImages();
        StringBuffer feed = new StringBuffer(32767);
        feed.append("Thanks for playing FreeCell Deluxe" + String.valueOf('\u00ae') + " Social v");
        feed.append("4.67.7!\\\\\\\\Explore the social features, competitive play, and all new graphics.\\\\\\Sign in to Facebook to earn bonus coins when your friends play!\\\\\\You can win COINS by winning any game! Tap any of the palette buttons to go to the store, where you can purchase great new card fronts, card backs, and tables.\\\\\\Enjoy the game, and feel free to send any feedback our way! We're always listening.\\\\\\{push c=109,141,230;cf=186,202,248;menu=-35;hs=997}Share Feedback{pop}\\\\\\Use of this application is governed by Examplesoft's {push c=109,141,230;cf=186,202,248;menu=-33;hs=999}Terms of Service{pop}\\\\\\Collection and use of personal data are subject to Examplesoft's {push c=109,141,230;cf=186,202,248;menu=-34;hs=998}Privacy Policy{pop}");
        if (GS60_Android_Main.gameState.deckSize > 0) {
            feed.append("\\\\\\Your Examplesoft user id: ");
            feed.append(GS60_Android_Main.gameState.deckSize);
            feed.append("\\\\\\Build number: ");
            PackageManager packageManager = GS60_Android_Application.appContext.getPackageManager();
            String packageName = GS60_Android_Application.appContext.getPackageName();
            int versionCode = 0;
            try {
                // versionCode comes from the package info; NameNotFoundException leaves it 0.
                versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // Build number stays 0
            }
            feed.append(String.valueOf(versionCode));
        }
        aboutText = feed.toString();
        // Recall previous states
        if (cmd == 1) {
            // Show with 1: pendingState wins, then the rules page for gameState.bestIndex, then
            // settings on the first tab; any other value keeps the page as it was.
            int pending = pendingState;
            if (pending != 0) {
                state = pending;
                pendingState = 0;
            } else {
                int best = GS60_Android_Main.gameState.bestIndex;
                if (best != -1) {
                    rulesIndex = best;
                    state = 6;
                } else {
                    selectedIndex = 0;
                    state = 0;
                }
            }
            // The scroll fraction is reset only when the page is chosen afresh with 1.
            scrollFraction = 0;
        }
        GameState gs = GS60_Android_Main.gameState;
        int screenW = gs.screenWidth2;
        gs.fontLarge.selectSlot(0, 16777215);
        // Slots 0 to 5, 7 and 8 are set; slot 6 is left as it is.
        String[] titles = labels;
        titles[0] = "Global Settings";
        titles[1] = "Tutorial";
        titles[2] = "About";
        titles[3] = "Frequently Asked Questions";
        titles[4] = "Support";
        titles[5] = "Rules and Scoring";
        titles[7] = "Leaderboards";
        titles[8] = "Delete Account";
        // Sixteen menu labels from analyticsLog strings 916 + i.
        for (; i < 16; i++) {
            String label = GS60_Android_Main.gameState.analyticsLog.getString(i + 916);
            menuLabels[i] = label;
        }
        // Forces drawScrollText to rebuild its scroller on the next paint.
        needsRedraw = true;
    }

    // Scrolling
    @Override
    public final void onNotice(int delta) {
        // Scroll input goes to the autoPlayer overlay first, then to the open name overlay.
        if (GS60_Android_Main.gameState.autoPlayer.isShowing()) {
            GS60_Android_Main.gameState.autoPlayer.forwardEvent(delta);
            return;
        }
        GameState gs = GS60_Android_Main.gameState;
        GameStateController names = gs.nameState;
        if (names.animFrame != 0) {
            names.handleKey(delta);
            return;
        }
        // Tab 1 with a play waiting drops scroll input.
        if (selectedIndex == 1 && waitingForOverlay) {
            return;
        }
        CellFrame frame = this.scroller;
        // The page scroller gets the input first; while it is in motion it keeps it.
        frame.handleKey(delta);
        // if animating, do not pass the scroll on
        if (frame.motion != 0) {
            return;
        }
        // Only an idle scroller on tab 1 passes the input on to gameState.cellFrame.
        if (selectedIndex == 1) {
            GS60_Android_Main.gameState.cellFrame.handleKey(delta);
        }
    }

    // Page decorations
    public final void drawDecorations() {
        // Ornaments by page: none on settings, decor21 and decor22 beside the title on 6 and 7,
        // decor23 and decor24 near opposite panel edges on 2 and 4, decor13 and decor14 beside the
        // FAQ button on 3; each image loads on first use.
        int current = state;
        if (current != 0) {
            if (current != 6 && current != 7) {
                if (current == 2) {
                    TiledBitmap decor23 = this.decor23Image;
                    if (decor23 == null || !decor23.loaded) {
                        if (decor23 == null) {
                            this.decor23Image = new TiledBitmap();
                        }
                        this.decor23Image.load("/m2_decor_23.png");
                    }
                    TiledBitmap decor24 = this.decor24Image;
                    if (decor24 == null || !decor24.loaded) {
                        if (decor24 == null) {
                            this.decor24Image = new TiledBitmap();
                        }
                        this.decor24Image.load("/m2_decor_24.png");
                    }
                    int scale = getScale();
                    // Inset from the stroke height times 6/210 plus the frame height times 28/120,
                    // each scaled by getScale.
                    int inset = ((int) ((long) (leaderboardStrokeImage.height * 6 / 210 << 14) * getScale() >> 14) >> 14)
                            + ((int) ((long) (frameImage.height * 28 / 120 << 14) * scale >> 14) >> 14);
                    TiledBitmap top = this.decor23Image;
                    int topW = top.width;
                    int topH = top.height;
                    // decor23 is 110/680 of the panel wide, its height by aspect, and starts at
                    // the content's left edge.
                    int decorW = this.panelWidth * 110 / 680;
                    int decorH = topH * decorW / topW;
                    int decorX = this.offsetX + contentOffsetX;
                    int decorY = androidx.compose.ui.text.input.a_2.C(decorH, 82, 100, offsetY + topInset);
                    Renderer renderer = GS60_Android_Main.gameState.canvas;
                    int left14 = decorX << 14;
                    int top14 = decorY << 14;
                    int right14 = decorX + decorW << 14;
                    int bottom14 = decorY + decorH << 14;
                    renderer.drawTexturedQuad(top, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, topW << 14, topH << 14, 16777215);
                    TiledBitmap bottom = this.decor24Image;
                    int bottomW = bottom.width;
                    int bottomH = bottom.height;
                    int panel = this.panelWidth;
                    // decor24 is 79/680 of the panel wide and sits inset from the panel's right
                    // and bottom edges.
                    int decor2W = panel * 79 / 680;
                    int decor2H = bottomH * decor2W / bottomW;
                    int decor2X = MathHelpers.sumMinusTwo(this.offsetX, panel, inset, decor2W);
                    int decor2Y = androidx.compose.ui.text.input.a_2.C(decor2H, 90, 100, offsetY + panelHeight - inset);
                    Renderer renderer2 = GS60_Android_Main.gameState.canvas;
                    int left2 = decor2X << 14;
                    int top2 = decor2Y << 14;
                    int right2 = decor2X + decor2W << 14;
                    int bottom2 = decor2Y + decor2H << 14;
                    renderer2.drawTexturedQuad(bottom, left2, top2, right2, top2, left2, bottom2, right2, bottom2, 0, 0, bottomW << 14, bottomH << 14, 16777215);
                } else if (current == 3) {
                    TiledBitmap decor13 = this.decor13Image;
                    if (decor13 == null || !decor13.loaded) {
                        if (decor13 == null) {
                            this.decor13Image = new TiledBitmap();
                        }
                        this.decor13Image.load("/m2_decor_13.png");
                    }
                    TiledBitmap decor14 = decor14Image;
                    if (decor14 == null || !decor14.loaded) {
                        if (decor14 == null) {
                            decor14Image = new TiledBitmap();
                        }
                        decor14Image.load("/m2_decor_14.png");
                    }
                    TiledBitmap leftDecor = this.decor13Image;
                    int leftW = leftDecor.width;
                    int leftH = leftDecor.height;
                    int panel = this.panelWidth;
                    // decor13 is 111/680 and decor14 106/680 of the panel wide; decor13 ends half
                    // a FAQ button width (226/680 of the panel) left of the content center, and
                    // decor14 starts the same distance right of it.
                    int decorW = panel * 111 / 680;
                    int decorH = leftH * decorW / leftW;
                    int buttonW = panel * 226 / 680;
                    int innerLeft = this.offsetX + contentOffsetX;
                    int decorX = (contentWidth - buttonW) / 2 + innerLeft - decorW;
                    int innerTop = offsetY + topInset;
                    int decorY = MathHelpers.scaleAndOffset(contentHeight, decorH, 2, innerTop);
                    Renderer renderer = GS60_Android_Main.gameState.canvas;
                    int left14 = decorX << 14;
                    int top14 = decorY << 14;
                    int right14 = decorX + decorW << 14;
                    int bottom14 = decorY + decorH << 14;
                    renderer.drawTexturedQuad(leftDecor, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, leftW << 14, leftH << 14, 16777215);
                    TiledBitmap rightDecor = decor14Image;
                    int rightW = rightDecor.width;
                    int rightH = rightDecor.height;
                    int decor2W = this.panelWidth * 106 / 680;
                    int decor2H = rightH * decor2W / rightW;
                    int innerLeft2 = this.offsetX + contentOffsetX;
                    int decor2X = (contentWidth + buttonW) / 2 + innerLeft2;
                    int innerTop2 = offsetY + topInset;
                    int decor2Y = MathHelpers.scaleAndOffset(contentHeight, decor2H, 2, innerTop2);
                    Renderer renderer2 = GS60_Android_Main.gameState.canvas;
                    int left2 = decor2X << 14;
                    int top2 = decor2Y << 14;
                    int right2 = decor2X + decor2W << 14;
                    int bottom2 = decor2Y + decor2H << 14;
                    renderer2.drawTexturedQuad(rightDecor, left2, top2, right2, top2, left2, bottom2, right2, bottom2, 0, 0, rightW << 14, rightH << 14, 16777215);
                } else if (current == 4) {
                    TiledBitmap decor23 = this.decor23Image;
                    if (decor23 == null || !decor23.loaded) {
                        if (decor23 == null) {
                            this.decor23Image = new TiledBitmap();
                        }
                        this.decor23Image.load("/m2_decor_23.png");
                    }
                    TiledBitmap decor24 = this.decor24Image;
                    if (decor24 == null || !decor24.loaded) {
                        if (decor24 == null) {
                            this.decor24Image = new TiledBitmap();
                        }
                        this.decor24Image.load("/m2_decor_24.png");
                    }
                    TiledBitmap top = this.decor23Image;
                    int topW = top.width;
                    int topH = top.height;
                    // decor23 is 2018/10000 of the panel wide on the support page.
                    int decorW = this.panelWidth * 2018 / 10000;
                    int decorH = topH * decorW / topW;
                    int frameInset = (int) ((long) (frameImage.width * 28 / 120 << 14) * getScale() >> 14) >> 14;
                    int panelLeft = this.offsetX;
                    // Side inset is 120% of the scaled frame inset.
                    int sideInset = frameInset * 120 / 100;
                    int decorX = panelLeft + sideInset;
                    int decorY = MathHelpers.sumMinusTwo(offsetY, panelHeight, decorH, frameInset);
                    Renderer renderer = GS60_Android_Main.gameState.canvas;
                    TiledBitmap topImage = this.decor23Image;
                    int left14 = decorX << 14;
                    int top14 = decorY << 14;
                    int right14 = decorX + decorW << 14;
                    int bottom14 = decorY + decorH << 14;
                    renderer.drawTexturedQuad(topImage, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, topW << 14, topH << 14, 16777215);
                    TiledBitmap bottom = this.decor24Image;
                    int bottomW = bottom.width;
                    int bottomH = bottom.height;
                    int panel = this.panelWidth;
                    // decor24 is 106/680 of the panel wide, placed by the side inset from the
                    // right edge.
                    int decor2W = panel * 106 / 680;
                    int decor2H = bottomH * decor2W / bottomW;
                    int decor2X = MathHelpers.sumMinusTwo(this.offsetX, panel, decor2W, sideInset);
                    int decor2Y = androidx.compose.ui.text.input.a_2.C(frameInset, 110, 100, offsetY + panelHeight - decor2H);
                    Renderer renderer2 = GS60_Android_Main.gameState.canvas;
                    int left2 = decor2X << 14;
                    int top2 = decor2Y << 14;
                    int right2 = decor2X + decor2W << 14;
                    int bottom2 = decor2Y + decor2H << 14;
                    renderer2.drawTexturedQuad(bottom, left2, top2, right2, top2, left2, bottom2, right2, bottom2, 0, 0, bottomW << 14, bottomH << 14, 16777215);
                }
            } else {
                TiledBitmap decor21 = decor21Image;
                if (decor21 == null || !decor21.loaded) {
                    if (decor21 == null) {
                        decor21Image = new TiledBitmap();
                    }
                    decor21Image.load("/m2_decor_21.png");
                }
                TiledBitmap decor22 = this.decor22Image;
                if (decor22 == null || !decor22.loaded) {
                    if (decor22 == null) {
                        this.decor22Image = new TiledBitmap();
                    }
                    this.decor22Image.load("/m2_decor_22.png");
                }
                TiledBitmap leftDecor = decor21Image;
                int leftW = leftDecor.width;
                int leftH = leftDecor.height;
                GameState gs = GS60_Android_Main.gameState;
                int screenH = gs.viewHeight;
                int screenW = gs.screenWidth2;
                int decorW;
                int decorShift;
                // Sizes come from baseSize; e.g. base 1254 on a tall screen gives width
                // 1254*1043/10000 = 130 and a shift of 1254*2941/10000 = 368.
                if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                    int base = this.baseSize;
                    decorW = base * 1274 / 10000;
                    decorShift = base * 3188 / 10000;
                } else {
                    int base = this.baseSize;
                    decorW = base * 1043 / 10000;
                    decorShift = base * 2941 / 10000;
                }
                int decorH = leftH * decorW / leftW;
                int decorY = androidx.compose.ui.text.input.a_2.C(decorH, 56, 62, offsetY + topInset);
                int panelLeft = this.offsetX;
                // decor21 is centered on the panel, then moved decorShift to the left.
                int decorX = this.panelWidth / 2 + panelLeft - decorW / 2 - decorShift;
                Renderer renderer = gs.canvas;
                int left14 = decorX << 14;
                int top14 = decorY << 14;
                int right14 = decorX + decorW << 14;
                int bottom14 = decorY + decorH << 14;
                renderer.drawTexturedQuad(leftDecor, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, leftW << 14, leftH << 14, 16777215);
                TiledBitmap rightDecor = this.decor22Image;
                int rightW = rightDecor.width;
                int rightH = rightDecor.height;
                GameState gs1 = GS60_Android_Main.gameState;
                int screenH1 = gs1.viewHeight;
                int screenW1 = gs1.screenWidth2;
                int decor2W;
                int decor2Shift;
                // decor22 has its own factors, 1379 and 3082 ten-thousandths on normal screens or
                // 1125 and 2987 on tall ones, and moves right of center.
                if ((screenH1 > screenW1 ? (screenH1 << 14) / screenW1 : (screenW1 << 14) / screenH1) <= 22937) {
                    int base = this.baseSize;
                    decor2W = base * 1379 / 10000;
                    decor2Shift = base * 3082 / 10000;
                } else {
                    int base = this.baseSize;
                    decor2W = base * 1125 / 10000;
                    decor2Shift = base * 2987 / 10000;
                }
                int decor2H = rightH * decor2W / rightW;
                int decor2Y = androidx.compose.ui.text.input.a_2.C(decor2H, 67, 72, offsetY + topInset);
                int panelLeft2 = this.offsetX;
                int decor2X = this.panelWidth / 2 + panelLeft2 + decor2Shift - decor2W / 2;
                Renderer renderer2 = gs1.canvas;
                int left2 = decor2X << 14;
                int top2 = decor2Y << 14;
                int right2 = decor2X + decor2W << 14;
                int bottom2 = decor2Y + decor2H << 14;
                renderer2.drawTexturedQuad(rightDecor, left2, top2, right2, top2, left2, bottom2, right2, bottom2, 0, 0, rightW << 14, rightH << 14, 16777215);
            }
        }
    }

    // Delete account confirmation
    public final void drawDeleteConfirm() {
        // Final deletion dialog 802: text, divider, red No (18000, back to settings) and blue Yes
        // (18206, which sends the delete request).
        GameState gs = GS60_Android_Main.gameState;
        int screenH = gs.viewHeight;
        int screenW = gs.screenWidth2;
        int ratio = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
        int landscapeDivider = 35;
        // Same text scale rule as dialog 801 in paint: the target line height over
        // defaultFont.height in 14-bit.
        int textScale = ((ratio <= 22937 ? (screenW <= screenH ? screenW : screenH) * 35 / 936 : (screenW <= screenH ? screenW : screenH) * 27 / 468) << 14) / gs.defaultFont.height;
        String text = new StringBuffer(4096)
                .append("After clicking 'Yes',\\your account will be\\queued for deletion.\\\\The process may take several days.\\\\Do you confirm\\your account deletion?")
                .toString();
        GameState gs1 = GS60_Android_Main.gameState;
        if (gs1.screenWidth2 < gs1.viewHeight) {
            gs1.fontLarge.selectSlot(0, 7686970);
        } else {
            gs1.fontMedium.selectSlot(0, 7686970);
        }
        int innerW = contentWidth;
        long scaleLong = textScale;
        // Content size in font units, so wrapping fits the scaled text.
        int textW = (int) (((long) (innerW << 14) << 14) / scaleLong) >> 14;
        int innerH = this.contentHeight;
        int textH = (int) (((long) (innerH << 14) << 14) / scaleLong) >> 14;
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        int innerLeft = this.offsetX + contentOffsetX;
        int centerX = innerW / 2 + innerLeft << 14;
        int innerTop = offsetY + topInset;
        renderer.pushTransform(textScale, textScale, centerX, innerH / 16 + innerTop << 14, 0);
        GameState gs2 = GS60_Android_Main.gameState;
        int innerLeft2 = this.offsetX + contentOffsetX;
        int textX = contentWidth / 2 + innerLeft2;
        int innerTop2 = offsetY + topInset;
        gs2.drawWrappedLine(true, text, textX, this.contentHeight / 16 + innerTop2, textW, textH, 0, gs2.defaultFont.height / 2, 1, -1);
        GS60_Android_Main.gameState.canvas.popTransform();
        TiledBitmap divider = this.dividerImage;
        if (divider == null || !divider.loaded) {
            if (divider == null) {
                this.dividerImage = new TiledBitmap();
            }
            this.dividerImage.load("/delete_account_divider.png");
        }
        TiledBitmap dividerImg = this.dividerImage;
        int imageW = dividerImg.width;
        int imageH = dividerImg.height;
        int dividerW = contentWidth * 8 / 10;
        int dividerH = imageH * dividerW / imageW;
        int innerTop3 = offsetY + topInset;
        int innerH2 = this.contentHeight;
        GameState gs3 = GS60_Android_Main.gameState;
        // Divider placed exactly as in dialog 801.
        int dividerY = androidx.compose.ui.text.input.a_2.C(innerH2, gs3.screenWidth2 < gs3.viewHeight ? 39 : landscapeDivider, 48, innerTop3);
        int panelLeft = this.offsetX;
        int dividerX = this.panelWidth / 2 + panelLeft - dividerW / 2;
        Renderer renderer2 = gs3.canvas;
        int left14 = dividerX << 14;
        int top14 = dividerY << 14;
        int right14 = dividerX + dividerW << 14;
        int bottom14 = dividerY + dividerH << 14;
        renderer2.drawTexturedQuad(dividerImg, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, imageW << 14, imageH << 14, 16777215);
        TiledBitmap blueLoad = this.blueButtonImage;
        if (blueLoad == null || !blueLoad.loaded) {
            if (blueLoad == null) {
                this.blueButtonImage = new TiledBitmap();
            }
            this.blueButtonImage.load("/delete_account_btn_blue.png");
        }
        TiledBitmap redLoad = this.redButtonImage;
        if (redLoad == null || !redLoad.loaded) {
            if (redLoad == null) {
                this.redButtonImage = new TiledBitmap();
            }
            this.redButtonImage.load("/delete_account_btn_red.png");
        }
        int panel = this.panelWidth;
        int buttonW = panel * 226 / 680;
        GameState gs4 = GS60_Android_Main.gameState;
        // Button height is 41 of 468 of the panel height in portrait, 61 in landscape.
        int buttonH = (gs4.screenWidth2 < gs4.viewHeight ? 41 : 61) * panelHeight / 468;
        // No at 7/32 of the panel.
        int noX = MathHelpers.scaleOffsetProduct(panel, buttonW, 7, 32, this.offsetX);
        int innerTop4 = offsetY + topInset;
        int noY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop4);
        gs4.drawInView(noX, noY, buttonW, buttonH, noX, noY, buttonW, buttonH, 18000, 50, 0);
        TiledBitmap red = this.redButtonImage;
        int redW = red.width;
        int redH = red.height;
        int redCorner = redH / 3;
        GS60_Android_Main.gameState.drawNineSlice(red, noX, noY, buttonW, buttonH, redW, redH, redCorner, redCorner, 1, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
        GameState gs5 = GS60_Android_Main.gameState;
        int labelPadX = buttonW / 8;
        int labelPadY = buttonH / 8;
        int labelW = buttonW * 3 / 4;
        int labelH = buttonH * 3 / 4;
        gs5.drawText("No", noX + labelPadX, noY + labelPadY, labelW, labelH, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        int panelLeft2 = this.offsetX;
        // Yes at 25/32 sends 18206.
        int yesX = MathHelpers.scaleOffsetProduct(this.panelWidth, buttonW, 25, 32, panelLeft2);
        int innerTop5 = offsetY + topInset;
        int yesY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop5);
        GS60_Android_Main.gameState.drawInView(yesX, yesY, buttonW, buttonH, yesX, yesY, buttonW, buttonH, 18206, 50, 0);
        TiledBitmap blue = this.blueButtonImage;
        int blueW = blue.width;
        int blueH = blue.height;
        int blueCorner = blueH / 3;
        GS60_Android_Main.gameState.drawNineSlice(blue, yesX, yesY, buttonW, buttonH, blueW, blueH, blueCorner, blueCorner, 1, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
        GS60_Android_Main.gameState.drawText("Yes", yesX + labelPadX, yesY + labelPadY, labelW, labelH, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    // Cancel deletion confirmation
    public final void drawCancelDeletionConfirm() {
        // Dialog 806 for a deletion already requested: red Continue sends 18000 and goes back
        // without sending anything, while blue Cancel sends 18207, the cancel request.
        GameState gs = GS60_Android_Main.gameState;
        int screenH = gs.viewHeight;
        int screenW = gs.screenWidth2;
        int ratio = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
        int landscapeDivider = 35;
        int textScale = ((ratio <= 22937 ? (screenW <= screenH ? screenW : screenH) * 35 / 936 : (screenW <= screenH ? screenW : screenH) * 27 / 468) << 14) / gs.defaultFont.height;
        String text = new StringBuffer(4096)
                .append("Clicking 'Cancel'\\will stop the deletion process.\\All game progress,\\virtual goods, and currency\\will be preserved and remain accessible.\\\\Are you sure you want\\to cancel the deletion of your account?")
                .toString();
        GameState gs1 = GS60_Android_Main.gameState;
        if (gs1.screenWidth2 < gs1.viewHeight) {
            gs1.fontLarge.selectSlot(0, 7686970);
        } else {
            gs1.fontMedium.selectSlot(0, 7686970);
        }
        int innerW = contentWidth;
        long scaleLong = textScale;
        // Content size in font units for the wrap width.
        int textW = (int) (((long) (innerW << 14) << 14) / scaleLong) >> 14;
        int innerH = this.contentHeight;
        int textH = (int) (((long) (innerH << 14) << 14) / scaleLong) >> 14;
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        int innerLeft = this.offsetX + contentOffsetX;
        int centerX = innerW / 2 + innerLeft << 14;
        int innerTop = offsetY + topInset;
        renderer.pushTransform(textScale, textScale, centerX, innerH / 16 + innerTop << 14, 0);
        GameState gs2 = GS60_Android_Main.gameState;
        int innerLeft2 = this.offsetX + contentOffsetX;
        int textX = contentWidth / 2 + innerLeft2;
        int innerTop2 = offsetY + topInset;
        gs2.drawWrappedLine(true, text, textX, this.contentHeight / 16 + innerTop2, textW, textH, 0, gs2.defaultFont.height / 2, 1, -1);
        GS60_Android_Main.gameState.canvas.popTransform();
        TiledBitmap divider = this.dividerImage;
        if (divider == null || !divider.loaded) {
            if (divider == null) {
                this.dividerImage = new TiledBitmap();
            }
            this.dividerImage.load("/delete_account_divider.png");
        }
        TiledBitmap dividerImg = this.dividerImage;
        int imageW = dividerImg.width;
        int imageH = dividerImg.height;
        int dividerW = contentWidth * 8 / 10;
        int dividerH = imageH * dividerW / imageW;
        int innerTop3 = offsetY + topInset;
        int innerH2 = this.contentHeight;
        GameState gs3 = GS60_Android_Main.gameState;
        int dividerY = androidx.compose.ui.text.input.a_2.C(innerH2, gs3.screenWidth2 < gs3.viewHeight ? 39 : landscapeDivider, 48, innerTop3);
        int panelLeft = this.offsetX;
        int dividerX = this.panelWidth / 2 + panelLeft - dividerW / 2;
        Renderer renderer2 = gs3.canvas;
        int left14 = dividerX << 14;
        int top14 = dividerY << 14;
        int right14 = dividerX + dividerW << 14;
        int bottom14 = dividerY + dividerH << 14;
        renderer2.drawTexturedQuad(dividerImg, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, imageW << 14, imageH << 14, 16777215);
        TiledBitmap blueLoad = this.blueButtonImage;
        if (blueLoad == null || !blueLoad.loaded) {
            if (blueLoad == null) {
                this.blueButtonImage = new TiledBitmap();
            }
            this.blueButtonImage.load("/delete_account_btn_blue.png");
        }
        TiledBitmap redLoad = this.redButtonImage;
        if (redLoad == null || !redLoad.loaded) {
            if (redLoad == null) {
                this.redButtonImage = new TiledBitmap();
            }
            this.redButtonImage.load("/delete_account_btn_red.png");
        }
        int panel = this.panelWidth;
        int buttonW = panel * 226 / 680;
        GameState gs4 = GS60_Android_Main.gameState;
        int buttonH = (gs4.screenWidth2 < gs4.viewHeight ? 41 : 61) * panelHeight / 468;
        // Continue sits at 7/32 of the panel.
        int continueX = MathHelpers.scaleOffsetProduct(panel, buttonW, 7, 32, this.offsetX);
        int innerTop4 = offsetY + topInset;
        int continueY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop4);
        gs4.drawInView(continueX, continueY, buttonW, buttonH, continueX, continueY, buttonW, buttonH, 18000, 50, 0);
        TiledBitmap red = this.redButtonImage;
        int redW = red.width;
        int redH = red.height;
        int redCorner = redH / 3;
        GS60_Android_Main.gameState.drawNineSlice(red, continueX, continueY, buttonW, buttonH, redW, redH, redCorner, redCorner, 1, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
        GameState gs5 = GS60_Android_Main.gameState;
        int labelPadX = buttonW / 8;
        int labelPadY = buttonH / 8;
        int labelW = buttonW * 3 / 4;
        int labelH = buttonH * 3 / 4;
        gs5.drawText("Continue", continueX + labelPadX, continueY + labelPadY, labelW, labelH, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        int panelLeft2 = this.offsetX;
        // Cancel sits at 25/32 and sends 18207.
        int cancelX = MathHelpers.scaleOffsetProduct(this.panelWidth, buttonW, 25, 32, panelLeft2);
        int innerTop5 = offsetY + topInset;
        int cancelY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop5);
        GS60_Android_Main.gameState.drawInView(cancelX, cancelY, buttonW, buttonH, cancelX, cancelY, buttonW, buttonH, 18207, 50, 0);
        TiledBitmap blue = this.blueButtonImage;
        int blueW = blue.width;
        int blueH = blue.height;
        int blueCorner = blueH / 3;
        GS60_Android_Main.gameState.drawNineSlice(blue, cancelX, cancelY, buttonW, buttonH, blueW, blueH, blueCorner, blueCorner, 1, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
        GS60_Android_Main.gameState.drawText("Cancel", cancelX + labelPadX, cancelY + labelPadY, labelW, labelH, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    // Message with a single OK button
    public final void drawDeleteMessage(String message) {
        // Single-button dialog for messages 804 and 805; OK at 16/32 sends 18000, back to
        // settings.
        GameState gs = GS60_Android_Main.gameState;
        int screenH = gs.viewHeight;
        int screenW = gs.screenWidth2;
        int ratio = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
        int landscapeDivider = 35;
        // Same target line height rule as the other dialogs; the short side is picked with the
        // comparison reversed, which gives the same value.
        int textScale = ((ratio <= 22937 ? (screenW > screenH ? screenH : screenW) * 35 / 936 : (screenW > screenH ? screenH : screenW) * 27 / 468) << 14) / gs.defaultFont.height;
        if (screenW < screenH) {
            gs.fontLarge.selectSlot(0, 7686970);
        } else {
            gs.fontMedium.selectSlot(0, 7686970);
        }
        int innerW = contentWidth;
        long scaleLong = textScale;
        int textW = (int) (((long) (innerW << 14) << 14) / scaleLong) >> 14;
        int innerH = this.contentHeight;
        int textH = (int) (((long) (innerH << 14) << 14) / scaleLong) >> 14;
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        int innerLeft = this.offsetX + contentOffsetX;
        int centerX = innerW / 2 + innerLeft << 14;
        int innerTop = offsetY + topInset;
        renderer.pushTransform(textScale, textScale, centerX, innerH / 16 + innerTop << 14, 0);
        GameState gs1 = GS60_Android_Main.gameState;
        int innerLeft2 = this.offsetX + contentOffsetX;
        int textX = contentWidth / 2 + innerLeft2;
        int innerTop2 = offsetY + topInset;
        // The caller's message is wrapped like the fixed texts of the other dialogs.
        gs1.drawWrappedLine(true, message, textX, this.contentHeight / 16 + innerTop2, textW, textH, 0, gs1.defaultFont.height / 2, 1, -1);
        GS60_Android_Main.gameState.canvas.popTransform();
        TiledBitmap divider = this.dividerImage;
        if (divider == null || !divider.loaded) {
            if (divider == null) {
                this.dividerImage = new TiledBitmap();
            }
            this.dividerImage.load("/delete_account_divider.png");
        }
        TiledBitmap dividerImg = this.dividerImage;
        int imageW = dividerImg.width;
        int imageH = dividerImg.height;
        int dividerW = contentWidth * 8 / 10;
        int dividerH = imageH * dividerW / imageW;
        int innerTop3 = offsetY + topInset;
        int innerH2 = this.contentHeight;
        GameState gs2 = GS60_Android_Main.gameState;
        int dividerY = androidx.compose.ui.text.input.a_2.C(innerH2, gs2.screenWidth2 < gs2.viewHeight ? 39 : landscapeDivider, 48, innerTop3);
        int panelLeft = this.offsetX;
        int dividerX = this.panelWidth / 2 + panelLeft - dividerW / 2;
        Renderer renderer2 = gs2.canvas;
        int left14 = dividerX << 14;
        int top14 = dividerY << 14;
        int right14 = dividerX + dividerW << 14;
        int bottom14 = dividerY + dividerH << 14;
        renderer2.drawTexturedQuad(dividerImg, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, imageW << 14, imageH << 14, 16777215);
        TiledBitmap redLoad = this.redButtonImage;
        if (redLoad == null || !redLoad.loaded) {
            if (redLoad == null) {
                this.redButtonImage = new TiledBitmap();
            }
            this.redButtonImage.load("/delete_account_btn_red.png");
        }
        int panel = this.panelWidth;
        int buttonW = panel * 226 / 680;
        GameState gs3 = GS60_Android_Main.gameState;
        int buttonH = (gs3.screenWidth2 < gs3.viewHeight ? 41 : 61) * panelHeight / 468;
        int okX = MathHelpers.scaleOffsetProduct(panel, buttonW, 16, 32, this.offsetX);
        int innerTop4 = offsetY + topInset;
        int okY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop4);
        gs3.drawInView(okX, okY, buttonW, buttonH, okX, okY, buttonW, buttonH, 18000, 50, 0);
        TiledBitmap red = this.redButtonImage;
        int redW = red.width;
        int redH = red.height;
        int redCorner = redH / 3;
        GS60_Android_Main.gameState.drawNineSlice(red, okX, okY, buttonW, buttonH, redW, redH, redCorner, redCorner, 1, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
        GS60_Android_Main.gameState.drawText("OK", buttonW / 8 + okX, buttonH / 8 + okY, buttonW * 3 / 4, buttonH * 3 / 4, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    // Deletion canceled message
    public final void drawDeletionCanceled() {
        // Dialog 807 after a cancellation: fixed text and one red OK at 16/32 sending 18000.
        GameState gs = GS60_Android_Main.gameState;
        int screenH = gs.viewHeight;
        int screenW = gs.screenWidth2;
        int ratio = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
        int landscapeDivider = 35;
        int textScale = ((ratio <= 22937 ? (screenW <= screenH ? screenW : screenH) * 35 / 936 : (screenW <= screenH ? screenW : screenH) * 27 / 468) << 14) / gs.defaultFont.height;
        String text = new StringBuffer(4096)
                .append("Account deletion request\\has been successfully canceled.\\\\Your data will be preserved.\\\\You can continue using your account as usual.")
                .toString();
        GameState gs1 = GS60_Android_Main.gameState;
        if (gs1.screenWidth2 < gs1.viewHeight) {
            gs1.fontLarge.selectSlot(0, 7686970);
        } else {
            gs1.fontMedium.selectSlot(0, 7686970);
        }
        int innerW = contentWidth;
        long scaleLong = textScale;
        int textW = (int) (((long) (innerW << 14) << 14) / scaleLong) >> 14;
        int innerH = this.contentHeight;
        int textH = (int) (((long) (innerH << 14) << 14) / scaleLong) >> 14;
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        int innerLeft = this.offsetX + contentOffsetX;
        int centerX = innerW / 2 + innerLeft << 14;
        int innerTop = offsetY + topInset;
        renderer.pushTransform(textScale, textScale, centerX, innerH / 16 + innerTop << 14, 0);
        GameState gs2 = GS60_Android_Main.gameState;
        int innerLeft2 = this.offsetX + contentOffsetX;
        int textX = contentWidth / 2 + innerLeft2;
        int innerTop2 = offsetY + topInset;
        gs2.drawWrappedLine(true, text, textX, this.contentHeight / 16 + innerTop2, textW, textH, 0, gs2.defaultFont.height / 2, 1, -1);
        GS60_Android_Main.gameState.canvas.popTransform();
        TiledBitmap divider = this.dividerImage;
        if (divider == null || !divider.loaded) {
            if (divider == null) {
                this.dividerImage = new TiledBitmap();
            }
            this.dividerImage.load("/delete_account_divider.png");
        }
        TiledBitmap dividerImg = this.dividerImage;
        int imageW = dividerImg.width;
        int imageH = dividerImg.height;
        int dividerW = contentWidth * 8 / 10;
        int dividerH = imageH * dividerW / imageW;
        int innerTop3 = offsetY + topInset;
        int innerH2 = this.contentHeight;
        GameState gs3 = GS60_Android_Main.gameState;
        int dividerY = androidx.compose.ui.text.input.a_2.C(innerH2, gs3.screenWidth2 < gs3.viewHeight ? 39 : landscapeDivider, 48, innerTop3);
        int panelLeft = this.offsetX;
        int dividerX = this.panelWidth / 2 + panelLeft - dividerW / 2;
        Renderer renderer2 = gs3.canvas;
        int left14 = dividerX << 14;
        int top14 = dividerY << 14;
        int right14 = dividerX + dividerW << 14;
        int bottom14 = dividerY + dividerH << 14;
        renderer2.drawTexturedQuad(dividerImg, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, imageW << 14, imageH << 14, 16777215);
        TiledBitmap redLoad = this.redButtonImage;
        if (redLoad == null || !redLoad.loaded) {
            if (redLoad == null) {
                this.redButtonImage = new TiledBitmap();
            }
            this.redButtonImage.load("/delete_account_btn_red.png");
        }
        int panel = this.panelWidth;
        int buttonW = panel * 226 / 680;
        GameState gs4 = GS60_Android_Main.gameState;
        int buttonH = (gs4.screenWidth2 < gs4.viewHeight ? 41 : 61) * panelHeight / 468;
        // OK centered at 16/32 of the panel.
        int okX = MathHelpers.scaleOffsetProduct(panel, buttonW, 16, 32, this.offsetX);
        int innerTop4 = offsetY + topInset;
        int okY = MathHelpers.scaleOffsetProduct(this.contentHeight, buttonH, 23, 24, innerTop4);
        gs4.drawInView(okX, okY, buttonW, buttonH, okX, okY, buttonW, buttonH, 18000, 50, 0);
        TiledBitmap red = this.redButtonImage;
        int redW = red.width;
        int redH = red.height;
        int redCorner = redH / 3;
        GS60_Android_Main.gameState.drawNineSlice(red, okX, okY, buttonW, buttonH, redW, redH, redCorner, redCorner, 1, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(16777215, 16777215);
        GS60_Android_Main.gameState.drawText("OK", buttonW / 8 + okX, buttonH / 8 + okY, buttonW * 3 / 4, buttonH * 3 / 4, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    // Scrolling text page (about, rules, leaderboard info)
    public final void drawScrollText() {
        // scrollTrack belongs to GameState and is loaded here on first use.
        GameState gs = GS60_Android_Main.gameState;
        TiledBitmap track = gs.scrollTrack;
        if (track == null || !track.loaded) {
            if (track == null) {
                gs.scrollTrack = new TiledBitmap();
            }
            gs.scrollTrack.load("/m2_scrollbar_bg.png");
        }
        int trackW = GS60_Android_Main.gameState.scrollTrack.width;
        // Two track widths are kept at the right for the scrollbar when the text overflows.
        int barSpace = trackW * 2;
        // Clip pad is the stroke height times 3/210, scaled.
        int clipPad = (int) ((long) (leaderboardStrokeImage.height * 3 / 210 << 14) * getScale() >> 14) >> 14;
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        int panelLeft = this.offsetX;
        // Clipped to the content minus clipPad at top and bottom; the last canvas.popTransform of
        // this method follows it, the same pairing drawBackground uses.
        renderer.pushClip(contentOffsetX + panelLeft, offsetY + topInset + clipPad, contentWidth, contentHeight - clipPad * 2, 0);
        int delta = frameDelta;
        CellFrame frame = this.scroller;
        // Advances the scroller by the clamped frameDelta before its offset is read.
        frame.update(delta);
        GameState gs1 = GS60_Android_Main.gameState;
        int lineHeight = gs1.defaultFont.height;
        int panel = this.panelWidth;
        // textMargin on each side is 21/680 of the panel, and textTop, the gap above the text, is
        // 33/1000 of it.
        int textMargin = panel * 21 / 680;
        int textTop = panel * 33 / 1000;
        int screenH = gs1.viewHeight;
        int screenW = gs1.screenWidth2;
        int textScale = (((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937 ? (screenW <= screenH ? screenW : screenH) * 35 / 936
                : (screenW <= screenH ? screenW : screenH) * 27 / 468) << 14) / lineHeight;
        int innerW = contentWidth - barSpace;
        int margins = textMargin * 2;
        int textAreaW = innerW - margins;
        // Visible height is contentHeight minus four track widths.
        int visibleH = contentHeight - trackW * 4;
        long scaleLong = textScale;
        int textW = (int) (((long) (textAreaW << 14) << 14) / scaleLong) >> 14;
        int page = state;
        String text;
        // About text on 2, rules from analyticsLog on 6, fixed leaderboard help on 7, empty for
        // any other page.
        if (page == 2) {
            text = aboutText;
        } else if (page == 6) {
            text = gs1.analyticsLog.getString(rulesIndex + 23);
        } else if (page == 7) {
            text = "Welcome to the Leaderboards!\\\\This is where you'll set high scores, outrank your friends, and help your team reach the Top 10.\\\\Teams:\\Join a team and win as many games as you can! Whether you're Queen of Klondike, or a Jack of all Solitaire, every point you earn is a contribution to your team's overall score. Recruit your friends to build a massive Team and shoot to the top of the leaderboards. This tournament starts fresh every week!\\\\World:\\We'll track your top score for every game type and compare it to players from around the world. The red bar is called the heat bar, and it shows your percentile among all players.\\\\Friends:\\This is a leaderboard for you and players you know. Invite friends, family, and rivals to a solitaire competition that's as friendly or fierce as you want it to be! Post a new high score every day in the Daily rankings. The Weekly rankings are made up of your best score from each day.\\\\Previous Scores:\\Go here to see past leaderboard results. Previous Day will show the high scores you posted yesterday (or the last time you played). The totals of all the scores you posted that week will be shown under Previous Week.\\\\Notes:\\\\The week starts on Monday at 12:00 a.m. and runs until Sunday at 11:59 p.m. PT.\\\\Your starting team is based on location, but can be changed in the settings.\\Facebook login is required to participate in the World and Friends leaderboards.";
        } else {
            text = "";
        }
        // Wrapped height is measured with drawWrappedLine(false, ...) at unlimited height, then
        // converted to pixels, e.g. 2000 font units at scale 25395 are 3099 px.
        GameState gs2 = GS60_Android_Main.gameState;
        // Measure text height
        int textH = (int) ((gs2.drawWrappedLine(false, text, 0, 0, textW, 999999, 0, gs2.defaultFont.height / 2, 0, -1) << 14) * scaleLong >> 14) >> 14;
        int scrollY = 0;
        int overflow;
        // overflow is 0 when the text fits, else the negative excess.
        if (textH <= visibleH) {
            overflow = 0;
        } else {
            overflow = -(textH - visibleH);
        }
        int barWidth;
        if (overflow < 0) {
            // The rebuild happens only when needsRedraw is set, on show, page or width change;
            // with scrollChanged the start offset is restored, e.g. fraction 8192 with 1599 px of
            // excess gives 799.
            if (needsRedraw) {
                needsRedraw = false;
                if (scrollChanged) {
                    long fraction = scrollFraction << 14;
                    scrollChanged = false;
                    scrollY = (int) (fraction * (textH - visibleH) >> 14) >> 14;
                }
                frame.reset(8);
                frame.setBounds(this.offsetX + contentOffsetX, offsetY + topInset + textTop, textAreaW, visibleH);
                frame.setContent(1, textH, scrollY);
            }
            // Offset on axis 1 is read every frame, so drags and momentum show at once.
            scrollY = frame.getOffset(1);
            barWidth = barSpace;
        } else {
            // Fitting text gets the scrollbar space back in its wrap width.
            textW = (int) (((long) (contentWidth - margins << 14) << 14) / scaleLong) >> 14;
            barWidth = 0;
        }
        // Saves the position as a fraction, e.g. 400 px into 1599 px of excess gives 4098; text
        // shorter than the view gives 0.
        scrollFraction = (scrollY << 14) / (textH - visibleH);
        Renderer renderer2 = GS60_Android_Main.gameState.canvas;
        int innerLeft = this.offsetX + contentOffsetX;
        // Transform center moves left by half the bar width and up by scrollY.
        renderer2.pushTransform(textScale, textScale, contentWidth / 2 + innerLeft - barWidth / 2 << 14, offsetY + topInset + textTop - scrollY << 14, 0);
        GameState gs3 = GS60_Android_Main.gameState;
        int innerLeft2 = this.offsetX + contentOffsetX;
        gs3.drawWrappedLine(true, text, (contentWidth - textW - barWidth) / 2 + innerLeft2, offsetY + topInset + textTop - scrollY, textW, 999999, 0, gs3.defaultFont.height / 2, 0, -1);
        GS60_Android_Main.gameState.canvas.popTransform();
        // render scroll controls
        if (overflow < 0) {
            // Scrollbar only when the text overflows.
            int barX = this.offsetX + contentOffsetX + contentWidth;
            GameState gs4 = GS60_Android_Main.gameState;
            int trackW2 = gs4.scrollTrack.width;
            int barY = offsetY + topInset + barSpace;
            // Handle height is visibleH squared over textH, e.g. 1500 visible of 3099 gives 726.
            int handleH = visibleH * visibleH / (visibleH - overflow);
            // Track sits two track widths inside the content's right edge.
            gs4.drawScrollbar(barX - trackW2 * 2, barY, visibleH, handleH, MathHelpers.scaleDifference(handleH, visibleH, scrollY, overflow), trackW2, 16777215, 16777215);
        }
        GS60_Android_Main.gameState.canvas.popTransform();
    }

    // Leaderboard style frame
    public final void drawOuterFrame(int x, int y, int width, int height, int scale) {
        // Draws a panel-relative box as two nine-slice passes: the fill at alpha 128, then the
        // stroke at full alpha.
        TiledBitmap stroke = leaderboardStrokeImage;
        if (stroke == null || !stroke.loaded) {
            if (stroke == null) {
                leaderboardStrokeImage = new TiledBitmap();
            }
            leaderboardStrokeImage.load("/m2_leaderboard_outer_frame_stroke_color.png");
        }
        TiledBitmap fill = leaderboardFillImage;
        if (fill == null || !fill.loaded) {
            if (fill == null) {
                leaderboardFillImage = new TiledBitmap();
            }
            leaderboardFillImage.load("/m2_leaderboard_outer_frame_fill_color.png");
        }
        GameState gs = GS60_Android_Main.gameState;
        gs.canvas.alpha = 128;
        TiledBitmap fillImage = leaderboardFillImage;
        int left = offsetX + x;
        int top = offsetY + y;
        int fillW = fillImage.width;
        int fillH = fillImage.height;
        gs.drawNineSlice(fillImage, left, top, width, height, fillW, fillH, fillW / 3, fillH / 3, 1, 16777215, scale);
        GameState gs1 = GS60_Android_Main.gameState;
        // Alpha is set back to 255, since the canvas alpha would otherwise carry into later draws.
        gs1.canvas.alpha = 255;
        TiledBitmap strokeImage = leaderboardStrokeImage;
        int left2 = offsetX + x;
        int top2 = offsetY + y;
        int strokeW = strokeImage.width;
        int strokeH = strokeImage.height;
        gs1.drawNineSlice(strokeImage, left2, top2, width, height, strokeW, strokeH, strokeW / 3, strokeH / 3, 1, 16777215, scale);
    }

    // Panel background, frames and title
    public final void drawBackground() {
        // Loads the pattern, frame and border, tiles the pattern inside the frame, draws frame and
        // border, sets the content rectangle for the page, draws its outer frames and then the
        // title.
        TiledBitmap pattern = patternImage;
        if (pattern == null || !pattern.loaded) {
            if (pattern == null) {
                patternImage = new TiledBitmap();
            }
            patternImage.load("/m2__settings_pattern.png");
        }
        TiledBitmap frameLoad = frameImage;
        if (frameLoad == null || !frameLoad.loaded) {
            if (frameLoad == null) {
                frameImage = new TiledBitmap();
            }
            frameImage.load("/m2__pregame_frame.png");
        }
        TiledBitmap borderLoad = borderImage;
        if (borderLoad == null || !borderLoad.loaded) {
            if (borderLoad == null) {
                borderImage = new TiledBitmap();
            }
            borderImage.load("/m2__pregame_border.png");
        }
        int scale = getScale();
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        int panelLeft = this.offsetX;
        long frameInsetFixed = frameImage.height * 20 / 120 << 14;
        long scaleLong = scale;
        // Inset is the frame height times 20/120, scaled; the pattern is clipped inside it.
        int inset = (int) (frameInsetFixed * scaleLong >> 14) >> 14;
        int clipTop = this.offsetY + inset;
        int panel = this.panelWidth;
        int doubleInset = inset * 2;
        // The popTransform after the tiling loop ends this clip.
        renderer.pushClip(panelLeft + inset, clipTop, panel - doubleInset, this.panelHeight - doubleInset, 0);
        TiledBitmap patternTile = patternImage;
        int patternW = patternTile.width;
        int patternH = patternTile.height;
        int tileSize;
        // Tile the pattern over the panel
        for (int tileY = this.offsetY + ((int) ((frameImage.height * 20 / 120 << 14) * scaleLong >> 14) >> 14); tileY
                < this.offsetY + this.panelHeight - ((int) ((frameImage.height * 20 / 120 << 14) * scaleLong >> 14) >> 14); tileY = androidx.compose.ui.text.input.a_2.C(tileSize,
                100, 555, tileY)) {
            // Rows run from offsetY + inset to the bottom inset; each tile is panelWidth*100/555
            // px square, e.g. 180 on a 1000 px panel, and the next positions come from a_2.C with
            // 100 and 555.
            int tileX = this.offsetX;
            while (true) {
                int rowLeft = this.offsetX;
                tileSize = this.panelWidth;
                if (tileX >= rowLeft + tileSize) {
                    break;
                }
                Renderer tileRenderer = GS60_Android_Main.gameState.canvas;
                TiledBitmap tile = patternImage;
                int left14 = tileX << 14;
                int top14 = tileY << 14;
                int step = tileSize * 100 / 555;
                int right14 = step + tileX << 14;
                int bottom14 = step + tileY << 14;
                int pageNow = state;
                // Pattern tint depends on the page: one for support, one for about, one for the
                // rest.
                tileRenderer.drawTexturedQuad(tile, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, patternW << 14, patternH << 14,
                        pageNow == 4 ? 16633819 : pageNow == 2 ? 16763864 : 16770510);
                tileX = androidx.compose.ui.text.input.a_2.C(this.panelWidth, 100, 555, tileX);
            }
        }
        GS60_Android_Main.gameState.canvas.popTransform();
        TiledBitmap frame = frameImage;
        int frameW = frame.width;
        int frameH = frame.height;
        GameState gs = GS60_Android_Main.gameState;
        int left = this.offsetX;
        int top = this.offsetY;
        int panelW = this.panelWidth;
        int panelH = this.panelHeight;
        int cornerW = frameW / 3;
        int cornerH = frameH / 3;
        int current = state;
        // Frame tint differs for pages 4 and 2.
        gs.drawNineSlice(frame, left, top, panelW, panelH, frameW, frameH, cornerW, cornerH, 1, current != 4 && current != 2 ? 16694658 : 16750993, scale);
        TiledBitmap border = borderImage;
        int borderW = border.width;
        int borderH = border.height;
        GS60_Android_Main.gameState.drawNineSlice(border, this.offsetX, this.offsetY, this.panelWidth, this.panelHeight, borderW, borderH, borderW / 3, borderH / 3, 1, 16777215, scale);
        int page = state;
        int defaultTitle = 700;
        // Settings: a toggle frame and a button frame, stacked in portrait and side by side in
        // landscape. Example portrait, normal screen, base 1000, five rows: toggles 840x570 at 160
        // from the top, buttons 840x415 at 760.
        if (page == 0) {
            // Settings: toggles frame and buttons frame
            GameState gs1 = GS60_Android_Main.gameState;
            int screenW = gs1.screenWidth2;
            int screenH = gs1.viewHeight;
            int rows = toggleCount;
            if (screenW < screenH) {
                if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                    int base = this.baseSize;
                    int innerW = contentWidth = base * 840 / 1000;
                    contentHeight = (rows <= 3 ? 510 : 570) * base / 1000;
                    secondWidth = innerW;
                    secondHeight = (rows <= 3 ? 455 : 415) * base / 1000;
                    this.topInset = base * 160 / 1000;
                    secondOffsetY = base * (rows <= 3 ? 690 : 760) / 1000;
                } else {
                    int base = this.baseSize;
                    int innerW = contentWidth = base * 850 / 1000;
                    contentHeight = base * 611 / 1000;
                    secondWidth = innerW;
                    secondHeight = base * 424 / 1000;
                    this.topInset = base * 180 / 1000;
                    secondOffsetY = base * 820 / 1000;
                }
                // In portrait both frames share the same centered x.
                secondOffsetX = contentOffsetX = (this.panelWidth - contentWidth) / 2;
            } else {
                int ratio = screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH;
                int shortHeight = 530;
                if (ratio <= 22937) {
                    int base = this.baseSize;
                    int innerW = contentWidth = base * 406 / 1000;
                    contentHeight = (rows > 3 ? 700 : shortHeight) * base / 1000;
                    contentOffsetX = base * 80 / 1000;
                    this.topInset = base * 160 / 1000;
                    secondOffsetY = base * 67 / 1000;
                    secondWidth = innerW;
                    secondHeight = base * 793 / 1000;
                } else {
                    int base = this.baseSize;
                    int innerW = contentWidth = base * 403 / 1000;
                    contentHeight = (rows > 3 ? 719 : shortHeight) * base / 1000;
                    contentOffsetX = base * 83 / 1000;
                    this.topInset = base * 163 / 1000;
                    secondOffsetY = base * 67 / 1000;
                    secondWidth = innerW;
                    secondHeight = base * 815 / 1000;
                }
                // In landscape the button frame sits at the right with the same margin as the
                // toggle frame on the left.
                secondOffsetX = this.panelWidth - secondWidth - contentOffsetX;
            }
            drawOuterFrame(contentOffsetX, this.topInset, contentWidth, contentHeight, scale);
            drawOuterFrame(secondOffsetX, secondOffsetY, secondWidth, secondHeight, scale);
        } else if (page == 5) {
            GameState gs1 = GS60_Android_Main.gameState;
            if (gs1.screenWidth2 < gs1.viewHeight) {
                // Rules list topInset is 200 or 170 thousandths of the panel width.
                this.topInset = this.panelWidth * 200 / 1000;
            } else {
                this.topInset = this.panelWidth * 170 / 1000;
            }
            // Side inset is twice the scaled border part plus the frame part, and the content is
            // centered.
            int sideInset = ((int) ((long) (borderImage.height * 17 / 210 << 14) * getScale() >> 14) >> 14) * 2
                    + ((int) ((frameImage.height * 28 / 120 << 14) * scaleLong >> 14) >> 14);
            int panel2 = this.panelWidth;
            int innerW = panel2 - sideInset * 2;
            contentWidth = innerW;
            int panelH2 = this.panelHeight;
            int insetTop = this.topInset;
            int innerH = contentHeight = panelH2 - insetTop - sideInset;
            drawOuterFrame(contentOffsetX = panel2 / 2 - innerW / 2, insetTop, innerW, innerH, scale);
        } else if (page != 6 && page != 7) {
            if (page == 4) {
                // Support sets only topInset; paint draws its own frame.
                this.topInset = this.panelWidth * 2038 / 10000;
            } else {
                GameState gs1 = GS60_Android_Main.gameState;
                if (gs1.screenWidth2 < gs1.viewHeight) {
                    // FAQ, deletion dialogs and any other page: content 749/1000 of the panel wide
                    // and 800 (portrait) or 700 thousandths of its height.
                    contentHeight = this.panelHeight * 800 / 1000;
                    int panel2 = this.panelWidth;
                    int innerW = contentWidth = panel2 * 749 / 1000;
                    contentOffsetX = panel2 / 2 - innerW / 2;
                    this.topInset = panel2 * 160 / 1000;
                } else {
                    contentHeight = this.panelHeight * 700 / 1000;
                    int panel2 = this.panelWidth;
                    int innerW = contentWidth = panel2 * 749 / 1000;
                    contentOffsetX = panel2 / 2 - innerW / 2;
                    this.topInset = panel2 * 160 / 1000;
                }
                drawOuterFrame(contentOffsetX, this.topInset, contentWidth, contentHeight, scale);
            }
        } else {
            GameState gs1 = GS60_Android_Main.gameState;
            int screenW = gs1.screenWidth2;
            int screenH = gs1.viewHeight;
            if (screenW < screenH) {
                // Pages 6 and 7: topInset is 1830 or 1482 ten-thousandths of baseSize, the same
                // values in both orientations.
                if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                    this.topInset = this.baseSize * 1830 / 10000;
                } else {
                    this.topInset = this.baseSize * 1482 / 10000;
                }
            } else if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                this.topInset = this.baseSize * 1830 / 10000;
            } else {
                this.topInset = this.baseSize * 1482 / 10000;
            }
            int sideInset = ((int) ((long) (borderImage.height * 17 / 210 << 14) * getScale() >> 14) >> 14) * 2
                    + ((int) ((frameImage.height * 28 / 120 << 14) * scaleLong >> 14) >> 14);
            int panel2 = this.panelWidth;
            int innerW = panel2 - sideInset * 2;
            contentWidth = innerW;
            int panelH2 = this.panelHeight;
            int insetTop = this.topInset;
            int innerH = contentHeight = panelH2 - insetTop - sideInset;
            drawOuterFrame(contentOffsetX = panel2 / 2 - innerW / 2, insetTop, innerW, innerH, scale);
        }
        // Title
        int panel4 = this.panelWidth;
        GameState gs2 = GS60_Android_Main.gameState;
        int screenH2 = gs2.viewHeight;
        int screenW2 = gs2.screenWidth2;
        // Title height defaults to 700/10000 of the panel width, or 630 on page 6 with a normal
        // screen; pages 4 and 2 use 920, and settings has its own value per screen shape.
        int titleH = ((screenH2 > screenW2 ? (screenH2 << 14) / screenW2 : (screenW2 << 14) / screenH2) <= 22937 && state == 6 ? 630 : defaultTitle) * panel4 / 10000;
        int page2 = state;
        if (page2 != 4 && page2 != 2) {
            if (page2 == 0) {
                if (screenW2 < screenH2) {
                    if ((screenH2 > screenW2 ? (screenH2 << 14) / screenW2 : (screenW2 << 14) / screenH2) <= 22937) {
                        titleH = panel4 * 800 / 10000;
                    } else {
                        titleH = panel4 * 910 / 10000;
                    }
                } else if ((screenH2 > screenW2 ? (screenH2 << 14) / screenW2 : (screenW2 << 14) / screenH2) <= 22937) {
                    titleH = panel4 * 760 / 10000;
                } else {
                    titleH = panel4 * 720 / 10000;
                }
            }
        } else {
            titleH = panel4 * 920 / 10000;
        }
        TiledBitmap strokeLoad = leaderboardStrokeImage;
        if (strokeLoad == null || !strokeLoad.loaded) {
            if (strokeLoad == null) {
                leaderboardStrokeImage = new TiledBitmap();
            }
            leaderboardStrokeImage.load("/m2_leaderboard_outer_frame_stroke_color.png");
        }
        // Title sits between the frame's top slice and topInset, placed with a_2.C.
        int titleInset = ((int) ((long) (leaderboardStrokeImage.height * 5 / 210 << 14) * getScale() >> 14) >> 14)
                + ((int) ((frameImage.height * 28 / 120 << 14) * scaleLong >> 14) >> 14);
        int top4 = this.offsetY;
        // Title y comes from a_2.C over the band between titleInset and topInset.
        int titleY = androidx.compose.ui.text.input.a_2.C(titleH, 54, 100, (titleInset + this.topInset) / 2 + top4);
        int page3 = state;
        // Title color for pages 4 and 2 differs from the rest.
        int titleColor = page3 != 4 && page3 != 2 ? 13132047 : 9327950;
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, titleColor);
        int page4 = state;
        String[] titles = labels;
        if (page4 != 5 && page4 != 6) {
            GameState gs3 = GS60_Android_Main.gameState;
            if (gs3.screenWidth2 < gs3.viewHeight) {
                // Portrait titles and the page 8 title span the whole panel width.
                gs3.drawText(titles[page4], this.offsetX, titleY, this.panelWidth, titleH, 1);
            } else if (page4 == 8) {
                gs3.drawText(titles[page4], this.offsetX, titleY, this.panelWidth, titleH, 1);
            } else {
                String title = titles[page4];
                int left4 = this.offsetX;
                int innerW = contentWidth;
                // The landscape box is shifted so its center lies over the toggle frame. Example:
                // offsetX 100, contentOffsetX 80, content 400, second frame at 500 with width 400
                // (panel 980): box left is -110 and its center 380, equal to 100 + 80 + 200.
                gs3.drawText(title, left4 - innerW / 2 - (secondOffsetX - contentOffsetX - innerW) / 2, titleY, this.panelWidth, titleH, 1);
            }
        } else {
            String title;
            String subtitle;
            // Page 6 title is the game name at analyticsLog rulesIndex + 6 with labels[5] below;
            // page 5 shows labels[5] with "choose game below:".
            if (page4 == 6) {
                title = GS60_Android_Main.gameState.analyticsLog.getString(rulesIndex + 6);
                subtitle = titles[5];
            } else {
                title = titles[5];
                subtitle = "choose game below:";
            }
            GameState gs3 = GS60_Android_Main.gameState;
            int screenH3 = gs3.viewHeight;
            int screenW3 = gs3.screenWidth2;
            // Subtitle is 63% of the title height on page 6 with a normal screen, else 70%.
            int subtitleH = ((screenH3 > screenW3 ? (screenH3 << 14) / screenW3 : (screenW3 << 14) / screenH3) <= 22937 && state == 6 ? titleH * 63 : titleH * 70)
                    / 100;
            int titleInset2 = ((int) ((long) (borderImage.height * 5 / 210 << 14) * getScale() >> 14) >> 14) * 2
                    + ((int) ((frameImage.height * 28 / 120 << 14) * scaleLong >> 14) >> 14);
            // Lines overlap by 8% of their total height, and spacing is a third of what is left
            // between titleInset2 and topInset.
            int overlap = (subtitleH + titleH) * 8 / 100;
            int spacing = (this.topInset - titleInset2 - titleH - subtitleH + overlap) / 3;
            int titleTop = this.offsetY + titleInset2 + spacing;
            GS60_Android_Main.gameState.drawText(title, this.offsetX, titleTop, this.panelWidth, titleH, 1);
            GS60_Android_Main.gameState.drawText(subtitle, this.offsetX, spacing + titleH - overlap + titleTop, this.panelWidth, subtitleH, 1);
        }
    }

    // Settings page: toggles and buttons
    public final void drawSettings() {
        // Lays out the toggle column in the content frame and the button grid in the second frame;
        // both are set by drawBackground for page 0.
        TiledBitmap toggleLoad = settingsButtonImage;
        if (toggleLoad == null || !toggleLoad.loaded) {
            if (toggleLoad == null) {
                settingsButtonImage = new TiledBitmap();
            }
            settingsButtonImage.load("/m2_settings_btn.png");
        }
        int defaultToggleH = panelHeight * 35 / 498;
        TiledBitmap toggleImage = settingsButtonImage;
        int imageW = toggleImage.width;
        int imageHalfH = toggleImage.height / 2;
        int defaultToggleW = defaultToggleH * imageW / imageHalfH;
        GameState gs = GS60_Android_Main.gameState;
        // A team exists when curStateId is at least 1; it adds the Change Team button.
        int hasTeams = gs.curStateId >= 1 ? 1 : 0;
        int screenW = gs.screenWidth2;
        int screenH = gs.viewHeight;
        int topPad;
        int rowHeight;
        int buttonSidePad;
        int bottomPad;
        int sidePad;
        int toggleW;
        int toggleH;
        int labelH;
        int labelGap;
        int buttonTopPad;
        // Portrait puts label and toggle side by side, so a row is one toggle high; landscape puts
        // the label above, so a row adds label height and gap.
        if (screenW < screenH) {
            if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                int panel = this.panelWidth;
                toggleW = panel * 310 / 1000;
                labelH = panel * 57 / 1000;
                topPad = panel * 20 / 1000;
                buttonSidePad = panel * 23 / 1000;
                buttonTopPad = panel * 15 / 1000;
                labelGap = panel * 63 / 1217;
            } else {
                int panel = this.panelWidth;
                toggleW = panel * 308 / 1000;
                labelH = panel * 55 / 1000;
                topPad = panel * 20 / 1000;
                labelGap = panel * 15 / 693;
                buttonSidePad = topPad;
                buttonTopPad = buttonSidePad;
            }
            rowHeight = imageHalfH * toggleW / imageW;
            toggleH = rowHeight;
            bottomPad = topPad;
            sidePad = bottomPad;
        } else {
            if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                int panel = this.panelWidth;
                toggleW = panel * 250 / 1000;
                labelH = panel * 50 / 1000;
                topPad = panel * 15 / 1000;
                bottomPad = panel * 20 / 1000;
                labelGap = panel * 5 / 1000;
                buttonTopPad = labelGap;
                sidePad = topPad;
                buttonSidePad = bottomPad;
            } else {
                int panel = this.panelWidth;
                toggleW = panel * 250 / 1000;
                labelH = panel * 45 / 1000;
                sidePad = panel * 26 / 1000;
                bottomPad = panel * 10 / 1000;
                buttonSidePad = panel * 17 / 1000;
                buttonTopPad = buttonSidePad;
                topPad = bottomPad;
                labelGap = 0;
            }
            toggleH = imageHalfH * toggleW / imageW;
            rowHeight = toggleH + labelH + labelGap;
        }
        int rows = toggleCount;
        // Fewer rows get more padding: 3 or less adds 0.3 toggle heights, 4 and 5 add (6 - rows) *
        // 0.3.
        if (rows <= 3) {
            int extra = toggleH * 3 / 10;
            topPad += extra;
            bottomPad += extra;
        } else if (rows < 6) {
            int extra = (6 - rows) * toggleH * 3 / 10;
            topPad += extra;
            bottomPad += extra;
        }
        int rowWidth = contentWidth - sidePad * 2;
        // The leftover height is split into rows - 1 gaps, e.g. height 570, toggle 80, five rows
        // with pads 44 each: (570 - 88 - 400) / 4 = 20.
        int rowGap = (contentHeight - topPad - bottomPad - rows * rowHeight) / (rows - 1);
        int rowY = offsetY + topInset + topPad;
        int rowX = offsetX + contentOffsetX + sidePad;
        // Five toggles in fixed order, each with the command onProgress flips.
        drawToggle("Music:", "ON", "OFF", 1056, rowX, rowY, rowWidth, toggleW, toggleH, labelH, labelGap, gs.soundManager.musicEnabled);
        int rowStride = rowHeight + rowGap;
        int soundY = rowY + rowStride;
        drawToggle("Sound Effects:", "ON", "OFF", 1057, rowX, soundY, rowWidth, toggleW, toggleH, labelH, labelGap, GS60_Android_Main.gameState.soundManager.effectsEnabled);
        int autoY = soundY + rowStride;
        drawToggle("Auto-Complete:", "ON", "OFF", 1061, rowX, autoY, rowWidth, toggleW, toggleH, labelH, labelGap, GS60_Android_Main.gameState.undoAllowed);
        int speedY = autoY + rowStride;
        drawToggle("Card Speed:", "FAST", "NORMAL", 1066, rowX, speedY, rowWidth, toggleW, toggleH, labelH, labelGap, GS60_Android_Main.gameState.hasScoreBonus);
        drawToggle("Notifications:", "ON", "OFF", 1062, rowX, speedY + rowStride, rowWidth, toggleW, toggleH, labelH, labelGap, !GS60_Android_Main.gameState.hintsEnabled);
        // Buttons frame
        int buttonAreaW = secondWidth - buttonSidePad * 2;
        int buttonAreaH = secondHeight - buttonTopPad * 2;
        int buttonCount;
        // lastButton ends up equal to the number of buttons drawn: Ad Free, Support and Rules,
        // Change Team with a team, Manage Logins, and Consent when required.
        if (hasTeams != 0) {
            buttonCount = 6;
        } else {
            buttonCount = 5;
        }
        ConsentInformation.PrivacyOptionsRequirementStatus privacyStatus = GS60_Android_Main.instance.getConsentInfo().getPrivacyOptionsRequirementStatus();
        ConsentInformation.PrivacyOptionsRequirementStatus required = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        if (privacyStatus == required) {
            buttonCount++;
        }
        int lastButton = buttonCount - 1;
        GameState gs1 = GS60_Android_Main.gameState;
        int screenW1 = gs1.screenWidth2;
        int screenH1 = gs1.viewHeight;
        int buttonGap;
        int rightX;
        int buttonW;
        int buttonH;
        int leftX;
        if (screenW1 < screenH1) {
            if ((screenH1 > screenW1 ? (screenH1 << 14) / screenW1 : (screenW1 << 14) / screenH1) <= 22937) {
                int panel = this.panelWidth;
                buttonW = panel * 395 / 1000;
                buttonH = panel * 120 / 1000;
            } else {
                int panel = this.panelWidth;
                buttonW = panel * 396 / 1000;
                buttonH = panel * 118 / 1000;
            }
            // Portrait uses two columns of buttonCount/2 rows, e.g. 6 gives 3 rows for 5 buttons.
            int buttonRows = buttonCount / 2;
            buttonGap = (buttonAreaH - buttonRows * buttonH) / (buttonRows - 1);
            leftX = offsetX + secondOffsetX + buttonSidePad;
            // The right column is aligned to the right edge of the button area.
            rightX = leftX + buttonW + (buttonAreaW - buttonW * 2);
            // With four buttons the gap is halved and a quarter of the old gap is added at the
            // top, pulling the two rows together.
            if (lastButton < 5) {
                buttonTopPad = buttonGap / 4 + buttonTopPad;
                buttonGap /= 2;
            }
            if (rows <= 3) {
                // With three toggle rows or fewer, the gap is adjusted through a_2.C with
                // baseSize.
                buttonGap = androidx.compose.ui.text.input.a_2.C(baseSize, 10, 1000, buttonGap);
            }
        } else {
            if ((screenH1 > screenW1 ? (screenH1 << 14) / screenW1 : (screenW1 << 14) / screenH1) <= 22937) {
                int panel = this.panelWidth;
                buttonW = panel * 370 / 1000;
                buttonH = panel * 110 / 1000;
            } else {
                int panel = this.panelWidth;
                buttonW = panel * 370 / 1000;
                buttonH = panel * 112 / 1000;
            }
            // Landscape uses one column: lastButton buttons with lastButton - 1 gaps, e.g. 5
            // buttons share the leftover in 4 gaps.
            buttonCount -= 2;
            buttonGap = (buttonAreaH - lastButton * buttonH) / buttonCount;
            leftX = offsetX + secondOffsetX + buttonSidePad;
            rightX = leftX;
        }
        int textPad = buttonH * 25 / 100;
        gs1.fontLarge.selectSlot(0, 16777215);
        int scale = getScale();
        TiledBitmap greenLoad = greenButtonImage;
        if (greenLoad == null || !greenLoad.loaded) {
            if (greenLoad == null) {
                greenButtonImage = new TiledBitmap();
            }
            greenButtonImage.load("/m2_action_green_third_btn.png");
        }
        TiledBitmap green = greenButtonImage;
        int greenW = green.width;
        int greenH = green.height;
        GameState gs2 = GS60_Android_Main.gameState;
        // Slot to row: slot/2 in portrait and slot/1 in landscape; even slots go left and odd
        // right, and in landscape leftX equals rightX.
        int firstRow = 0 / (gs2.screenWidth2 < gs2.viewHeight ? 2 : 1);
        int rowPitch = buttonGap + buttonH;
        int adFreeY = firstRow * rowPitch + offsetY + secondOffsetY + buttonTopPad;
        // Ad Free in slot 0 sends 1064.
        gs2.drawInView(leftX, adFreeY, buttonW, buttonH, leftX, adFreeY, buttonW, buttonH, 1064, 50, 0);
        GS60_Android_Main.gameState.drawNineSlice(greenButtonImage, leftX, adFreeY, buttonW, buttonH, greenW, greenH, greenW / 3, greenH / 3, 1, 16777215, scale);
        GameState gs3 = GS60_Android_Main.gameState;
        int leftTextX = leftX + textPad;
        int doublePad = textPad * 2;
        int textW = buttonW - doublePad;
        int textH = buttonH - doublePad;
        gs3.drawText("Ad Free", leftTextX, adFreeY + textPad, textW, textH, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        TiledBitmap thirdLoad = thirdButtonImage;
        if (thirdLoad == null || !thirdLoad.loaded) {
            if (thirdLoad == null) {
                thirdButtonImage = new TiledBitmap();
            }
            thirdButtonImage.load("/m2_action_third_btn.png");
        }
        TiledBitmap third = thirdButtonImage;
        int thirdW = third.width;
        int thirdH = third.height;
        GameState gs4 = GS60_Android_Main.gameState;
        int supportY = 1 / (gs4.screenWidth2 < gs4.viewHeight ? 2 : 1) * rowPitch + offsetY + secondOffsetY + buttonTopPad;
        // Support in slot 1 sends 18006.
        gs4.drawInView(rightX, supportY, buttonW, buttonH, rightX, supportY, buttonW, buttonH, 18006, 50, 0);
        GameState gs5 = GS60_Android_Main.gameState;
        TiledBitmap thirdImage = thirdButtonImage;
        int thirdCornerW = thirdW / 3;
        int thirdCornerH = thirdH / 3;
        gs5.drawNineSlice(thirdImage, rightX, supportY, buttonW, buttonH, thirdW, thirdH, thirdCornerW, thirdCornerH, 1, 16777215, scale);
        GS60_Android_Main.gameState.drawText("Support", rightX + textPad, supportY + textPad, textW, textH, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        GameState gs6 = GS60_Android_Main.gameState;
        int rulesY = 2 / (gs6.screenWidth2 < gs6.viewHeight ? 2 : 1) * rowPitch + offsetY + secondOffsetY + buttonTopPad;
        // Rules & Scoring in slot 2 sends 18007.
        gs6.drawInView(leftX, rulesY, buttonW, buttonH, leftX, rulesY, buttonW, buttonH, 18007, 50, 0);
        GS60_Android_Main.gameState.drawNineSlice(thirdButtonImage, leftX, rulesY, buttonW, buttonH, thirdW, thirdH, thirdCornerW, thirdCornerH, 1, 16777215, scale);
        GS60_Android_Main.gameState.drawText("Rules & Scoring", leftTextX, rulesY + textPad, textW, textH, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        GameState gs7 = GS60_Android_Main.gameState;
        int loginsIndex;
        // With a team, slot 3 is Change Team and Manage Logins moves to slot 4.
        if (gs7.curStateId >= 1) {
            // Change Team button with the team icon
            int teamY = 3 / (gs7.screenWidth2 < gs7.viewHeight ? 2 : 1) * rowPitch + offsetY + secondOffsetY + buttonTopPad;
            gs7.drawInView(rightX, teamY, buttonW, buttonH, rightX, teamY, buttonW, buttonH, 18008, 50, 0);
            GS60_Android_Main.gameState.drawNineSlice(thirdButtonImage, rightX, teamY, buttonW, buttonH, thirdW, thirdH, thirdCornerW, thirdCornerH, 1, 16777215, scale);
            GameState gs8 = GS60_Android_Main.gameState;
            // Flag index from loadMenuIcon(curStateId) selects the image in flagImages.
            int team = gs8.adController.loadMenuIcon(gs8.curStateId);
            int thirdImageW = thirdButtonImage.width;
            long borderFixed = thirdImageW * 26 / 60 << 14;
            long scaleLong = scale;
            // Icon height is the button height minus the scaled border (26/60 of the button image
            // width); the width keeps the aspect.
            int iconH = buttonH - ((int) (borderFixed * scaleLong >> 14) >> 14);
            GameState gs9 = GS60_Android_Main.gameState;
            // The icon is picked by loadMenuIcon(curStateId).
            TiledBitmap icon = gs9.adController.flagImages[team];
            int iconImageW = icon.width;
            int iconImageH = icon.height;
            int iconW = iconImageW * iconH / iconImageH;
            int iconPad = (buttonH - iconH) / 2;
            // Icon sits 90% of the vertical pad from the left edge, nudged down by 1/60 of the
            // image width, scaled.
            int iconInset = iconPad * 9 / 10;
            int iconX = rightX + iconInset;
            int iconY = teamY + iconPad + ((int) ((thirdImageW / 60 << 14) * scaleLong >> 14) >> 14);
            Renderer renderer = gs9.canvas;
            int left14 = iconX << 14;
            int top14 = iconY << 14;
            int iconRight = iconX + iconW;
            int right14 = iconRight << 14;
            int bottom14 = iconY + iconH << 14;
            renderer.drawTexturedQuad(icon, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, 0, iconImageW << 14, iconImageH << 14, 16777215);
            int teamTextPad = buttonH * 27 / 100;
            // Text starts a quarter pad right of the icon and fills the rest of the button.
            int teamTextY = androidx.compose.ui.text.input.a_2.C(teamTextPad, 95, 100, teamY);
            loginsIndex = 4;
            int teamTextGap = iconPad / 4;
            GS60_Android_Main.gameState.drawText("Change Team", iconRight + teamTextGap, teamTextY, buttonW - iconW - iconInset * 2 - teamTextGap, buttonH - teamTextPad * 2, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
        } else {
            loginsIndex = 3;
        }
        int loginsX;
        // Manage Logins takes the next slot, left when even and right when odd.
        if (loginsIndex % 2 == 0) {
            loginsX = leftX;
        } else {
            loginsX = rightX;
        }
        GameState gs10 = GS60_Android_Main.gameState;
        int loginsY = loginsIndex / (gs10.screenWidth2 < gs10.viewHeight ? 2 : 1) * rowPitch + offsetY + secondOffsetY + buttonTopPad;
        int consentIndex = loginsIndex + 1;
        // Manage Logins sends 1063.
        gs10.drawInView(loginsX, loginsY, buttonW, buttonH, loginsX, loginsY, buttonW, buttonH, 1063, 50, 0);
        GameState gs11 = GS60_Android_Main.gameState;
        TiledBitmap fillLoad = gs11.actionFillImage;
        if (fillLoad == null || !fillLoad.loaded) {
            if (fillLoad == null) {
                gs11.actionFillImage = new TiledBitmap();
            }
            gs11.actionFillImage.load("/m2_action_btn_fill.png");
        }
        GameState gs12 = GS60_Android_Main.gameState;
        TiledBitmap strokeLoad = gs12.actionStrokeImage;
        if (strokeLoad == null || !strokeLoad.loaded) {
            if (strokeLoad == null) {
                gs12.actionStrokeImage = new TiledBitmap();
            }
            gs12.actionStrokeImage.load("/m2_action_btn_stroke.png");
        }
        GameState gs13 = GS60_Android_Main.gameState;
        TiledBitmap fillImage = gs13.actionFillImage;
        int fillW = fillImage.width;
        int fillH = fillImage.height;
        int fillCornerW = fillW / 3;
        int fillCornerH = fillH / 3;
        // Fill is tinted and drawn first, then the stroke with the same slice sizes.
        gs13.drawNineSlice(fillImage, loginsX, loginsY, buttonW, buttonH, fillW, fillH, fillCornerW, fillCornerH, 1, 3492990, scale);
        GameState gs14 = GS60_Android_Main.gameState;
        gs14.drawNineSlice(gs14.actionStrokeImage, loginsX, loginsY, buttonW, buttonH, fillW, fillH, fillCornerW, fillCornerH, 1, 16777215, scale);
        TiledBitmap unlockLoad = this.unlockButtonImage;
        if (unlockLoad == null || !unlockLoad.loaded) {
            if (unlockLoad == null) {
                this.unlockButtonImage = new TiledBitmap();
            }
            this.unlockButtonImage.load("/m2_home_generic_unlock_button.png");
        }
        TiledBitmap unlock = this.unlockButtonImage;
        int unlockW = unlock.width;
        GameState gs15 = GS60_Android_Main.gameState;
        int actionW = gs15.actionFillImage.width;
        int insetBase = actionW * 7 / 120;
        long uiScale = gs15.uiScale;
        // Lock geometry uses gameState.uiScale, not getScale.
        int lockInset = (int) ((insetBase << 14) * uiScale >> 14) >> 14;
        // Lock size is 60% of the button height minus two scaled insets.
        int lockSize = (buttonH - ((int) ((actionW * 10 / 120 << 14) * uiScale >> 14) >> 14) * 2) * 6 / 10;
        int lockOffsetX = lockSize / 4 + lockInset;
        int lockOffsetY = (buttonH - lockSize) / 2;
        int lockX = loginsX + lockOffsetX;
        int lockY = loginsY + lockOffsetY;
        Renderer lockRenderer = gs15.canvas;
        int lockLeft14 = lockX << 14;
        int lockTop14 = lockY << 14;
        int lockRight = lockX + lockSize;
        int lockRight14 = lockRight << 14;
        int lockBottom14 = lockY + lockSize << 14;
        int unlockW14 = unlockW << 14;
        lockRenderer.drawTexturedQuad(unlock, lockLeft14, lockTop14, lockRight14, lockTop14, lockLeft14, lockBottom14, lockRight14, lockBottom14, 0, 0, unlockW14, unlockW14, 16777215);
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 16777215);
        int loginsTextX = lockSize / 10 + lockRight;
        // Label to the right of the lock, one tenth of the lock size away.
        GS60_Android_Main.gameState.drawText("Manage Logins", loginsTextX, lockY, buttonW - lockSize - lockOffsetX * 2 - lockInset, lockSize, 1);
        GS60_Android_Main.gameState.canvas.popTransform();
        // Consent settings takes the slot after Manage Logins only when privacy options are
        // REQUIRED; leftX is switched to the right column for an odd slot.
        if (GS60_Android_Main.instance.getConsentInfo().getPrivacyOptionsRequirementStatus() == required) {
            if (consentIndex % 2 != 0) {
                leftX = rightX;
            }
            GameState gs16 = GS60_Android_Main.gameState;
            int consentY = consentIndex / (gs16.screenWidth2 < gs16.viewHeight ? 2 : 1) * rowPitch + offsetY + secondOffsetY + buttonTopPad;
            gs16.drawInView(leftX, consentY, buttonW, buttonH, leftX, consentY, buttonW, buttonH, 18010, 50, 0);
            GS60_Android_Main.gameState.drawNineSlice(thirdButtonImage, leftX, consentY, buttonW, buttonH, thirdW, thirdH, thirdCornerW, thirdCornerH, 1, 16777215, scale);
            GS60_Android_Main.gameState.drawText("Consent settings", leftX + textPad, consentY + textPad, textW, textH, 1);
            GS60_Android_Main.gameState.canvas.popTransform();
        }
    }

    // Labelled on/off toggle
    public final void drawToggle(String label, String onText, String offText, int cmd, int x, int y, int width, int toggleW, int toggleH, int labelH, int gap,
            boolean enabled) {
        // Draws one settings row: the label, then a two-state switch whose shown half follows
        // enabled, with the command passed to drawInView.
        TiledBitmap toggle = settingsButtonImage;
        int imageW = toggle.width;
        int halfH = toggle.height / 2;
        GameState gs = GS60_Android_Main.gameState;
        int screenW = gs.screenWidth2;
        int screenH = gs.viewHeight;
        int toggleX;
        int labelY;
        if (screenW < screenH) {
            // label left, toggle right
            labelY = MathHelpers.scaleAndOffset(toggleH, labelH, 2, y);
            // In portrait the label keeps 467/943 of the row (277/529 on tall screens), and the
            // switch starts gap pixels after it.
            if ((screenH > screenW ? (screenH << 14) / screenW : (screenW << 14) / screenH) <= 22937) {
                width = width * 467 / 943;
            } else {
                width = width * 277 / 529;
            }
            // The label is centered vertically against the switch through labelY.
            toggleX = x + width + gap;
        } else {
            // label above toggle
            toggleX = MathHelpers.scaleAndOffset(width, toggleW, 2, x);
            labelY = y;
            y = y + labelH + gap;
        }
        // The switch's touch area gets cmd, which onProgress flips and saves.
        gs.drawInView(toggleX, y, toggleW, toggleH, toggleX, y, toggleW, toggleH, cmd, 50, 0);
        Renderer renderer = GS60_Android_Main.gameState.canvas;
        TiledBitmap image = settingsButtonImage;
        int left14 = toggleX << 14;
        int top14 = y << 14;
        int right = toggleX + toggleW;
        int right14 = right << 14;
        int bottom14 = y + toggleH << 14;
        // Upper half is off, lower half is on
        renderer.drawTexturedQuad(image, left14, top14, right14, top14, left14, bottom14, right14, bottom14, 0, (enabled ? halfH : 0) << 14, imageW << 14, halfH << 14, 16777215);
        GameState gs1 = GS60_Android_Main.gameState;
        int screenH1 = gs1.viewHeight;
        int screenW1 = gs1.screenWidth2;
        // Switch text is 62/76 of the switch height, or 64/76 on tall screens.
        int textH = ((screenH1 > screenW1 ? (screenH1 << 14) / screenW1 : (screenW1 << 14) / screenH1) <= 22937 ? 62 : 64) * toggleH / 76;
        int textPad = (toggleH - textH) / 2;
        Font2 font = gs1.fontLarge;
        int current = state;
        // Switch text uses the same per-page tint as the background pattern.
        font.selectSlot(current == 4 ? 16633819 : current == 2 ? 16763864 : 16770510, 16777215);
        // The knob takes 97/179 of the switch; ON text sits in its right part, OFF text in its
        // left.
        int knobW = toggleW * 97 / 179;
        if (enabled) {
            GS60_Android_Main.gameState.drawText(onText, right - knobW + textPad, y + textPad, knobW - textPad * 2, textH, 1);
        } else {
            GS60_Android_Main.gameState.drawText(offText, toggleX + textPad, y + textPad, knobW - textPad * 2, textH, 1);
        }
        GS60_Android_Main.gameState.canvas.popTransform();
        // Label color is reset after the switch text.
        GS60_Android_Main.gameState.fontLarge.selectSlot(0, 7686970);
        GameState gs2 = GS60_Android_Main.gameState;
        // Label alignment argument is 2 in portrait and 1 in landscape.
        gs2.drawText(label, x, labelY, width, labelH, gs2.screenWidth2 < gs2.viewHeight ? 2 : 1);
    }

    // Frame scale in 14-bit fixed point
    public final int getScale() {
        // 14-bit frame scale from the short side: side*128/frame width, then <<14 and /768, e.g.
        // 1080 px with a 120 px frame gives 24576, i.e. 1.5; frameImage must be loaded with a
        // non-zero width first.
        GameState gs = GS60_Android_Main.gameState;
        int width = gs.screenWidth2;
        int height = gs.viewHeight;
        return (width > height ? height * 128 / frameImage.width << 14 : width * 128 / frameImage.width << 14) / 768;
    }

    // Init Assets
    public final void loadImages() {
        // Most images here reload on every call; the inner and popup frames load only when not yet
        // loaded.
        if (menuActionButtonImage == null) {
            menuActionButtonImage = new TiledBitmap();
        }
        menuActionButtonImage.load("/m_action_btn.png");
        // Tabs
        TiledBitmap[] tabs = this.tabImages;
        if (tabs[0] == null) {
            tabs[0] = new TiledBitmap();
        }
        tabs[0].load("m_frame_tab_0.png");
        if (tabs[1] == null) {
            tabs[1] = new TiledBitmap();
        }
        tabs[1].load("m_frame_tab_1.png");
        if (tabs[2] == null) {
            tabs[2] = new TiledBitmap();
        }
        tabs[2].load("m_frame_tab_2.png");
        if (tabs[3] == null) {
            tabs[3] = new TiledBitmap();
        }
        tabs[3].load("m_frame_tab_3.png");
        // Main bg
        if (mainFrameImage == null) {
            mainFrameImage = new TiledBitmap();
        }
        mainFrameImage.load("m_frame_main.png");
        // Tab select btns
        GameState gs = GS60_Android_Main.gameState;
        int height = gs.viewHeight;
        int width = gs.screenWidth2;
        // Tall screens load a different selected-tab file.
        if ((height > width ? (height << 14) / width : (width << 14) / height) <= 22937) {
            if (selectedTabImage == null) {
                selectedTabImage = new TiledBitmap();
            }
            selectedTabImage.load("m_tabbtn_selected.png");
        } else {
            if (selectedTabImage == null) {
                selectedTabImage = new TiledBitmap();
            }
            selectedTabImage.load("m_tab_btn_selected.png");
        }
        if (tabImage == null) {
            tabImage = new TiledBitmap();
        }
        tabImage.load("m_tab_btn.png");
        // Toggle sprites
        if (toggleBgImage == null) {
            toggleBgImage = new TiledBitmap();
        }
        toggleBgImage.load("m_toggle_bg.png");
        if (toggleSliderImage == null) {
            toggleSliderImage = new TiledBitmap();
        }
        toggleSliderImage.load("m_toggle_slider.png");
        if (toggleArrowImage == null) {
            toggleArrowImage = new TiledBitmap();
        }
        toggleArrowImage.load("m_toggle_direction.png");
        // Inner frames
        if (titleFrameImage == null) {
            titleFrameImage = new TiledBitmap();
        }
        titleFrameImage.load("m_innerframe_title.png");
        TiledBitmap inner = this.innerFrameImage;
        if (inner == null || !inner.loaded) {
            if (inner == null) {
                this.innerFrameImage = new TiledBitmap();
            }
            this.innerFrameImage.load("/m_innerframe_notitle.png");
        }
        // Popup border
        TiledBitmap popup = this.popupFrameImage;
        if (popup == null || !popup.loaded) {
            if (popup == null) {
                this.popupFrameImage = new TiledBitmap();
            }
            this.popupFrameImage.load("/m_frame_popups.png");
        }
        // Game buttons
        if (selectionImage == null) {
            selectionImage = new TiledBitmap();
        }
        selectionImage.load("m_selection_button.png");
        if (selectionLitImage == null) {
            selectionLitImage = new TiledBitmap();
        }
        selectionLitImage.load("m_selection_button_lit.png");
        // Game previews
        TiledBitmap[] previews = this.previewImages;
        if (previews[0] == null) {
            previews[0] = new TiledBitmap();
        }
        previews[0].load("m_preview_00.png");
        if (previews[1] == null) {
            previews[1] = new TiledBitmap();
        }
        previews[1].load("m_preview_01.png");
        if (previews[2] == null) {
            previews[2] = new TiledBitmap();
        }
        previews[2].load("m_preview_02.png");
        if (previews[3] == null) {
            previews[3] = new TiledBitmap();
        }
        previews[3].load("m_preview_03.png");
        if (previews[4] == null) {
            previews[4] = new TiledBitmap();
        }
        previews[4].load("m_preview_04.png");
        if (previews[5] == null) {
            previews[5] = new TiledBitmap();
        }
        previews[5].load("m_preview_05.png");
        if (previews[6] == null) {
            previews[6] = new TiledBitmap();
        }
        previews[6].load("m_preview_06.png");
        if (previews[7] == null) {
            previews[7] = new TiledBitmap();
        }
        previews[7].load("m_preview_07.png");
        if (previews[8] == null) {
            previews[8] = new TiledBitmap();
        }
        previews[8].load("m_preview_08.png");
        if (previews[9] == null) {
            previews[9] = new TiledBitmap();
        }
        previews[9].load("m_preview_09.png");
        if (previews[10] == null) {
            previews[10] = new TiledBitmap();
        }
        previews[10].load("m_preview_10.png");
        if (previews[11] == null) {
            previews[11] = new TiledBitmap();
        }
        previews[11].load("m_preview_11.png");
        if (previews[12] == null) {
            previews[12] = new TiledBitmap();
        }
        previews[12].load("m_preview_12.png");
        if (previews[13] == null) {
            previews[13] = new TiledBitmap();
        }
        previews[13].load("m_preview_13.png");
        if (previews[14] == null) {
            previews[14] = new TiledBitmap();
        }
        previews[14].load("m_preview_14.png");
        if (previews[15] == null) {
            previews[15] = new TiledBitmap();
        }
        previews[15].load("m_preview_15.png");
    }

    // dealloc UI assets
    public final void releaseImages() {
        // Releases every non-null image field of this screen; scrollTrack and the action fill and
        // stroke images belong to GameState and are not touched here.
        TiledBitmap menuAction = this.menuActionButtonImage;
        if (menuAction != null) {
            menuAction.release();
        }
        // tab sprites
        TiledBitmap[] tabs = this.tabImages;
        TiledBitmap tab0 = tabs[0];
        if (tab0 != null) {
            tab0.release();
        }
        TiledBitmap tab1 = tabs[1];
        if (tab1 != null) {
            tab1.release();
        }
        TiledBitmap tab2 = tabs[2];
        if (tab2 != null) {
            tab2.release();
        }
        TiledBitmap tab3 = tabs[3];
        if (tab3 != null) {
            tab3.release();
        }
        TiledBitmap mainFrame = this.mainFrameImage;
        if (mainFrame != null) {
            mainFrame.release();
        }
        TiledBitmap green = greenButtonImage;
        if (green != null) {
            green.release();
        }
        TiledBitmap action = actionButtonImage;
        if (action != null) {
            action.release();
        }
        // Tab menu
        TiledBitmap selectedTab = selectedTabImage;
        if (selectedTab != null) {
            selectedTab.release();
        }
        TiledBitmap tab = this.tabImage;
        if (tab != null) {
            tab.release();
        }
        // Toggles
        TiledBitmap toggleBg = this.toggleBgImage;
        if (toggleBg != null) {
            toggleBg.release();
        }
        TiledBitmap toggleSlider = this.toggleSliderImage;
        if (toggleSlider != null) {
            toggleSlider.release();
        }
        TiledBitmap toggleArrow = this.toggleArrowImage;
        if (toggleArrow != null) {
            toggleArrow.release();
        }
        // window background
        TiledBitmap titleFrame = this.titleFrameImage;
        if (titleFrame != null) {
            titleFrame.release();
        }
        TiledBitmap innerFrame = this.innerFrameImage;
        if (innerFrame != null) {
            innerFrame.release();
        }
        TiledBitmap popupFrame = this.popupFrameImage;
        if (popupFrame != null) {
            popupFrame.release();
        }
        // Game buttons
        TiledBitmap selection = this.selectionImage;
        if (selection != null) {
            selection.release();
        }
        TiledBitmap selectionLit = this.selectionLitImage;
        if (selectionLit != null) {
            selectionLit.release();
        }
        // Previews
        TiledBitmap[] previews = this.previewImages;
        TiledBitmap preview0 = previews[0];
        if (preview0 != null) {
            preview0.release();
        }
        TiledBitmap preview1 = previews[1];
        if (preview1 != null) {
            preview1.release();
        }
        TiledBitmap preview2 = previews[2];
        if (preview2 != null) {
            preview2.release();
        }
        TiledBitmap preview3 = previews[3];
        if (preview3 != null) {
            preview3.release();
        }
        TiledBitmap preview4 = previews[4];
        if (preview4 != null) {
            preview4.release();
        }
        TiledBitmap preview5 = previews[5];
        if (preview5 != null) {
            preview5.release();
        }
        TiledBitmap preview6 = previews[6];
        if (preview6 != null) {
            preview6.release();
        }
        TiledBitmap preview7 = previews[7];
        if (preview7 != null) {
            preview7.release();
        }
        TiledBitmap preview8 = previews[8];
        if (preview8 != null) {
            preview8.release();
        }
        TiledBitmap preview9 = previews[9];
        if (preview9 != null) {
            preview9.release();
        }
        TiledBitmap preview10 = previews[10];
        if (preview10 != null) {
            preview10.release();
        }
        TiledBitmap preview11 = previews[11];
        if (preview11 != null) {
            preview11.release();
        }
        TiledBitmap preview12 = previews[12];
        if (preview12 != null) {
            preview12.release();
        }
        TiledBitmap preview13 = previews[13];
        if (preview13 != null) {
            preview13.release();
        }
        TiledBitmap preview14 = previews[14];
        if (preview14 != null) {
            preview14.release();
        }
        TiledBitmap preview15 = previews[15];
        if (preview15 != null) {
            preview15.release();
        }
        // Panel
        TiledBitmap pattern = patternImage;
        if (pattern != null) {
            pattern.release();
        }
        TiledBitmap frame = frameImage;
        if (frame != null) {
            frame.release();
        }
        TiledBitmap border = borderImage;
        if (border != null) {
            border.release();
        }
        TiledBitmap settingsButton = settingsButtonImage;
        if (settingsButton != null) {
            settingsButton.release();
        }
        TiledBitmap faqButton = faqButtonImage;
        if (faqButton != null) {
            faqButton.release();
        }
        TiledBitmap fill = leaderboardFillImage;
        if (fill != null) {
            fill.release();
        }
        TiledBitmap stroke = leaderboardStrokeImage;
        if (stroke != null) {
            stroke.release();
        }
        // decorations
        TiledBitmap decor13 = this.decor13Image;
        if (decor13 != null) {
            decor13.release();
        }
        TiledBitmap decor14 = decor14Image;
        if (decor14 != null) {
            decor14.release();
        }
        TiledBitmap decor23 = this.decor23Image;
        if (decor23 != null) {
            decor23.release();
        }
        TiledBitmap decor24 = this.decor24Image;
        if (decor24 != null) {
            decor24.release();
        }
        TiledBitmap decor21 = decor21Image;
        if (decor21 != null) {
            decor21.release();
        }
        TiledBitmap decor22 = this.decor22Image;
        if (decor22 != null) {
            decor22.release();
        }
        TiledBitmap help = helpButtonImage;
        if (help != null) {
            help.release();
        }
        TiledBitmap unlock = this.unlockButtonImage;
        if (unlock != null) {
            unlock.release();
        }
        TiledBitmap third = thirdButtonImage;
        if (third != null) {
            third.release();
        }
    }
}
