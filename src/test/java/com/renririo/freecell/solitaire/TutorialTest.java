package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.leaderboard.GameState;
import app.leaderboard.ScreenController;
import app.leaderboard.SolitaireBoard;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first round's tutorial (tutorial_v2.json: two pages for each game), opened from the first
 * launch's Klondike round through its pause menu and stepped with the tutorial's own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    @Test
    public void theFirstRoundsTutorialStepsClosesIsSeenAndTheRoundThenScoresAndUndoes() {
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        host.frames(200);
        host.tapArea(140006); // the first launch's choice: a Klondike round
        host.frames(120);
        GameState state = GameHost.state();
        String deal = Rounds.layout(state.adState, 1) + " " + Rounds.top(state.adState, 7) + Rounds.top(state.adState, 13);

        host.tapArea(51000); // the pause menu
        host.frames(30);
        host.tapArea(50010); // its Tutorial button
        host.frames(30);
        ScreenController tutorial = state.tutorial;
        assertTrue(tutorial.active && state.adState.tutorialMode);
        assertEquals(2, tutorial.pageCount);
        assertEquals(0, tutorial.pageIndex);
        int[] pages = new int[3];
        int[] buttons = {140101, 140100, 140101}; // forward, back, forward
        for (int i = 0; i < 3; i++) {
            host.tapArea(buttons[i]);
            host.frames(10);
            pages[i] = tutorial.pageIndex;
        }
        assertEquals("[1, 0, 1]", Arrays.toString(pages));
        host.tapArea(140101); // on the last page the forward slot closes
        host.frames(30);
        assertFalse(tutorial.active);
        assertTrue(state.tableFlags[1]);
        assertEquals(2, state.jokerBits & 2);

        // the round saved before the tutorial is back, and scores and undoes
        SolitaireBoard rules = state.adState;
        assertFalse(rules.tutorialMode);
        assertEquals(deal, Rounds.layout(rules, 1) + " " + Rounds.top(rules, 7) + Rounds.top(rules, 13));
        host.tap(rules.cardX(4, 23) + state.view.originX + rules.cardWidth / 2,
                rules.cardY(4, 23) + state.view.originY + rules.cardHeight / 2); // the stock turns three
        host.frames(60);
        // the first tap after the close is not swallowed; a stock turn is one move and one flip
        assertEquals("- - - - 21+0 0+3 - 0+1 1+1 2+1 3+1 4+1 5+1 6+1", Rounds.layout(rules, 1));
        assertEquals(1, rules.moveCount);
        assertEquals(1, rules.flipCount);
        host.tapArea(51001); // undo
        host.frames(60);
        assertEquals(deal, Rounds.layout(rules, 1) + " " + Rounds.top(rules, 7) + Rounds.top(rules, 13));
        assertEquals(1, rules.undoCount);
        assertTrue(rules.totalScore(false) < 1000); // the undo's penalty counts now
    }
}
