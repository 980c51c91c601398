package com.renririo.freecell.solitaire;

import static com.renririo.freecell.solitaire.Rounds.layout;
import static com.renririo.freecell.solitaire.Rounds.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.leaderboard.GameState;
import app.leaderboard.SolitaireBoard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Klondike round (router 201, seed 7) on the game screen, played through the program's own
 * input path: touches on the cards and taps on the screen's buttons and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    private static final String DEALT = "- - - - 24+0 - - 0+1 1+1 2+1 3+1 4+1 5+1 6+1";

    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** Starts the round; Klondike's tutorial counts as seen, as in any round after the first. */
    private static SolitaireBoard start(Rounds play) {
        SolitaireBoard rules = play.start(201, 7);
        GameHost.state().tableFlags[1] = true;
        return rules;
    }

    /** The middle of card index of pile on the screen. */
    private static int[] at(SolitaireBoard rules, int pile, int index) {
        GameState state = GameHost.state();
        return new int[] {rules.cardX(pile, index) + state.view.originX + rules.cardWidth / 2,
                rules.cardY(pile, index) + state.view.originY + rules.cardHeight / 2};
    }

    private static void tap(Rounds play, SolitaireBoard rules, int pile, int index) {
        int[] card = at(rules, pile, index);
        play.host.tap(card[0], card[1]);
        play.host.frames(60);
    }

    private static void drag(Rounds play, SolitaireBoard rules, int pile, int index, int toPile) {
        int[] from = at(rules, pile, index);
        int[] to = at(rules, toPile, rules.pileSize(toPile) - 1);
        play.host.drag(from[0], from[1], to[0], to[1]);
        play.settle();
    }

    /** Frames until the screen is shown. */
    private static void until(GameHost host, String screen) {
        for (int i = 0; i < 100 && !GameHost.screen().equals(screen); i++) {
            host.frames(5);
        }
        assertEquals(screen, GameHost.screen());
    }

    @Test
    public void touchesMoveCardsAndUndoRestoresTheBoardForItsPenalty() {
        Rounds play = new Rounds();
        SolitaireBoard rules = start(play);
        assertEquals(DEALT, layout(rules, 1));
        tap(play, rules, 4, 23); // the stock turns three cards onto the waste
        assertEquals("- - - - 21+0 0+3 - 0+1 1+1 2+1 3+1 4+1 5+1 6+1", layout(rules, 1));
        assertEquals("Ks", top(rules, 5));
        String turned = layout(rules, 1);
        drag(play, rules, 10, 3, 13); // 8c onto 9c: same colour, refused
        assertEquals(turned, layout(rules, 1));
        drag(play, rules, 8, 1, 7); // 4d onto 5s, the 6s under it turns up
        String dragged = "- - - - 21+0 0+3 - 0+2 0+1 2+1 3+1 4+1 5+1 6+1";
        assertEquals(dragged, layout(rules, 1));
        assertEquals("4d", top(rules, 7));
        int score = rules.totalScore(false);
        int moves = rules.cardHistory.position;
        tap(play, rules, 11, 4); // a tap sends Ad to a foundation
        assertEquals("- - 0+1 - 21+0 0+3 - 0+2 0+1 2+1 3+1 3+1 5+1 6+1", layout(rules, 1));

        play.host.tapArea(51001); // undo
        play.settle();
        assertEquals(dragged, layout(rules, 1));
        assertEquals("Ad", top(rules, 11));
        assertEquals(1, rules.undoCount);
        // pointsPerUndo for the undo, and for each move the undone one stood on (moves + 1)
        assertEquals(score + rules.pointsPerUndo * (moves + 2), rules.totalScore(false));

        play.host.tapArea(51000); // the pause menu
        play.host.frames(30);
        assertTrue(GameHost.state().view.menuOpen);
        play.host.tapArea(50002); // restart: through pregame, the same deal again
        until(play.host, "GameKeyHandler");
        play.settle();
        assertFalse(GameHost.state().view.menuOpen);
        SolitaireBoard again = GameHost.state().adState;
        assertEquals(DEALT, layout(again, 1));
        assertEquals("5s", top(again, 7));
        assertEquals(0, again.moveCount);
    }

    @Test
    public void autoCompleteWinsTheRoundAndShowsTheWinScreens() {
        Rounds play = new Rounds();
        SolitaireBoard rules = start(play);
        GameState state = GameHost.state(); // a new player's: Auto-Complete on, not yet asked
        Rounds.nearlyWon(rules);
        rules.setPileIndex(rules.board.activePile);
        int xp = state.getCard(6);
        int wins = state.currentEntry.wins;

        tap(play, rules, 10, 4); // 9s onto its foundation: the rest can complete, the game asks
        assertTrue(rules.autoCompleteAsked);
        play.host.tapArea(1068); // yes
        for (int i = 0; i < 100 && !state.youWinScreen.isPlaying(); i++) {
            play.host.frames(10);
        }
        assertEquals("0+13 0+13 0+13 0+13 - - - - - - - - - -", layout(rules, 1));
        assertTrue(rules.gameOver && rules.gameWon);
        assertEquals(wins + 1, state.currentEntry.wins);
        assertTrue(state.getCard(6) > xp); // the round's XP
        assertTrue(state.youWinScreen.isPlaying());
        play.host.tapArea(140003); // the round summary's continue
        play.host.frames(10);
        assertEquals("PostGameScreen", GameHost.screen());
        String posted = state.roundId; // finishRound posted the score: no sticker reveal this round
        play.host.tapArea(150001); // New Game: pregame for the round's game
        play.host.frames(20);
        assertEquals("PregameScreen", GameHost.screen());
        play.host.back(); // back here, replaying the reveal, which posts the score no second time
        until(play.host, "PostGameScreen");
        assertEquals(posted, state.roundId);
        play.host.back(); // Home
        until(play.host, "HomeScreen");
    }

    @Test
    public void aSavedRoundResumesAfterTheGameRestarts() {
        Rounds play = new Rounds();
        SolitaireBoard rules = start(play);
        drag(play, rules, 8, 1, 7);
        String board = cards(rules);
        GameHost host = play.host.restartToHome();
        host.resumeRound();
        SolitaireBoard resumed = GameHost.state().adState;
        assertEquals(board, cards(resumed));
        assertEquals(1, resumed.moveCount);
        assertEquals(7, resumed.dealSeed);
    }

    /** Every card of every pile, face-down ones marked. */
    private static String cards(SolitaireBoard rules) {
        StringBuilder text = new StringBuilder();
        for (int pile = 0; pile < rules.board.columnCount; pile++) {
            text.append(" |");
            for (int i = 0; i < rules.pileSize(pile); i++) {
                text.append(' ').append(Rounds.card(rules, pile, i)).append(rules.cardAt(pile, i).hasTail ? "" : "-");
            }
        }
        return text.toString();
    }
}
