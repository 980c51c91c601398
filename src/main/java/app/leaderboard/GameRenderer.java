/*
 * Drives a GLSurfaceView for the game. Each frame may first sleep to pace itself. Then, under the
 * activity's stateLock, it counts down blank frames after a resume, reports a changed deckSize to
 * the ad, analytics and crash services, flushes textures queued for deletion, clears the
 * background for early frames and calls updateFrame. The surface callbacks record the current
 * GL10, rebuild a top-left-origin pixel projection and re-init the game. When the GL10 object
 * differs from the one seen before, reloadTextures releases and reloads images, sounds, fonts,
 * sprite sheets and particle textures. State is shared mainly through the static
 * GS60_Android_Main.gameState.
 */
package app.leaderboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import app.core.TaggedHolder;

import com.applovin.sdk.AppLovinSdk;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no GL resources of its own beyond the last GL10 seen. All drawing goes through
 * gameState.canvas, whose gl field is re-pointed on every surface change.
 */
public final class GameRenderer implements android.opengl.GLSurfaceView.Renderer {

    /**
     * The owning activity. Its stateLock serializes the frame and surface callbacks here, and its
     * state counter, surface size and gameLoaded flag are read and written from the GL thread.
     */
    public final GS60_Android_Main activity;
    /**
     * Last GL10 handed to a surface callback, null until the first one. It is compared by identity
     * to detect a new context.
     */
    public GL10 gl;
    /**
     * deckSize last reported to the ad, analytics and crash services. Starting at 0 means a
     * nonzero deckSize on the first drawn frame is reported, while a deckSize of 0 is not reported
     * until it changes.
     */
    public int lastSessionKey = 0;
    /**
     * Remaining drawn frames that clear the whole view before updateFrame. It only counts down, so
     * only the first 100 frames that reach that point after construction get this clear.
     */
    public int pendingFrames = 100;
    /**
     * Set when a callback sees a GL10 different from the stored one. It stays set until
     * onSurfaceChanged has run reloadTextures.
     */
    public boolean contextRestored = false;

    public GameRenderer(GS60_Android_Main parent) {
        this.activity = parent;
    }

    /**
     * Sets a pixel-space orthographic projection with the origin at the top-left and y growing
     * downward: for a 1080x1920 surface, (0,0) maps to the top-left corner and (1080,1920) to the
     * bottom-right. It leaves MODELVIEW selected so later transforms don't touch the projection.
     * Does nothing while gameState is null.
     */
    public final void setupViewport() {
        if (GS60_Android_Main.gameState != null) {
            // The cache fields matrixMode and shadeModel are written together with their GL calls,
            // so they match the real GL state only as long as every change goes through this same
            // pattern.
            Renderer renderer = GS60_Android_Main.gameState.canvas;
            int width = activity.getWidth();
            int height = activity.getHeight();
            // The viewport covers the whole surface, using the size the activity last received
            // through setSurfaceSize.
            renderer.gl.glViewport(0, 0, width, height);
            // matrix mode and shade model are cached to skip redundant GL state changes
            if (renderer.matrixMode != GL10.GL_PROJECTION) {
                renderer.matrixMode = GL10.GL_PROJECTION;
                renderer.gl.glMatrixMode(GL10.GL_PROJECTION);
            }
            // The projection is reset first because glOrthof multiplies onto the current matrix;
            // without the reset, each resize would stack another projection.
            renderer.gl.glLoadIdentity();
            renderer.gl.glOrthof(0.0F, width, height, 0.0F, 0.0F, 1.0F);
            if (renderer.matrixMode != GL10.GL_MODELVIEW) {
                renderer.matrixMode = GL10.GL_MODELVIEW;
                renderer.gl.glMatrixMode(GL10.GL_MODELVIEW);
            }
            // Flat shading gives each primitive one color instead of interpolating across its
            // vertices.
            if (renderer.shadeModel != GL10.GL_FLAT) {
                renderer.shadeModel = GL10.GL_FLAT;
                renderer.gl.glShadeModel(GL10.GL_FLAT);
            }
        }
    }

