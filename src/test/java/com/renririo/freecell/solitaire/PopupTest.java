package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.leaderboard.EventQueue;
import app.leaderboard.GameState;
import app.leaderboard.LayoutSolver;
import app.leaderboard.Renderer;
import app.leaderboard.ScreenController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The popup queue (gameState.challengeState): the tutorial's popup and the activity's message boxes. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    static boolean drawn(int id) {
        Renderer canvas = GameHost.state().canvas;
        for (int i = 0; i < canvas.touchRegionCount; i++) {
            if (canvas.touchId[i] == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void popupsShowInTurnWhereTheyArePlacedAndTheirButtonsCloseThemAndRunTheirActions() {
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        host.frames(200);
        host.tapArea(140006); // the first launch's Klondike round
        host.frames(120);
        GameState state = GameHost.state();
        EventQueue queue = state.challengeState;

        // the tutorial's popup sits in the area the tutorial gave it, and goes when it closes
        host.tapArea(51000);
        host.frames(30);
        host.tapArea(50010);
        host.frames(30);
        ScreenController tutorial = state.tutorial;
        LayoutSolver popup = queue.active;
        assertEquals(tutorial.popupId, popup.order);
        assertEquals(tutorial.popupX + "," + tutorial.popupY, popup.clipLeft + "," + popup.clipTop);
        host.tapArea(140101);
        host.frames(10);
        host.tapArea(140101); // closes the tutorial on its last page
        host.frames(30);
        assertNull(queue.active);

        // two message boxes: the second waits for the first
        GS60_Android_Main.showGameMessages("Joker", "Internet connection is required to use this feature.", "Okay", 0, 0, null, 0, 0, null, 0);
        GS60_Android_Main.showGameMessages(null, "Back home?", "Home", 0, 5, "Stay", 0, 0, null, 0);
        host.frames(1);
        LayoutSolver first = queue.active;
        assertNotNull(queue.first);
        assertTrue(drawn(-9999) && !drawn(-9998)); // Okay
        host.tapArea(-9999);
        host.frames(1);
        assertSame(first, queue.active); // fading out, its button gone
        assertFalse(drawn(-9999));
        host.frames(20);
        assertNull(queue.first);
        assertTrue(drawn(-9998) && drawn(-9997)); // Home, Stay
        assertEquals("GameKeyHandler", GameHost.screen()); // Okay only closed
        host.tapArea(-9998); // Home: router action 5
        host.frames(20);
        assertNull(queue.active);
        assertFalse(queue.paused);
        assertEquals("HomeScreen", GameHost.screen());
    }
}
