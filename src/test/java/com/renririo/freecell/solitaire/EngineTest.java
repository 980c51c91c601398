package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.leaderboard.FtueFlipCardsScreen;
import app.leaderboard.GameSelectScreen;
import app.leaderboard.GameState;
import app.leaderboard.HomeScreen;
import app.leaderboard.InactivityTimer;
import app.leaderboard.Renderer;
import app.leaderboard.TutorialBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine: frames, screens, input and the first screens, driven as the host drives the game. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    private static GameState state() {
        return GameHost.state();
    }

    private static GameHost start() {
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        return host;
    }

    /** Runs frames until the screen of that class is current and has come in. */
    private static void framesUntil(GameHost host, Class<?> screen) {
        for (int i = 0; i < 300 && !screen.isInstance(state().currentScreen); i++) {
            host.frames(1);
        }
        host.frames(30);
        assertEquals(screen.getSimpleName(), GameHost.screen());
    }

    /** The last frame's topmost touch area with this id, as {x, y, width, height}, or null. */
    private static int[] findArea(int id) {
        Renderer canvas = state().canvas;
        for (int i = canvas.touchRegionCount - 1; i >= 0; i--) {
            if (canvas.touchId[i] == id) {
                return new int[] {canvas.touchX[i], canvas.touchY[i], canvas.touchW[i], canvas.touchH[i]};
            }
        }
        return null;
    }

    private static int[] area(int id) {
        int[] a = findArea(id);
        assertNotNull("touch area " + id, a);
        return a;
    }

    /** Taps the middle of a button the screen drew, then lets the screen change settle. */
    private static void tapButton(GameHost host, int id) {
        int[] a = area(id);
        assertEquals(id, state().canvas.hitTest(a[0] + a[2] / 2, a[1] + a[3] / 2));
        host.tap(a[0] + a[2] / 2, a[1] + a[3] / 2);
        host.frames(20);
    }

    /** A screen that records the hooks the engine calls and registers the given touch areas. */
    static final class Recorder extends InactivityTimer {
        final List<String> hooks = new ArrayList<>();
        int[][] areas = {};
        int paints;
        int alpha;
        int delay = 100;

        @Override
        public void onStage(int level) {
            hooks.add("stage" + level);
        }

        @Override
        public void onHide() {
            hooks.add("hide");
        }

        @Override
        public void onTick(int level) {
            hooks.add("tick" + level);
        }

        @Override
        public void onNotice(int phase) {
            hooks.add("notice" + phase);
        }

        @Override
        public void onLevel(int command) {
            hooks.add("level" + command);
        }

        @Override
        public void onProgress(int command) {
            hooks.add("progress" + command);
        }

        @Override
        public void paint() {
            paints++;
            GameState gs = state();
            alpha = gs.canvas.alpha;
            for (int[] a : areas) {
                gs.canvas.addTouchRegion(a[0], a[1], a[2], a[3], a[4], 0);
            }
            if (gs.frameDelay > delay) {
                gs.frameDelay = delay;
            }
        }
    }

    /** Starts the game and puts a recording screen up once the start has shown its first screen. */
    private static Recorder recorderOnStage(GameHost host, int[]... areas) {
        framesUntil(host, FtueFlipCardsScreen.class);
        Recorder screen = new Recorder();
        screen.areas = areas;
        state().setCanvas(screen);
        host.frames(1);
        screen.hooks.clear();
        return screen;
    }

    // ---------------------------------------------------------------------------------------
    // The jobs.

    @Test
    public void startReachesHomeThroughTheFirstRoundAndHomeButtonsOpenTheirScreens() {
        GameHost host = start();
        assertEquals("SplashScreen", GameHost.screen());
        // a first launch: home hands over to the flip-cards offer, which starts a round
        framesUntil(host, FtueFlipCardsScreen.class);
        tapButton(host, 140006);
        assertSame(state().animationState, state().currentScreen);
        // back on the game screen opens its menu, whose Home button leaves the round
        host.back();
        host.frames(20);
        assertTrue(state().animationState.menuOpen);
        tapButton(host, 50004);
        framesUntil(host, HomeScreen.class);
        // more games, leaderboard, theme store and settings sit in a row inside the screen
        for (int id : new int[] {17105, 1087, 17103, 17107}) {
            int[] a = area(id);
            assertTrue(id + " has a size", a[2] > 50 && a[3] > 50);
            assertEquals(id, state().canvas.hitTest(a[0] + a[2] / 2, a[1] + a[3] / 2));
            assertTrue(id + " is on the screen", a[0] >= 0 && a[0] + a[2] <= 1080 && a[1] + a[3] / 2 < 1920);
        }
        String[][] buttons = {{"17107", "MainMenuScreen"}, {"1087", "GameCommandHandler"}, {"17103", "BoardScreen"}};
        for (String[] button : buttons) {
            tapButton(host, Integer.parseInt(button[0]));
            assertEquals(button[1], GameHost.screen());
            host.back();
            host.frames(20);
            assertEquals("HomeScreen", GameHost.screen());
        }
    }

    @Test
    public void aTapReachesTheScreensCommandAFrameDrawsTheNewScreenAndBackReturns() {
        GameHost host = start();
        framesUntil(host, FtueFlipCardsScreen.class);
        InactivityTimer ftue = state().currentScreen;
        // "See All" is the offer's command 140008: it opens the game select with itself to return to
        tapButton(host, 140008);
        GameSelectScreen select = state().scoreBoard;
        assertSame(select, state().currentScreen);
        assertSame(ftue, select.returnScreen);
        // the frame drew the game select (its back button), not the offer it replaced
        area(52016);
        assertNull(findArea(140008));
        host.back();
        host.frames(20);
        assertSame(ftue, state().currentScreen);
    }

    // ---------------------------------------------------------------------------------------
    // The rules they rest on.

    @Test
    public void aFramePaintsTheCurrentScreenOnceAndPacesByItsFrameDelay() {
        GameHost host = start();
        Recorder screen = recorderOnStage(host, new int[] {100, 100, 200, 100, 5});
        GameState gs = state();
        host.frames(3);
        assertEquals(4, screen.paints);
        // only the current screen's areas: the offer's went with the frame that replaced it
        assertEquals(1, gs.canvas.touchRegionCount);
        assertEquals(5, gs.canvas.touchId[0]);
        // the next frame is due frameDelay ms on: 100, unless the screen asks for less
        assertEquals(gs.frameTime + 100, gs.bonusCount);
        screen.delay = 16;
        host.frames(1);
        assertEquals(gs.frameTime + 16, gs.bonusCount);
    }

    @Test
    public void theTopmostTouchAreaWinsWithinItsBoundsAndATapOnItSendsItsId() {
        GameHost host = start();
        Recorder screen = recorderOnStage(host,
                new int[] {100, 100, 200, 200, 11}, new int[] {200, 200, 200, 200, 12},
                new int[] {0, 0, 100, 100, 13}, new int[] {0, 0, 50, 50, 0});
        Renderer canvas = state().canvas;
        assertEquals(12, canvas.hitTest(250, 250));
        assertEquals(11, canvas.hitTest(150, 150));
        assertEquals(11, canvas.hitTest(100, 100));
        assertEquals(12, canvas.hitTest(399, 399));
        assertEquals(0, canvas.hitTest(400, 400));
        assertEquals(0, canvas.hitTest(99, 150));
        assertEquals(13, canvas.hitTest(75, 75));
        // an area with id 0 only hides the ones below it
        assertEquals(0, canvas.hitTest(25, 25));
        // an area registered in a scaled level is kept in screen pixels
        canvas.pushTransform(32768, 32768, 0, 0, 0);
        canvas.addTouchRegion(300, 300, 50, 50, 14, 0);
        canvas.popTransform();
        assertEquals(14, canvas.hitTest(650, 650));
        assertEquals(0, canvas.hitTest(599, 650));

        host.tap(250, 250);
        assertEquals(List.of("notice0", "notice2", "level12", "progress12"), screen.hooks);
        screen.hooks.clear();
        // released off the area it went down on, or on a blocking area: no command
        host.touch(MotionEvent.ACTION_DOWN, 150, 150);
        host.frames(1);
        host.touch(MotionEvent.ACTION_UP, 250, 250);
        host.tap(25, 25);
        assertEquals(List.of("notice0", "notice2", "notice0", "notice2"), screen.hooks);
        screen.hooks.clear();
        // the back key is command 2
        host.back();
        assertEquals(List.of("notice2", "level2", "progress2"), screen.hooks);
    }

    @Test
    public void historyOverlaysShowFrontFirstAndCoverTheScreen() {
        GameHost host = start();
        Recorder screen = recorderOnStage(host, new int[] {100, 100, 200, 100, 5});
        GameState gs = state();
        TutorialBox first = new TutorialBox();
        first.stepOffsets = new int[64];
        first.init(1, 16384, "First message", false);
        TutorialBox second = new TutorialBox();
        second.stepOffsets = new int[64];
        second.init(1, 16384, "Second message", false);
        gs.history.addElement(first);
        gs.history.addElement(second);
        host.frames(1);
        // only the front box is laid out and drawn; its area covers the screen's button
        assertEquals(0, first.currentStep);
        assertEquals(-1, second.currentStep);
        assertEquals(1, gs.canvas.hitTest(150, 150));
        host.tap(150, 150);
        assertTrue(screen.hooks.contains("progress1"));
        assertFalse(screen.hooks.contains("progress5"));
        // closing the front one brings the next forward
        first.handleKey(1);
        assertSame(second, gs.history.firstElement());
        host.frames(2);
        assertEquals(0, second.currentStep);
        second.handleKey(1);
        assertEquals(0, gs.history.size());
        host.frames(1);
        assertEquals(5, gs.canvas.hitTest(150, 150));
    }

    @Test
    public void aTransitionLeavesTheOldScreenEntersTheNewOneAndShowsItOnceItEnds() {
        GameHost host = start();
        Recorder from = recorderOnStage(host, new int[] {100, 100, 200, 100, 5});
        GameState gs = state();
        Recorder to = new Recorder();
        to.areas = from.areas;
        // a cut: the screen is shown on its first frame
        gs.setCanvas(to);
        assertEquals(List.of("tick1"), from.hooks);
        assertEquals(List.of("stage1"), to.hooks);
        host.frames(1);
        assertEquals(List.of("stage1", "hide"), to.hooks);
        // a slide from the right (4, direction 0): painted moved right until it ends
        gs.setBoard(4, 300, 0);
        gs.setCanvas(from);
        host.frames(1);
        assertTrue(gs.canvas.touchX[0] > 100);
        assertEquals(16, gs.frameDelay);
        assertEquals(List.of("tick1", "stage1"), from.hooks);
        host.frames(30);
        assertEquals(100, gs.canvas.touchX[0]);
        assertEquals(List.of("tick1", "stage1", "hide"), from.hooks);
        // from the left (direction 1)
        gs.setBoard(5, 300, 1);
        gs.setCanvas(to);
        host.frames(1);
        assertTrue(gs.canvas.touchX[0] < 100);
        host.frames(30);
        // a fade (1) paints in place at a rising alpha
        gs.setBoard(1, 300, 0);
        gs.setCanvas(from);
        host.frames(1);
        assertEquals(100, gs.canvas.touchX[0]);
        assertTrue(from.alpha > 0 && from.alpha < 255);
        host.frames(30);
        assertEquals(255, from.alpha);
        // setting the current screen again enters it again but does not leave it
        from.hooks.clear();
        gs.setCanvas(from);
        assertEquals(List.of("stage1"), from.hooks);
    }
}