    /**
     * Runs on the GL thread for each frame. It returns without updateFrame in three cases: while
     * the resume countdown is still 1 or more, while canUndo is still set after the resume work,
     * and when useAutoHint is set, which destroys the game instead. Nothing is drawn while
     * gameState is null.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        if (GS60_Android_Main.gameState != null
                && !GS60_Android_Main.gameState.useAutoHint
                && activity.getState() <= 0) {
            // Pacing runs outside stateLock, so other threads can take the lock while this thread
            // sleeps. It is skipped during auto hint and while the activity state is counting down.
            int now = (int) SystemClock.uptimeMillis();
            // The sleep is the time left until bonusCount on the same uptime millisecond clock,
            // clamped to 5..100 ms. A bonusCount 250 ms ahead gives 100 and one 40 ms ahead gives
            // 40. A bonusCount already passed gives a negative wait that is raised to 5, so each
            // paced frame sleeps at least 5 ms.
            int wait = GS60_Android_Main.gameState.bonusCount - now;
            if (wait > 100) {
                wait = 100;
            }
            if (wait < 5) {
                wait = 5;
            }
            // An interrupt or other exception from sleep only shortens the wait; the frame still
            // proceeds.
            try {
                Thread.sleep((long) wait);
            } catch (Exception ignored) {
            }
        }
        // Everything after pacing runs under stateLock, the same lock the surface callbacks take,
        // so a frame never interleaves with a surface change or with a texture reload started from
        // onSurfaceChanged.
        synchronized (activity.stateLock) {
            int sessionKey;
            if (GS60_Android_Main.gameState != null) {
                // The activity state counts frames down after a resume. While it is still 1 or more after
                // the decrement, the frame only clears the background and returns. Starting from
                // 3, two frames are cleared and the third goes on.
                if (GS60_Android_Main.gameState.canUndo || activity.getState() > 0) {
                    activity.setState(activity.getState() - 1);
                    if (activity.getState() >= 1) {
                        GS60_Android_Main.gameState.bgColor = 0;
                        // The clear covers a square whose side is the larger of screenWidth2 and
                        // viewHeight; for example, 720 and 1280 give a 1280x1280 fill.
                        int size = GS60_Android_Main.gameState.screenWidth2;
                        if (size <= GS60_Android_Main.gameState.viewHeight) {
                            size = GS60_Android_Main.gameState.viewHeight;
                        }
                        // The frame returns right after the clear, skipping the session report,
                        // the texture flush and updateFrame.
                        GS60_Android_Main.gameState.fillBackground(0, 0, size, size);
                        return;
                    }
                    // Reached once the countdown has dropped to 0 or below. delayTicks is raised
                    // to at least 8 before onResume2 and to at least 4 afterwards, and is never
                    // lowered here.
                    if (GS60_Android_Main.gameState.canUndo) {
                        if (GS60_Android_Main.gameState.delayTicks < 8) {
                            GS60_Android_Main.gameState.delayTicks = 8;
                        }
                        GS60_Android_Main.gameState.onResume2();
                        // canUndo is tested again after onResume2. The stage reset, timing update
                        // and canvas swap run only if it is still set, and then clear it so they
                        // run once.
                        if (GS60_Android_Main.gameState.canUndo) {
                            GS60_Android_Main.gameState.canUndo = false;
                            if (GS60_Android_Main.gameState.currentScreen != null) {
                                GS60_Android_Main.gameState.currentScreen.onStage(0);
                            }
                            GS60_Android_Main.gameState.updateAnimationTiming(5);
                            GS60_Android_Main.gameState.swapCanvas(true);
                        }
                        if (GS60_Android_Main.gameState.delayTicks < 4) {
                            GS60_Android_Main.gameState.delayTicks = 4;
                        }
                    }
                }
                // Reports deckSize only when it differs from the last reported value, so once per
                // change. For deckSize 52 the analytics and crash services get "52", and the ad
                // SDK's user identifier is "52&" followed by sPersistentSwid.
                sessionKey = this.lastSessionKey;
                if (sessionKey != GS60_Android_Main.gameState.deckSize) {
                    lastSessionKey = GS60_Android_Main.gameState.deckSize;
                    String key = "" + GS60_Android_Main.gameState.deckSize;
                    String userKey = GS60_Android_Main.gameState.deckSize + "&" + GS60_Android_Main.sPersistentSwid;
                    AppLovinSdk.getInstance(GS60_Android_Main.instance).setUserIdentifier(userKey);
                    GS60_Android_Application.instance.firebaseAnalytics.a.zzd(key);
                    // The crash-reporting component is looked up on each change. A null result
                    // throws out of onDrawFrame and skips the rest of the frame; because
                    // lastSessionKey was already updated, that report is not retried.
                    J3.c_2 crashReporter = (J3.c_2) z3.f.c().b(J3.c_2.class);
                    if (crashReporter == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    N3.r_2 crashHolder = crashReporter.a;
                    crashHolder.o.a.a(new F5.k0_2(11, crashHolder, key));
                }
                // While canUndo is still set after the resume work, this frame draws nothing more.
                if (GS60_Android_Main.gameState.canUndo) {
                    return;
                }
                // useAutoHint ends the game through destroyGame instead of drawing; pacing was
                // also skipped for this frame.
                if (GS60_Android_Main.gameState.useAutoHint) {
                    activity.destroyGame();
                    return;
                }
                // gameLoaded is set by onSurfaceChanged, so the layout is rebuilt once, on the
                // first frame drawn after each surface change.
                if (this.activity.getGameLoaded()) {
                    this.activity.setGameLoaded(false);
                    GS60_Android_Main.gameState.updateLayout();
                }
                // The texture flush runs here on the GL thread under stateLock, where deleting GL
                // textures is valid.
                Renderer renderer = GS60_Android_Main.gameState.canvas;
                // pendingDeletes is a bitset over the canvas's texture slots, scanned only between
                // firstPendingDelete and lastPendingDelete. Slot 70, for example, is bit 6 of word
                // 2. Each bit is cleared before its texture is deleted.
                if (renderer.lastPendingDelete > 0) {
                    for (int flushIdx = renderer.firstPendingDelete; flushIdx <= renderer.lastPendingDelete; flushIdx++) {
                        int wordIdx = flushIdx / 32;
                        int bitIdx = flushIdx % 32;
                        if ((renderer.pendingDeletes[wordIdx] & (1 << bitIdx)) != 0) {
                            renderer.pendingDeletes[wordIdx] = renderer.pendingDeletes[wordIdx] & (~(1 << bitIdx));
                            renderer.deleteTexture(flushIdx);
                        }
                    }
                    // Resets to an empty range: 1024 as the low end and 0 as the high end, so the
                    // next slot marked for deletion narrows both ends.
                    renderer.firstPendingDelete = 1024;
                    renderer.lastPendingDelete = 0;
                }
                // Runs on every frame that gets this far, after the deletions and before any
                // drawing.
                TiledBitmap.drainPending();
                // sessionKey is reused here as a plain temporary holding pendingFrames.
                sessionKey = this.pendingFrames;
                if (sessionKey > 0) {
                    this.pendingFrames = sessionKey - 1;
                    GS60_Android_Main.gameState.bgColor = 0;
                    // This fill covers screenWidth2 by viewHeight, unlike the square fill used
                    // during the resume countdown.
                    GS60_Android_Main.gameState.fillBackground(0, 0, GS60_Android_Main.gameState.screenWidth2, GS60_Android_Main.gameState.viewHeight);
                }
                // updateFrame is reached only when none of the early returns above fired.
                GS60_Android_Main.gameState.updateFrame();
            }
        }
    }

    /**
     * Runs under stateLock on each size change, including right after onSurfaceCreated. The new
     * size reaches the activity before setupViewport reads it. initGame gets the new GL10, then
     * the canvas is pointed at it and reset before any texture reload uses it.
     */
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        synchronized (activity.stateLock) {
            // The flag is only raised here, never cleared, so a change already detected in
            // onSurfaceCreated survives even though this.gl now equals gl. On the very first
            // surface this.gl is null and the flag stays false.
            if (!this.contextRestored) {
                this.contextRestored = this.gl != null && this.gl != gl;
            }
            this.gl = gl;
            // setupViewport reads the activity's width and height, so the new size is
            // handed over before it runs.
            this.activity.setSurfaceSize(width, height);
            setupViewport();
            // initGame receives the new GL10 directly, before the canvas's own gl field is updated
            // below.
            this.activity.initGame(gl);
            if (GS60_Android_Main.gameState != null) {
                Renderer renderer = GS60_Android_Main.gameState.canvas;
                renderer.gl = gl;
                renderer.resetState();
                // Marks the game loaded so the next drawn frame calls updateLayout.
                GS60_Android_Main.instance.setGameLoaded(true);
            }
            // Textures are rebuilt only when a different GL10 was seen; a plain resize with the
            // same context keeps them.
            if (contextRestored) {
                reloadTextures();
                this.contextRestored = false;
            }
        }
    }

    /**
     * Records the GL10 and makes the calling thread gameThread. Reloading is left to
     * onSurfaceChanged, which follows this callback.
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (activity.stateLock) {
            if (!this.contextRestored) {
                this.contextRestored = this.gl != null && this.gl != gl;
            }
            this.gl = gl;
            GS60_Android_Main.gameThread = Thread.currentThread();
        }
    }

    /**
     * Rebuilds GPU-side resources after a GL context change. Every image, sound, font and sprite
     * is released. Only images that were loaded before are loaded again, and screens that are
     * current at the time reload theirs at once. Requires a non-null gameState with its fonts,
     * board, gameMessages, socialState, challengeState and upsellPopup set. reloadingTextures is true
     * for the whole reload.
     */
    public static void reloadTextures() {
        int i;
        int sprSheet_k;
        // gameThread is set to the thread running the reload, as onSurfaceCreated does.
        GS60_Android_Main.gameThread = Thread.currentThread();
        GS60_Android_Main.reloadingTextures = true;
        GameState gs = GS60_Android_Main.gameState;
        // canvas.dirty is cleared before anything is released.
        gs.canvas.dirty = false;
        // Sprite groups 1 and 2 are unloaded first. The sprite sheets still held by listener are
        // decoded again near the end from their asset bytes.
        gs.listener.unloadSprites(1);
        GS60_Android_Main.gameState.listener.unloadSprites(2);
        // From here each image field is released only if non-null, so fields that were never
        // created are skipped.
        if (gs.softButtonsImage != null) {
            gs.softButtonsImage.release();
        }
        if (gs.logoSprite != null) {
            gs.logoSprite.release();
        }
        if (gs.hudPanelImage != null) {
            gs.hudPanelImage.release();
        }
        if (gs.navButtonsImage != null) {
            gs.navButtonsImage.release();
        }
        if (gs.pileNumbersImage != null) {
            gs.pileNumbersImage.release();
        }
        if (gs.smallHeartImage != null) {
            gs.smallHeartImage.release();
        }
        if (gs.smallSpadeImage != null) {
            gs.smallSpadeImage.release();
        }
        if (gs.smallDiamondImage != null) {
            gs.smallDiamondImage.release();
        }
        if (gs.smallClubImage != null) {
            gs.smallClubImage.release();
        }
        if (gs.cardShadowImage != null) {
            gs.cardShadowImage.release();
        }
        if (gs.hudImage != null) {
            gs.hudImage.release();
        }
        if (gs.coinsBarImage != null) {
            gs.coinsBarImage.release();
        }
        if (gs.topBackground != null) {
            gs.topBackground.release();
        }
        if (gs.bottomBackground != null) {
            gs.bottomBackground.release();
        }
        if (gs.boardImage != null) {
            gs.boardImage.release();
        }
        if (gs.spinnerImage != null) {
            gs.spinnerImage.release();
        }
        if (gs.scrollTrack != null) {
            gs.scrollTrack.release();
        }
        if (gs.scrollThumb != null) {
            gs.scrollThumb.release();
        }
        if (gs.frameImage != null) {
            gs.frameImage.release();
        }
        if (gs.decorImageLeft != null) {
            gs.decorImageLeft.release();
        }
        if (gs.decorImageRight != null) {
            gs.decorImageRight.release();
        }
        if (gs.rightPile != null) {
            gs.rightPile.release();
        }
        if (gs.altDecorRight != null) {
            gs.altDecorRight.release();
        }
        if (gs.decorMiddle != null) {
            gs.decorMiddle.release();
        }
        if (gs.patternImage != null) {
            gs.patternImage.release();
        }
        if (gs.borderImage != null) {
            gs.borderImage.release();
        }
        if (gs.fillColorImage != null) {
            gs.fillColorImage.release();
        }
        if (gs.insideStrokeImage != null) {
            gs.insideStrokeImage.release();
        }
        if (gs.outsideFillImage != null) {
            gs.outsideFillImage.release();
        }
        if (gs.outsideStrokeImage != null) {
            gs.outsideStrokeImage.release();
        }
        if (gs.wallpaperPattern != null) {
            gs.wallpaperPattern.release();
        }
        if (gs.altWallpaper != null) {
            gs.altWallpaper.release();
        }
        if (gs.homeTitleImage != null) {
            gs.homeTitleImage.release();
        }
        if (gs.backButtonImage != null) {
            gs.backButtonImage.release();
        }
        if (gs.flipArrowImage != null) {
            gs.flipArrowImage.release();
        }
        if (gs.playButton != null) {
            gs.playButton.release();
        }
        if (gs.stickersButton != null) {
            gs.stickersButton.release();
        }
        if (gs.leaderboardButton != null) {
            gs.leaderboardButton.release();
        }
        if (gs.shopButton != null) {
            gs.shopButton.release();
        }
        if (gs.settingsButton != null) {
            gs.settingsButton.release();
        }
        if (gs.statsButton != null) {
            gs.statsButton.release();
        }
        if (gs.rulesButton != null) {
            gs.rulesButton.release();
        }
        if (gs.tutorialButton != null) {
            gs.tutorialButton.release();
        }
        if (gs.starImageA != null) {
            gs.starImageA.release();
        }
        if (gs.starImageB != null) {
            gs.starImageB.release();
        }
        // Fixed counts: slotImagesA must hold at least 16 entries and slotImagesB at least 6, or
        // these loops throw.
        for (sprSheet_k = 0; sprSheet_k < 16; sprSheet_k++) {
            if (gs.slotImagesA[sprSheet_k] != null) {
                gs.slotImagesA[sprSheet_k].release();
            }
        }
        for (sprSheet_k = 0; sprSheet_k < 6; sprSheet_k++) {
            if (gs.slotImagesB[sprSheet_k] != null) {
                gs.slotImagesB[sprSheet_k].release();
            }
        }
        if (gs.accountBoxImage != null) {
            gs.accountBoxImage.release();
        }
        if (gs.profileFrameImage != null) {
            gs.profileFrameImage.release();
        }
        if (gs.xpBarBgImage != null) {
            gs.xpBarBgImage.release();
        }
        if (gs.cardImage != null) {
            gs.cardImage.release();
        }
        // Sounds are handed to soundManager without a null check here.
        GS60_Android_Main.gameState.soundManager.release(gs.moveGood2Sound);
        GS60_Android_Main.gameState.soundManager.release(gs.moveGood1Sound);
        GS60_Android_Main.gameState.soundManager.release(gs.moveUndoSound);
        GS60_Android_Main.gameState.soundManager.release(gs.moveScoreSound);
        GS60_Android_Main.gameState.soundManager.release(gs.backSound);
        GS60_Android_Main.gameState.soundManager.release(gs.launchSound);
        GS60_Android_Main.gameState.soundManager.release(gs.selectSound);
        GS60_Android_Main.gameState.soundManager.release(gs.boostOnSound);
        GS60_Android_Main.gameState.soundManager.release(gs.boostOffSound);
        GS60_Android_Main.gameState.soundManager.release(gs.applySound);
        GS60_Android_Main.gameState.soundManager.release(gs.moveBadSound);
        GS60_Android_Main.gameState.soundManager.release(gs.buySound);
        GS60_Android_Main.gameState.soundManager.release(gs.pauseSound);
        GS60_Android_Main.gameState.soundManager.release(gs.outOfMovesSound);
        GS60_Android_Main.gameState.soundManager.release(gs.dropSound);
        GS60_Android_Main.gameState.soundManager.release(gs.previewSound);
        GS60_Android_Main.gameState.soundManager.release(gs.drStopSound);
        GS60_Android_Main.gameState.soundManager.release(gs.drUpgradeSound);
        GS60_Android_Main.gameState.soundManager.release(gs.drMove1Sound);
        GS60_Android_Main.gameState.soundManager.release(gs.drMove2Sound);
        GS60_Android_Main.gameState.soundManager.release(gs.drMove3Sound);
        GS60_Android_Main.gameState.soundManager.release(gs.drMove4Sound);
        // effectsL and effectsM must hold at least 7 and 19 entries.
        for (sprSheet_k = 0; sprSheet_k < 7; sprSheet_k++) {
            GS60_Android_Main.gameState.soundManager.release(gs.effectsL[sprSheet_k]);
        }
        for (sprSheet_k = 0; sprSheet_k < 19; sprSheet_k++) {
            GS60_Android_Main.gameState.soundManager.release(gs.effectsM[sprSheet_k]);
        }
        if (gs.board.mainScreen != null) {
            gs.board.mainScreen.release();
        }
        // adSlots is walked only up to assetCount, not its full length.
        for (i = 0; i < GS60_Android_Main.gameState.assetCount; i++) {
            if (gs.adSlots[i] != null) {
                gs.adSlots[i].release();
            }
        }
        gs.releaseImages();
        if (gs.backButtonImage2 != null) {
            gs.backButtonImage2.release();
        }
        if (gs.gameButtonImage != null) {
            gs.gameButtonImage.release();
        }
        if (gs.secondaryButtonImage != null) {
            gs.secondaryButtonImage.release();
        }
        if (gs.darkButtonImage != null) {
            gs.darkButtonImage.release();
        }
        if (gs.actionBtnImage != null) {
            gs.actionBtnImage.release();
        }
        if (gs.thirdBtnImage != null) {
            gs.thirdBtnImage.release();
        }
        if (gs.extraButtonImageA != null) {
            gs.extraButtonImageA.release();
        }
        if (gs.extraButtonImageB != null) {
            gs.extraButtonImageB.release();
        }
        if (gs.btnFillImage != null) {
            gs.btnFillImage.release();
        }
        if (gs.leftPile != null) {
            gs.leftPile.release();
        }
        if (gs.topBarImage != null) {
            gs.topBarImage.release();
        }
        if (gs.bottomBarImage != null) {
            gs.bottomBarImage.release();
        }
        if (gs.adController != null) {
            gs.adController.releaseResources();
        }
        // Some screens release their own images here. achievementManager and scoreBoard reload
        // theirs through loadImages, and hintHelper through loadBuyCoinLayout, only when they are
        // currentScreen.
        if (gs.achievementManager != null) {
            gs.achievementManager.releaseImages();
            if (gs.currentScreen == gs.achievementManager) {
                gs.achievementManager.loadImages();
            }
        }
        if (gs.pauseMenu != null) {
            gs.pauseMenu.releaseImages();
        }
        if (gs.gameLogic != null) {
            gs.gameLogic.releaseImages();
        }
        if (gs.ftueScreen != null) {
            gs.ftueScreen.releaseResources();
        }
        if (gs.nameState != null) {
            gs.nameState.releaseSprites();
        }
        if (gs.youWinScreen != null) {
            gs.youWinScreen.releaseResources();
        }
        if (gs.autoPlayer != null) {
            gs.autoPlayer.releaseImages();
        }
        if (gs.scoreBoard != null) {
            gs.scoreBoard.releaseImages();
            if (gs.currentScreen == gs.scoreBoard) {
                gs.scoreBoard.loadImages();
            }
        }
        if (gs.cardDrawer != null) {
            gs.cardDrawer.releaseImages();
        }
        if (gs.boardState != null) {
            gs.boardState.releaseImages();
            if (gs.currentScreen == gs.boardState) {
                gs.boardState.getClass();
            }
        }
        if (gs.sessionLog != null && GS60_Android_Main.gameState.logoSprite != null) {
            GS60_Android_Main.gameState.logoSprite.release();
        }
        if (gs.animationState2 != null) {
            gs.animationState2.release();
        }
        if (gs.adScheduler != null) {
            gs.adScheduler.releaseAll();
        }
        if (gs.cardCatalog != null) {
            gs.cardCatalog.releaseImages();
        }
        if (gs.hintHelper != null) {
            gs.hintHelper.releaseSprites();
            if (gs.currentScreen == gs.hintHelper) {
                gs.loadBuyCoinLayout();
            }
        }
        if (gs.gameRules != null) {
            gs.gameRules.releaseAssets();
        }
        if (gs.animationState != null) {
            gs.animationState.releaseCards();
        }
        // gameMessages must be non-null here and at the backgroundLayer reload below, but its
        // layers are released only once it is initialized.
        ScreenController sc = gs.gameMessages;
        if (sc != null && sc.initialized) {
            sc.releaseLayers();
        }
        // All six fonts are released unconditionally, so each must be non-null.
        gs.fontLarge.release();
        gs.fontMedium.release();
        gs.fontSmall.release();
        gs.fontDailyBonus.release();
        gs.fontScoreSummary.release();
        gs.fontCaption.release();
        for (sprSheet_k = 0; sprSheet_k < 4; sprSheet_k++) {
            if (gs.adRewardImages[sprSheet_k] != null) {
                gs.adRewardImages[sprSheet_k].release();
            }
        }
        if (gs.backImage != null) {
            gs.backImage.release();
        }
        gs.freeCellCount = 0;
        gs.backCardSaved = 0;
        gs.bgSaved = 0;
        if (gs.board.overlayScreen != null) {
            gs.board.overlayScreen.release();
        }
        if (gs.board.fallbackScreen != null) {
            gs.board.fallbackScreen.release();
        }
        // Each block from here reloads one image from a fixed asset path, but only when the field
        // is non-null and its loaded flag is set at this point; an image that is not loaded stays
        // unloaded. A field found null after release gets a new TiledBitmap before load.
        if (gs.dividerImage != null && gs.dividerImage.loaded) {
            gs.dividerImage.release();
            if (gs.dividerImage == null) {
                gs.dividerImage = new TiledBitmap();
            }
            gs.dividerImage.load("/m2_divider.png");
        }
        // backgroundLayer is read through gameMessages with no null check on gameMessages itself.
        if (GS60_Android_Main.gameState.gameMessages.backgroundLayer != null && GS60_Android_Main.gameState.gameMessages.backgroundLayer.loaded) {
            GS60_Android_Main.gameState.gameMessages.backgroundLayer.release();
            if (GS60_Android_Main.gameState.gameMessages.backgroundLayer == null) {
                GS60_Android_Main.gameState.gameMessages.backgroundLayer = new TiledBitmap();
            }
            GS60_Android_Main.gameState.gameMessages.backgroundLayer.load("/m2_tutorial_arrow.png");
        }
        if (gs.emptyPileImage != null && gs.emptyPileImage.loaded) {
            gs.emptyPileImage.release();
            if (gs.emptyPileImage == null) {
                gs.emptyPileImage = new TiledBitmap();
            }
            gs.emptyPileImage.load("/g2_empty_pile.png");
        }
        if (gs.cardShadowImage != null && gs.cardShadowImage.loaded) {
            gs.cardShadowImage.release();
            if (gs.cardShadowImage == null) {
                gs.cardShadowImage = new TiledBitmap();
            }
            gs.cardShadowImage.load("/g2_card_shadow.png");
        }
        if (gs.pileNumbersImage != null && gs.pileNumbersImage.loaded) {
            gs.pileNumbersImage.release();
            if (gs.pileNumbersImage == null) {
                gs.pileNumbersImage = new TiledBitmap();
            }
            gs.pileNumbersImage.load("/g2_pile_numbers.png");
        }
        if (gs.smallHeartImage != null && gs.smallHeartImage.loaded) {
            gs.smallHeartImage.release();
            if (gs.smallHeartImage == null) {
                gs.smallHeartImage = new TiledBitmap();
            }
            gs.smallHeartImage.load("/g2_suit_small_heart.png");
        }
        if (gs.smallSpadeImage != null && gs.smallSpadeImage.loaded) {
            gs.smallSpadeImage.release();
            if (gs.smallSpadeImage == null) {
                gs.smallSpadeImage = new TiledBitmap();
            }
            gs.smallSpadeImage.load("/g2_suit_small_spade.png");
        }
        if (gs.smallDiamondImage != null && gs.smallDiamondImage.loaded) {
            gs.smallDiamondImage.release();
            if (gs.smallDiamondImage == null) {
                gs.smallDiamondImage = new TiledBitmap();
            }
            gs.smallDiamondImage.load("/g2_suit_small_diamond.png");
        }
        if (gs.smallClubImage != null && gs.smallClubImage.loaded) {
            gs.smallClubImage.release();
            if (gs.smallClubImage == null) {
                gs.smallClubImage = new TiledBitmap();
            }
            gs.smallClubImage.load("/g2_suit_small_club.png");
        }
        if (GS60_Android_Main.gameState.softButtonsImage != null && GS60_Android_Main.gameState.softButtonsImage.loaded) {
            GS60_Android_Main.gameState.softButtonsImage.release();
            if (GS60_Android_Main.gameState.softButtonsImage == null) {
                GS60_Android_Main.gameState.softButtonsImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.softButtonsImage.load("/g2_softbuttons.png");
        }
        if (GS60_Android_Main.gameState.flipArrowImage != null && GS60_Android_Main.gameState.flipArrowImage.loaded) {
            GS60_Android_Main.gameState.flipArrowImage.release();
            if (GS60_Android_Main.gameState.flipArrowImage == null) {
                GS60_Android_Main.gameState.flipArrowImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.flipArrowImage.load("/g2_fliparrow.png");
        }
        if (GS60_Android_Main.gameState.hudPanelImage != null && GS60_Android_Main.gameState.hudPanelImage.loaded) {
            GS60_Android_Main.gameState.hudPanelImage.release();
            if (GS60_Android_Main.gameState.hudPanelImage == null) {
                GS60_Android_Main.gameState.hudPanelImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.hudPanelImage.load("/hud.png");
        }
        if (GS60_Android_Main.gameState.navButtonsImage != null && GS60_Android_Main.gameState.navButtonsImage.loaded) {
            GS60_Android_Main.gameState.navButtonsImage.release();
            if (GS60_Android_Main.gameState.navButtonsImage == null) {
                GS60_Android_Main.gameState.navButtonsImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.navButtonsImage.load("/g2_navigation_buttons.png");
        }
        if (GS60_Android_Main.gameState.softButtonsImage != null && GS60_Android_Main.gameState.softButtonsImage.loaded) {
            GS60_Android_Main.gameState.softButtonsImage.release();
            if (GS60_Android_Main.gameState.softButtonsImage == null) {
                GS60_Android_Main.gameState.softButtonsImage = new TiledBitmap();
            }
            GS60_Android_Main.gameState.softButtonsImage.load("/g2_softbuttons.png");
        }
        if (gs.dividerSprite != null && gs.dividerSprite.loaded) {
            gs.dividerSprite.release();
            if (gs.dividerSprite == null) {
                gs.dividerSprite = new TiledBitmap();
            }
            // These four load paths have no leading slash, unlike the ones above.
            gs.dividerSprite.load("A_button_now_off.png");
        }
        if (gs.spriteX2 != null && gs.spriteX2.loaded) {
            gs.spriteX2.release();
            if (gs.spriteX2 == null) {
                gs.spriteX2 = new TiledBitmap();
            }
            gs.spriteX2.load("A_button_later_off.png");
        }
        if (gs.spriteY2 != null && gs.spriteY2.loaded) {
            gs.spriteY2.release();
            if (gs.spriteY2 == null) {
                gs.spriteY2 = new TiledBitmap();
            }
            gs.spriteY2.load("A_button_now_on.png");
        }
        if (gs.dialogView != null && gs.dialogView.loaded) {
            gs.dialogView.release();
            if (gs.dialogView == null) {
                gs.dialogView = new TiledBitmap();
            }
            gs.dialogView.load("A_button_later_on.png");
        }
        // Shared assets and fonts are loaded after the per-image reloads and before any screen is
        // shown.
        gs.loadAssets();
        gs.loadFonts();
        if (gs.activeScreen != null) {
            gs.activeScreen.releaseImages();
            if (gs.currentScreen == gs.activeScreen) {
                gs.activeScreen.getClass();
            }
        }
        // Card selections are reapplied, and the current screen's onShow runs, only once assets
        // and fonts are back.
        GS60_Android_Main.gameState.applyCardSelections(true, true);
        if (GS60_Android_Main.gameState.currentScreen != null) {
            GS60_Android_Main.gameState.currentScreen.onShow();
        }
        // The banner helper is released here, and nothing in this method reloads it.
        if (!(GS60_Android_Main.gameState == null || GS60_Android_Main.gameState.adManager == null || GS60_Android_Main.gameState.adManager.bannerHelper == null)) {
            GS60_Android_Main.gameState.adManager.bannerHelper.release();
        }
        // Each sprite in listener, from index 0 through highestSpriteIndex inclusive, is rebuilt
        // from its asset bytes. A sprite whose asset cannot be loaded is skipped and keeps its
        // current images.
        SpriteAnimator sa = GS60_Android_Main.gameState.listener;
        int z;
        if (sa != null) {
            int srcPos;
            int kOff;
            for (z = 0; z <= sa.highestSpriteIndex; z++) {
                if (sa.sprites[z] != null) {
                    byte[] data = AssetRegistry.loadAsset(sa.sprites[z].name, false);
                    if (data == null) {
                        continue;
                    } else {
                        // A sprite's images are stored back to back starting at dataOffset. Each
                        // iteration finds where the current image ends, decodes that slice and
                        // moves srcPos past it.
                        srcPos = sa.sprites[z].dataOffset;
                        for (i = 0; i < sa.sprites[z].imageCount; i++) {
                            // walk the PNG chunks until the IEND chunk that closes this image
                            kOff = srcPos;
                            // The first step jumps 16 bytes past srcPos. Later steps compute the
                            // next kOff through MathHelpers.sumOfFour, from the four bytes ending
                            // at kOff - 5 (the first three pre-shifted as the high bytes), 12 and
                            // kOff. The data must hold a terminator for each image, or the index
                            // runs past the array and throws.
                            while (true) {
                                if (kOff == srcPos) {
                                    kOff += 16;
                                } else {
                                    kOff = MathHelpers.sumOfFour(((data[kOff - 8] & 0xFF) << 24) + ((data[kOff - 7] & 0xFF) << 16) + ((data[kOff - 6] & 0xFF) << 8), data[kOff - 5] & 0xFF, 12, kOff);
                                }
                                if (73 == data[kOff - 4] && 69 == data[kOff - 3] && 78 == data[kOff - 2] && 68 == data[kOff - 1]) {
                                    break;
                                }
                            }
                            if (sa.sprites[z].images[i] != null) {
                                sa.sprites[z].images[i].release();
                            }
                            if (sa.sprites[z].images[i] == null) {
                                sa.sprites[z].images[i] = new TiledBitmap();
                            }
                            TiledBitmap image = sa.sprites[z].images[i];
                            // The slice runs from srcPos to 4 bytes past kOff: with srcPos 100 and
                            // a final kOff of 1200, the length is 1104 and the next image starts
                            // at 1204.
                            int length = (kOff - srcPos) + 4;
                            // If decoding fails, the image stays released and empty, and the
                            // offset still advances so later images are found.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, srcPos, length);
                            if (bitmap != null) {
                                image.splitBitmap(bitmap);
                            }
                            srcPos += length;
                        }
                    }
                }
            }
        }
        // The particle system's texture cache is a list linked through first; second holds the
        // texture and slot holds the path it is reloaded from.
        for (TaggedHolder node = (TaggedHolder) GS60_Android_Main.gameState.effectManager.textures; node != null; node = (TaggedHolder) node.first) {
            if (node.second != null) {
                ((TiledBitmap) node.second).release();
            }
            if (node.second == null) {
                node.second = new TiledBitmap();
            }
            ((TiledBitmap) node.second).load((String) node.slot);
        }
        // gs is reread from gameState before each of the last parts. socialState, challengeState
        // and upsellPopup are used without null checks.
        gs = GS60_Android_Main.gameState;
        FeatureFlags2 welcomeReplyDialog = gs.socialState;
        // socialState is moved to phase 7 before its featureImage is released.
        welcomeReplyDialog.setPhase(7);
        if (welcomeReplyDialog.featureImage != null) {
            welcomeReplyDialog.featureImage.release();
        }
        gs = GS60_Android_Main.gameState;
        EventQueue eventQueue = gs.challengeState;
        // challengeState's images array must hold at least 6 entries.
        for (i = 0; i < 6; i++) {
            if (eventQueue.images[i] != null) {
                eventQueue.images[i].release();
            }
        }
        eventQueue.getClass();
        SessionState sessionState = gs.upsellPopup;
        if (sessionState.primary != null) {
            sessionState.primary.release();
        }
        if (sessionState.secondary != null) {
            sessionState.secondary.release();
        }
        if (sessionState.tertiary != null) {
            sessionState.tertiary.release();
        }
        // Cleared only at the end; an exception during the reload leaves reloadingTextures set.
        GS60_Android_Main.reloadingTextures = false;
    }
}
