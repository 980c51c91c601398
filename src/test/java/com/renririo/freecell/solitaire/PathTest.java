package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;

import app.leaderboard.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reaching a game from the start through the screens, with taps and swipes. */
@RunWith(RobolectricTestRunner.class)
public class PathTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    private static GameHost start() {
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        // home shows the first-launch choice
        host.frames(200);
        assertEquals("FtueFlipCardsScreen", GameHost.screen());
        return host;
    }

    @Test
    public void gameSelectAndPregameStartTheChosenGame() {
        GameHost host = start();
        host.tapArea(140008);
        host.frames(40);
        assertEquals("GameSelectScreen", GameHost.screen());
        // scroll the strip: buttons moved under the header keep no touch area there
        host.drag(540, 1700, 540, 900);
        host.frames(60);
        assertEquals(0, GameHost.state().canvas.hitTest(300, 300));
        host.tapArea(52008);
        host.frames(40);
        assertEquals("PregameScreen", GameHost.screen());
        host.tapArea(17201);
        host.frames(10);
        GameState state = GameHost.state();
        assertEquals("GameKeyHandler", GameHost.screen());
        assertEquals(9, state.adState.gameType);
    }

    @Test
    public void firstLaunchFlipOneStartsKlondikeDrawingOne() {
        GameHost host = start();
        host.tapArea(140007);
        host.frames(10);
        GameState state = GameHost.state();
        assertEquals("GameKeyHandler", GameHost.screen());
        assertEquals(1, state.adState.gameType);
        // Klondike's draw choice: 3 deals one card from the stock
        assertEquals(3, state.adState.variantChoices[0]);
    }

    @Test
    public void homeArrowsStepTheGameThatThePregameStarts() {
        GameHost host = start();
        host.tapArea(140006);
        host.frames(20);
        host.back();
        host.frames(20);
        host.tapArea(50004);
        host.frames(30);
        GameState state = GameHost.state();
        assertEquals("HomeScreen", GameHost.screen());
        // the arrows wrap within the 16 games: back from the first is the last, on from the last the first
        host.tapArea(17111);
        host.frames(5);
        assertEquals(15, state.difficultyLevel);
        host.tapArea(17110);
        host.frames(5);
        host.tapArea(17110);
        host.frames(5);
        assertEquals(1, state.difficultyLevel);
        // so does a swipe from the deck past its edge: to the left on, to the right back
        host.drag(700, 880, 40, 880);
        host.frames(5);
        assertEquals(2, state.difficultyLevel);
        host.drag(380, 880, 1040, 880);
        host.frames(5);
        assertEquals(1, state.difficultyLevel);
        host.tapArea(17101);
        host.frames(30);
        assertEquals("PregameScreen", GameHost.screen());
        host.tapArea(17201);
        host.frames(10);
        assertEquals("GameKeyHandler", GameHost.screen());
        assertEquals(2, GameHost.state().adState.gameType);
    }
}
