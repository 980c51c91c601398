package com.renririo.freecell.solitaire;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.leaderboard.ConfigFlags;
import app.leaderboard.GameRenderer;
import app.leaderboard.GameState;
import app.leaderboard.SolitaireBoard;
import app.leaderboard.GameView;
import app.leaderboard.Renderer;
import app.leaderboard.TiledBitmap;

import gameserver.GameServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.Properties;

import javax.microedition.khronos.opengles.GL10;

import com.amazon.device.ads.AdRegistration;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.ump.UserMessagingPlatform;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for running the game under Robolectric: it creates the activity through its
 * lifecycle, gives the renderer a surface and frames with a stand-in GL10 (a device that draws
 * nothing but names textures), lets the media player play every track it is given, and sends
 * touches and the back key to the game's view.
 */
final class GameHost {
    /** Stand-in for the GPU: every GL call is accepted; glGenTextures hands out new names. */
    static GL10 deviceGl() {
        int[] next = {1};
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, method, args) -> {
            if (method.getName().equals("glGenTextures")) {
                int count = (Integer) args[0];
                if (args[1] instanceof int[]) {
                    int[] names = (int[]) args[1];
                    for (int i = 0; i < count; i++) {
                        names[(Integer) args[2] + i] = next[0]++;
                    }
                } else {
                    IntBuffer names = (IntBuffer) args[1];
                    for (int i = 0; i < count; i++) {
                        names.put(next[0]++);
                    }
                }
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) {
                return 0;
            }
            if (type == boolean.class) {
                return false;
            }
            return type == String.class ? "" : null;
        });
    }

    final ActivityController<GS60_Android_Main> controller;
    final GS60_Android_Main activity;
    final GL10 gl = deviceGl();
    /** The game that the last host started: its sound worker ends, as its process would, when a new one starts. */
    private static GameState started;

    GameHost() {
        // tiles that an earlier start in this JVM queued for its own GL device are not this one's
        TiledBitmap.pendingHead = null;
        // the launcher's settings for the ad and consent stand-ins: -Dads=nofill, -Dconsent=required
        AppLovinSdk.noFill = AdRegistration.noFill = "nofill".equals(System.getProperty("ads"));
        UserMessagingPlatform.consentRequired = "required".equals(System.getProperty("consent"));
        if (started != null) {
            started.stopRequested = true;
        }
        // every track plays for an hour: a looping track that ends queues its next end twice in the shadow
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // nor is the network that an earlier start saw (a new process looks again)
        ConfigFlags.cachedNetworkType = -1;
        controller = Robolectric.buildActivity(GS60_Android_Main.class).setup();
        activity = controller.get();
    }

    /**
     * Starts this machine's stand-in game server on the port of the game's settings file
     * (src/main/assets/config.txt), once per JVM; its CDN serves the art of src/main/assets.
     */
    static GameServer server() {
        try (Reader in = new FileReader("src/main/assets/config.txt")) {
            Properties config = new Properties();
            config.load(in);
            return GameServer.start(new URL(config.getProperty("PROJ_LEADERBOARD_URL")).getPort(), new File("src/main/assets"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The device's network: a connected Wi-Fi network, or none (as Robolectric starts without one the game sees). */
    void network(boolean connected) {
        ShadowConnectivityManager shadow = shadowOf(activity.getSystemService(ConnectivityManager.class));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // the name the game tells network kinds apart by (Robolectric's shadow leaves it unset)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadow.setActiveNetworkInfo(connected ? wifi : null);
        // the game looks again at once, not when its cached answer runs out
        ConfigFlags.cachedNetworkType = -1;
    }

    GameRenderer renderer() {
        return activity.getRenderer();
    }

    GameView view() {
        return activity.getGlView();
    }

    static GameState state() {
        return GS60_Android_Main.gameState;
    }

    /** The surface appears: onSurfaceCreated and onSurfaceChanged, which builds the game. */
    void surface(int width, int height) {
        renderer().onSurfaceCreated(gl, null);
        renderer().onSurfaceChanged(gl, width, height);
        started = state();
        idle();
    }

    /** Runs frames, letting the game's clock move on by the frame delay it asks for. */
    void frames(int count) {
        for (int i = 0; i < count; i++) {
            GameState state = state();
            int delay = state == null ? 100 : Math.max(1, state.frameDelay);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
            renderer().onDrawFrame(gl);
            idle();
        }
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view().onTouchEvent(event);
        event.recycle();
        idle();
    }

    /** A tap: down, a frame, then up at the same point. */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A tap on the middle of the last drawn touch area with this id (one that is not cut to nothing). */
    void tapArea(int id) {
        Renderer canvas = state().canvas;
        for (int i = canvas.touchRegionCount - 1; i >= 0; i--) {
            if (canvas.touchId[i] == id && canvas.touchW[i] > 0 && canvas.touchH[i] > 0) {
                tap(canvas.touchX[i] + canvas.touchW[i] / 2, canvas.touchY[i] + canvas.touchH[i] / 2);
                return;
            }
        }
        throw new AssertionError("no touch area " + id + " on " + screen());
    }

    /** A drag from (x0, y0) to (x1, y1) in a few moves, a frame after each. */
    void drag(int x0, int y0, int x1, int y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        frames(1);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 4, y0 + (y1 - y0) * step / 4);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * A first launch as the README runs it, up to home: the first-launch choice (Flip 3) into its
     * round, back, and the game menu's Home button; online gives the device a network first.
     */
    static GameHost firstLaunchHome(boolean online) {
        GameHost host = new GameHost();
        if (online) {
            host.network(true);
        }
        host.surface(1080, 1920);
        host.frames(200);
        host.tapArea(140006);
        host.frames(20);
        host.back();
        host.frames(20);
        host.tapArea(50004);
        host.frames(30);
        host.until("HomeScreen");
        return host;
    }

    /** Home's New Game, then pregame's Start: a round of the game chosen on home. */
    SolitaireBoard newRound() {
        tapArea(17101);
        frames(30);
        tapArea(17201);
        frames(60);
        return state().adState;
    }

    /** Frames until the screen shows, at most 500. */
    void until(String screen) {
        for (int i = 0; i < 100 && !screen().equals(screen); i++) {
            frames(5);
        }
        org.junit.Assert.assertEquals(screen, screen());
    }

    /**
     * The program stops (pausing saves) and starts again on the same files, then comes home: a
     * returning player's start opens the daily bonus first (a tile, then home).
     */
    GameHost restartToHome() {
        controller.pause().stop().destroy();
        GS60_Android_Main.gameState = null;
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        host.pastDailyBonus();
        return host;
    }

    /** A returning player's start: the daily bonus (a tile, then home), then home. */
    void pastDailyBonus() {
        until("DailyBonusScreen");
        tapArea(18400);
        frames(150);
        tapArea(18412);
        until("HomeScreen");
        frames(30);
    }

    /** Home's Resume: the theme picker's first time (a table, a back, fronts), then the round. */
    void resumeRound() {
        tapArea(17100);
        for (int id : new int[] {100003, 100006, 100009}) {
            frames(30);
            tapArea(id);
        }
        until("GameKeyHandler");
    }

    void back() {
        view().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The current screen's class name, or "none". */
    static String screen() {
        GameState state = state();
        return state == null || state.currentScreen == null ? "none" : state.currentScreen.getClass().getSimpleName();
    }
}
