package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.leaderboard.GameKeyHandler;
import app.leaderboard.GameState;
import app.leaderboard.SolitaireBoard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The commercial break of a round (the ad point inactive_in_game): it comes after its interval of
 * play with no action, and it ends, giving the round's buttons back, even when an action restarts
 * the wait while its notice shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CommercialBreakTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    @Test
    public void theBreakComesAfterItsIntervalAndEndsWhenTheWaitRestartsDuringItsNotice() {
        Rounds play = new Rounds();
        play.host.network(true);
        SolitaireBoard rules = play.start(201, 7); // Klondike
        GameKeyHandler round = GameHost.state().view;
        GameState state = GameHost.state();
        int stock = rules.stockPile;
        int x = rules.cardX(stock, 23) + state.view.originX + rules.cardWidth / 2;
        int y = rules.cardY(stock, 23) + state.view.originY + rules.cardHeight / 2;
        while (rules.pileSize(stock) > 0) {
            play.host.tap(x, y);
            play.settle();
        }
        while (rules.playTime < 29000) {
            play.host.frames(1);
            assertEquals("no break before 30 s of play", 0, round.commercialState);
        }
        for (int i = 0; i < 100 && round.commercialState == 0; i++) {
            play.host.frames(1);
        }
        assertEquals("the break's notice", 1, round.commercialState);
        // offline, turning the stock over skips its ad (klon_stockpile), which restarts the wait
        play.host.network(false);
        play.host.tap(x, y);
        play.settle();
        assertEquals(24, rules.pileSize(stock));
        assertEquals(rules.playTime, rules.actionStartTime);
        // the notice shows for 2 s of the wall clock, then the break's ad (none offline) ends it
        round.commercialStart -= 3000;
        play.host.frames(2);
        assertEquals(0, round.commercialState);
        play.host.tapArea(51000); // the menu button
        play.host.frames(10);
        assertTrue(round.menuOpen);
    }
}
