package com.renririo.freecell.solitaire;

import static com.renririo.freecell.solitaire.Rounds.card;
import static com.renririo.freecell.solitaire.Rounds.layout;
import static com.renririo.freecell.solitaire.Rounds.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cards.CardRef;
import app.leaderboard.SolitaireBoard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Router games 201-208 (Klondike, Spider, FreeCell, Pyramid, TriPeaks, Chinese,
 * KingsInTheCorners, Scorpion): each starts through the router with a fixed seed, deals its
 * layout, takes one legal move and refuses one illegal one through the board's own move methods.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesATest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    @Test
    public void eachRuleSetDealsTakesALegalMoveAndRefusesAnIllegalOne() {
        Rounds play = new Rounds();

        // 201 Klondike: foundations 0-3, stock 24 (pile 4), waste 5/6, tableau 7-13 of i down +
        // 1 up, built down in alternate colours.
        SolitaireBoard rules = play.start(201, 7);
        assertEquals("- - - - 24+0 - - 0+1 1+1 2+1 3+1 4+1 5+1 6+1", layout(rules, 1));
        assertEquals("5s", top(rules, 7));
        assertEquals("4d", top(rules, 8));
        assertEquals("8c", top(rules, 10));
        assertEquals("9c", top(rules, 13));
        play.refused(rules, 10, 3, 13); // 8c on 9c: same colour
        assertEquals(64, play.drop(rules, 8, 1, 7)); // 4d onto 5s, the card under it turns up
        assertEquals("- - - - 24+0 - - 0+2 0+1 2+1 3+1 4+1 5+1 6+1", layout(rules, 1));

        // 202 Spider (one suit at the first level): completed runs go to pile 0, stock 50 (pile
        // 1), tableau 2-5 of 5 down + 1 up and 6-11 of 4 down + 1 up, built down in any suit.
        rules = play.start(202, 7);
        assertEquals("- 50+0 5+1 5+1 5+1 5+1 4+1 4+1 4+1 4+1 4+1 4+1", layout(rules, 0));
        int[] ranks = new int[14];
        for (int pile = 1; pile <= 11; pile++) {
            for (int i = 0; i < rules.pileSize(pile); i++) {
                assertEquals(3, rules.cardAt(pile, i).kind);
                ranks[rules.cardAt(pile, i).code]++;
            }
        }
        assertEquals("[0, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8]", java.util.Arrays.toString(ranks));
        assertEquals("6h", top(rules, 3));
        assertEquals("5h", top(rules, 4));
        assertEquals("Th", top(rules, 7));
        assertEquals("4h", top(rules, 9));
        play.refused(rules, 9, 4, 7); // 4h on Th
        assertEquals(64, play.drop(rules, 4, 5, 3)); // 5h onto 6h, the card under it turns up
        assertEquals("- 50+0 5+1 5+2 4+1 5+1 4+1 4+1 4+1 4+1 4+1 4+1", layout(rules, 0));

        // 203 FreeCell: foundations 0-3, cells 4-7, tableau 8-15 of 7 or 6 face up.
        rules = play.start(203, 7);
        assertEquals("- - - - - - - - 0+7 0+7 0+7 0+7 0+6 0+6 0+6 0+6 -", layout(rules, 1));
        assertEquals("6s", top(rules, 10));
        assertEquals("5s", top(rules, 11));
        assertEquals("6d", top(rules, 14));
        play.refused(rules, 11, 6, 10); // 5s on 6s: same colour
        assertEquals(64, play.drop(rules, 11, 6, 14)); // 5s onto 6d
        assertEquals("- - - - - - - - 0+7 0+7 0+7 0+6 0+6 0+6 0+7 0+6 -", layout(rules, 1));

        // 204 Pyramid: 28 face-up cards in rows (piles 0-27), stock 24 (pile 28), waste 29,
        // discard 30; two uncovered cards summing to 13 are discarded.
        rules = play.start(204, 7);
        String pyramid = "0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 ";
        assertEquals(pyramid + "0+1 0+1 0+1 0+1 0+1 0+1 0+1 24+0 - -", layout(rules, 1));
        assertEquals("Ad", top(rules, 22));
        assertEquals("Jc", top(rules, 23));
        assertEquals("5c", top(rules, 24));
        assertEquals("Qd", top(rules, 26));
        play.refused(rules, 23, 0, 24); // Jc and 5c
        assertEquals(64, play.drop(rules, 26, 0, 22)); // Qd and Ad
        assertEquals(pyramid + "0+1 - 0+1 0+1 0+1 - 0+1 24+0 - 0+2", layout(rules, 1));

        // 205 TriPeaks: three peaks of 18 face-down cards over a row of 10 face up (piles 0-27),
        // stock 23 (pile 28), waste 1 (pile 29); an uncovered card one rank from the waste goes
        // onto it.
        rules = play.start(205, 7);
        String peaks = "1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 1+0 ";
        assertEquals(peaks + "0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 23+0 0+1", layout(rules, 1));
        assertEquals("5h", top(rules, 29));
        assertEquals("8c", top(rules, 18));
        assertEquals("4h", top(rules, 19));
        String before = layout(rules, 1);
        assertEquals(128, play.tap(rules, 18)); // 8c on 5h
        assertEquals(before, layout(rules, 1));
        assertEquals(64, play.tap(rules, 19)); // 4h
        assertEquals(peaks + "0+1 - 0+1 0+1 0+1 0+1 0+1 0+1 0+1 0+1 23+0 0+2", layout(rules, 1));

        // 206 Chinese: foundations 0-3, reserve 3 down (pile 4), tableau 5-11 of 7 (3 up, then
        // 3 to 6 down); any face-up card moves with those on it onto the other colour one rank up.
        rules = play.start(206, 7);
        assertEquals("- - - - 3+0 0+7 0+7 0+7 3+4 4+3 5+2 6+1", layout(rules, 1));
        assertEquals("7s", card(rules, 5, 5));
        assertEquals("2d", top(rules, 5));
        assertEquals("2s", top(rules, 6));
        assertEquals("8h", top(rules, 9));
        play.refused(rules, 5, 6, 6); // 2d on 2s
        assertEquals(64, play.drop(rules, 5, 5, 9)); // 7s 2d onto 8h
        assertEquals("- - - - 3+0 0+5 0+7 0+7 3+4 4+5 5+2 6+1", layout(rules, 1));

        // 207 KingsInTheCorners: a 4x4 grid (0-15) filled from the stock (pile 16, top card up);
        // jacks only in 0-3, queens in 4-7, kings in the corners 8-11.
        rules = play.start(207, 3);
        assertEquals("- - - - - - - - - - - - - - - - 51+1 - -", layout(rules, 1));
        assertEquals("Kc", top(rules, 16));
        play.refused(rules, 16, 51, 12); // a king in a middle slot
        assertEquals(64, play.drop(rules, 16, 51, 8)); // the king into a corner, the next card turns up
        assertEquals("- - - - - - - - 0+1 - - - - - - - 50+1 - -", layout(rules, 1));
        // The discard pile (17) is anchored past the screen's left edge, clear of corner 8.
        int originX = GameHost.state().view.originX;
        int originY = GameHost.state().view.originY;
        assertTrue(rules.cardX(17, 0) + originX + rules.cardWidth <= 0);
        CardRef touched = new CardRef();
        rules.hitTest(touched, rules.cardX(8, 0) + originX + rules.cardWidth / 2, rules.cardY(8, 0) + originY + rules.cardHeight / 2, false);
        assertEquals(8, touched.pile);

        // 208 Scorpion: reserve 3 down (pile 0), tableau 1-4 of 3 down + 4 up and 5-7 of 7 up;
        // any face-up card moves with those on it onto the same suit one rank up.
        rules = play.start(208, 7);
        assertEquals("3+0 3+4 3+4 3+4 3+4 0+7 0+7 0+7", layout(rules, 1));
        assertEquals("7h", card(rules, 1, 3));
        assertEquals("6h", top(rules, 4));
        assertEquals("8h", top(rules, 5));
        assertEquals("5d", top(rules, 6));
        play.refused(rules, 6, 6, 4); // 5d on 6h: other suit
        assertEquals(64, play.drop(rules, 1, 3, 5)); // 7h 5h 7s 2d onto 8h, the card under them turns up
        assertEquals("3+0 2+1 3+4 3+4 3+4 0+11 0+7 0+7", layout(rules, 1));
    }
}
