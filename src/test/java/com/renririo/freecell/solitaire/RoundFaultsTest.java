package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.leaderboard.Card;
import app.leaderboard.GameState;
import app.leaderboard.Renderer;
import app.leaderboard.SolitaireBoard;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rounds played through the screens' own input: undo in a round reached from home, the
 * out-of-moves panel in the next round, Poker's last hand, the move counter, Spider's stock on a
 * portrait screen, a Spider stock tap that shows an interstitial, and a Spider round resumed after
 * the program stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundFaultsTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** The middle of card index of pile on the screen. */
    private static int[] at(SolitaireBoard rules, int pile, int index) {
        GameState state = GameHost.state();
        return new int[] {rules.cardX(pile, index) + state.view.originX + rules.cardWidth / 2,
                rules.cardY(pile, index) + state.view.originY + rules.cardHeight / 2};
    }

    private static void tap(GameHost host, SolitaireBoard rules, int pile) {
        int[] card = at(rules, pile, rules.pileSize(pile) - 1);
        host.tap(card[0], card[1]);
        host.frames(60);
        for (int i = 0; i < 300 && (rules.animationRunning || rules.dealStep >= 0); i++) {
            host.frames(1);
        }
    }

    private static void drag(Rounds play, SolitaireBoard rules, int pile, int toPile) {
        int[] from = at(rules, pile, rules.pileSize(pile) - 1);
        int[] to = at(rules, toPile, Math.max(0, rules.pileSize(toPile) - 1));
        play.host.drag(from[0], from[1], to[0], to[1]);
        play.host.frames(60);
        play.settle();
    }

    private static void until(GameHost host, String screen) {
        for (int i = 0; i < 100 && !GameHost.screen().equals(screen); i++) {
            host.frames(5);
        }
        assertEquals(screen, GameHost.screen());
    }

    private static boolean shows(int id) {
        Renderer canvas = GameHost.state().canvas;
        for (int i = 0; i < canvas.touchRegionCount; i++) {
            if (canvas.touchId[i] == id && canvas.touchW[i] > 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void undoInARoundReachedFromHomeUndoesTheMoveForItsPenalty() {
        Rounds play = new Rounds();
        GameHost host = play.host;
        host.frames(200);
        host.tapArea(140006); // the first launch's round
        host.frames(20);
        host.back();
        host.frames(20);
        host.tapArea(50004); // its menu's Home
        until(host, "HomeScreen");
        host.frames(30);
        host.tapArea(17110); // on to Spider, never played yet
        host.frames(5);
        host.tapArea(17101); // Play
        until(host, "PregameScreen");
        host.frames(30);
        host.tapArea(17201); // Start
        host.frames(300);
        SolitaireBoard rules = GameHost.state().adState;
        assertEquals(2, rules.gameType);
        String dealt = Rounds.layout(rules, 0) + " " + Rounds.top(rules, 11);
        tap(host, rules, 1); // the stock deals a card onto each column
        assertEquals(40, rules.pileSize(1));
        assertEquals(1, rules.moveCount);
        int score = rules.totalScore(false);

        host.tapArea(51001); // undo
        play.settle();
        assertEquals(dealt, Rounds.layout(rules, 0) + " " + Rounds.top(rules, 11));
        assertEquals(1, rules.undoCount);
        assertTrue(rules.totalScore(false) < score);
    }

    @Test
    public void theOutOfMovesPanelIsGoneInTheNextRound() {
        Rounds play = new Rounds();
        GameHost host = play.host;
        SolitaireBoard rules = play.start(210, 6); // Golf: turning the whole stock leaves no move
        while (rules.pileSize(7) > 0) {
            tap(play.host, rules, 7);
        }
        host.frames(30);
        assertTrue(rules.gameOver && !rules.gameWon);
        for (int id = 1079; id <= 1082; id++) {
            assertTrue("panel button " + id, shows(id));
        }
        host.tapArea(1082); // Main Menu
        until(host, "HomeScreen");
        host.frames(30);
        host.tapArea(17101); // Play, the same game
        until(host, "PregameScreen");
        host.frames(30);
        host.tapArea(17201); // Start
        host.frames(300);
        assertEquals(10, GameHost.state().adState.gameType);
        for (int id = 1079; id <= 1082; id++) {
            assertFalse("panel button " + id, shows(id));
        }
    }

    /**
     * A Poker round with cells 0 to last - 1 filled from the stock and its messages read, and the
     * next stock card's rank brought into the row of cell last, so that placing it there makes a
     * hand.
     */
    private static SolitaireBoard pokerBeforeAHand(Rounds play, int last) {
        SolitaireBoard rules = play.start(216, 4242);
        for (int cell = 0; cell < last; cell++) {
            play.drop(rules, 25, rules.pileSize(25) - 1, cell);
        }
        GameHost.state().history.removeAllElements();
        Card next = rules.cardAt(25, rules.pileSize(25) - 1);
        int row = last / 5 * 5;
        for (int pile = row; pile < last; pile++) {
            if (rules.cardAt(pile, 0).code == next.code) {
                return rules;
            }
        }
        for (int pile = 0; pile <= 26; pile++) {
            Vector cards = rules.board.piles[pile].cards;
            for (int i = 0; i < cards.size() - (pile == 25 ? 1 : 0); i++) {
                Card same = (Card) cards.elementAt(i);
                if (same.code == next.code && (pile < row || pile > last)) {
                    Vector rowCards = rules.board.piles[row].cards;
                    Card other = (Card) rowCards.elementAt(0);
                    boolean up = same.hasTail;
                    same.hasTail = other.hasTail;
                    other.hasTail = up;
                    cards.setElementAt(other, i);
                    rowCards.setElementAt(same, 0);
                    return rules;
                }
            }
        }
        throw new AssertionError("no card of rank " + next.code);
    }

    @Test
    public void aPokerRoundWhoseLastCardMakesAHandEnds() {
        Rounds play = new Rounds();
        SolitaireBoard rules = pokerBeforeAHand(play, 24);
        drag(play, rules, 25, 24); // the 25th card makes a hand; its message shows
        assertEquals(1, GameHost.state().history.size());
        assertFalse(rules.gameOver);
        play.host.tap(540, 1800); // the message is read
        play.host.frames(100);
        assertEquals(0, GameHost.state().history.size());
        assertTrue(rules.gameOver);
        assertTrue(rules.gameWon || shows(1079)); // won, or out of moves under 3000 points
    }

    @Test
    public void oneMoveCountsOneInGolfAndInPoker() {
        Rounds play = new Rounds();
        SolitaireBoard rules = play.start(210, 4242);
        tap(play.host, rules, 4); // 5h onto the waste's 4s
        assertEquals("5h", Rounds.top(rules, 8));
        assertEquals(1, rules.moveCount);

        rules = pokerBeforeAHand(play, 4);
        int moves = rules.moveCount;
        drag(play, rules, 25, 4); // completes the first row with a pair
        assertTrue(rules.getPileSum() >= 100);
        assertEquals(moves + 1, rules.moveCount);
    }

    @Test
    public void spidersStockLiesOnAPortraitScreen() {
        Rounds play = new Rounds();
        SolitaireBoard rules = play.start(202, 7);
        for (int i = 0; i < rules.pileSize(1); i++) {
            int x = rules.cardX(1, i) + GameHost.state().view.originX;
            assertTrue("stock card " + i + " at " + x, x >= 0 && x + rules.cardWidth <= 1080);
        }
        tap(play.host, rules, 1); // the top card deals a card onto each column
        assertEquals(40, rules.pileSize(1));
    }

    @Test
    public void aSpiderStockTapThatShowsTheInterstitialDealsOntoEachColumn() {
        GameHost host = GameHost.firstLaunchHome(true);
        host.tapArea(17110); // on to Spider
        host.frames(5);
        SolitaireBoard rules = host.newRound();
        GameState state = GameHost.state();
        assertEquals(2, rules.gameType);
        assertEquals(2, state.adManager.primaryAd.adState); // an interstitial is loaded
        int shown = state.adManager.showCount;
        int[] columns = new int[12];
        for (int pile = 2; pile < 12; pile++) {
            columns[pile] = rules.pileSize(pile);
        }
        tap(host, rules, 1);
        assertEquals(shown + 1, state.adManager.showCount);
        assertEquals(40, rules.pileSize(1));
        for (int pile = 2; pile < 12; pile++) {
            assertEquals(columns[pile] + 1, rules.pileSize(pile));
        }
        assertEquals(1, rules.moveCount);
    }

    @Test
    public void aSpiderRoundLeftByStoppingResumesFromHome() {
        Rounds play = new Rounds();
        SolitaireBoard rules = play.start(202, 7);
        drag(play, rules, 4, 3); // 5h onto 6h
        String board = Rounds.layout(rules, 0) + " " + Rounds.top(rules, 3) + Rounds.top(rules, 4);
        GameHost host = play.host.restartToHome(); // pausing saves; then the process ends and starts again
        host.resumeRound();
        host.frames(30);
        SolitaireBoard resumed = GameHost.state().adState;
        assertEquals(2, resumed.gameType);
        assertEquals(board, Rounds.layout(resumed, 0) + " " + Rounds.top(resumed, 3) + Rounds.top(resumed, 4));
        tap(host, resumed, 1); // the stock, on the screen, deals
        assertEquals(40, resumed.pileSize(1));
    }
}
