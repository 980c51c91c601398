package com.renririo.freecell.solitaire;

import static com.renririo.freecell.solitaire.Rounds.layout;
import static com.renririo.freecell.solitaire.Rounds.top;
import static org.junit.Assert.assertEquals;

import app.leaderboard.GameState;
import app.leaderboard.SolitaireBoard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Klondike round played on the game screen through the program's own input path: touches on
 * the board and taps on the game screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** Where to touch card index of pile (its middle), in screen pixels. */
    private static int[] at(SolitaireBoard rules, int pile, int index) {
        GameState state = GameHost.state();
        return new int[] {rules.cardX(pile, index) + state.view.originX + rules.cardWidth / 2,
                rules.cardY(pile, index) + state.view.originY + rules.cardHeight / 2};
    }

    @Test
    public void win() {
        Rounds play = new Rounds();
        SolitaireBoard rules = play.start(201, 7);
        GameHost host = play.host;
        GameHost.state().tableFlags[1] = true;
        java.util.Vector<app.leaderboard.Card> all = new java.util.Vector<>();
        for (int p = 0; p < rules.board.columnCount; p++) {
            all.addAll(rules.board.piles[p].cards);
            rules.board.piles[p].cards.removeAllElements();
        }
        app.leaderboard.Card king = null;
        for (int code = 1; code <= 13; code++) {
            for (app.leaderboard.Card card : all) {
                if (card.code == code) {
                    card.hasTail = true;
                    if (code == 13 && card.kind == 4) {
                        king = card;
                    } else {
                        rules.board.piles[card.kind - 1].cards.addElement(card);
                    }
                }
            }
        }
        rules.board.piles[7].cards.addElement(king);
        rules.setPileIndex(rules.board.activePile);
        host.frames(2);
        int[] k = at(rules, 7, 0);
        host.tap(k[0], k[1]);
        for (int i = 0; i < 90; i++) {
            if (i == 30) host.tapArea(140003);
            host.frames(10);
            System.out.println("W " + i + " " + GameHost.screen() + " won " + rules.gameWon + " yw " + GameHost.state().youWinScreen.isPlaying() + " stage " + GameHost.state().youWinScreen.stage + " congrats " + GameHost.state().autoPlayer.isShowing() + " areas " + areas());
        }
    }

    static String areas() {
        app.leaderboard.Renderer c = GameHost.state().canvas;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < c.touchRegionCount; i++) if (c.touchId[i] != 0) b.append(' ').append(c.touchId[i]).append('@').append(c.touchX[i]).append(',').append(c.touchY[i]).append(' ').append(c.touchW[i]).append('x').append(c.touchH[i]);
        return b.toString();
    }

    static String cards(SolitaireBoard rules) {
        StringBuilder b = new StringBuilder();
        for (int p = 0; p < rules.board.columnCount; p++) {
            b.append(p == 0 ? "" : " |");
            for (int i = 0; i < rules.pileSize(p); i++) b.append(' ').append(Rounds.card(rules, p, i)).append(rules.cardAt(p, i).hasTail ? "" : "-");
        }
        return b.toString();
    }

    @Test
    public void saveRestore() {
        Rounds play = new Rounds();
        SolitaireBoard rules = play.start(201, 7);
        GameHost.state().tableFlags[1] = true;
        int[] from = at(rules, 8, 1);
        int[] to = at(rules, 7, 0);
        play.host.drag(from[0], from[1], to[0], to[1]);
        play.settle();
        String before = cards(rules);
        System.out.println("S1 " + before + " moves " + rules.moveCount + " score " + rules.totalScore(false));
        play.host.controller.pause().stop().destroy();
        GS60_Android_Main.gameState = null;
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        for (int i = 0; i < 40; i++) {
            host.frames(10);
            System.out.println("S3 " + GameHost.screen() + areas());
            if (GameHost.screen().equals("HomeScreen")) break;
        }
        host.frames(30);
        host.tapArea(17100);
        for (int i = 0; i < 40; i++) {
            host.frames(10);
            System.out.println("S4 " + GameHost.screen());
            if (GameHost.screen().equals("GameKeyHandler")) break;
        }
        host.frames(30);
        SolitaireBoard back = GameHost.state().adState;
        System.out.println("S5 " + cards(back) + " moves " + back.moveCount + " score " + back.totalScore(false) + " same " + before.equals(cards(back)));
    }

    @Test
    public void explore() {
        Rounds play = new Rounds();
        SolitaireBoard rules = play.start(201, 7);
        GameHost host = play.host;
        GameState st = GameHost.state();
        st.tableFlags[1] = true;
        st.undoAllowed = true;
        java.util.Vector<app.leaderboard.Card> all = new java.util.Vector<>();
        for (int p = 0; p < rules.board.columnCount; p++) {
            all.addAll(rules.board.piles[p].cards);
            rules.board.piles[p].cards.removeAllElements();
        }
        for (int code = 13; code >= 1; code--) {
            for (app.leaderboard.Card card : all) {
                if (card.code == code) {
                    card.hasTail = true;
                    if (code >= 9) {
                        rules.board.piles[6 + card.kind].cards.addElement(card);
                    }
                }
            }
        }
        for (int code = 1; code <= 8; code++) {
            for (app.leaderboard.Card card : all) {
                if (card.code == code) {
                    rules.board.piles[card.kind - 1].cards.addElement(card);
                }
            }
        }
        rules.setPileIndex(rules.board.activePile);
        host.frames(2);
        System.out.println("A0 " + cards(rules));
        int[] nine = at(rules, 7, 4);
        host.tap(nine[0], nine[1]);
        for (int i = 0; i < 12; i++) {
            host.frames(10);
            if (i == 6) host.tapArea(1068);
            System.out.println("A " + i + " " + GameHost.screen() + " won " + rules.gameWon + " asked " + rules.autoCompleteAsked + " " + layout(rules, 0) + areas());
        }
    }
}
