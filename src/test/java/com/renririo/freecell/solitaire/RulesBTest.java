package com.renririo.freecell.solitaire;

import static com.renririo.freecell.solitaire.Rounds.card;
import static com.renririo.freecell.solitaire.Rounds.layout;
import static com.renririo.freecell.solitaire.Rounds.top;
import static org.junit.Assert.assertEquals;

import app.leaderboard.SolitaireBoard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Router games 209-216 (Yukon, Golf, Canfield, VanishingCross, Russian, Harp, Spiderette, Poker):
 * each starts through the router with a fixed seed, deals its layout, takes one legal move and
 * refuses one illegal one through the board's own move methods.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesBTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    @Test
    public void eachRuleSetDealsTakesALegalMoveAndRefusesAnIllegalOne() {
        Rounds rounds = new Rounds();

        // 209 Yukon: foundations 0-3, tableau 4-10 (1, then i down + 5 up); any face-up card moves
        // with the cards on it onto the other colour one rank up.
        SolitaireBoard rules = rounds.start(209, 4242);
        assertEquals("- - - - 0+1 1+5 2+5 3+5 4+5 5+5 6+5 -", layout(rules, 1));
        assertEquals("7c", top(rules, 4));
        assertEquals("6h", card(rules, 7, 4));
        rounds.refused(rules, 7, 6, 5); // 10h on Jh: same colour
        assertEquals(64, rounds.drop(rules, 7, 4, 4)); // 6h Qd 10h Kh onto 7c
        assertEquals("- - - - 0+5 1+5 2+5 3+1 4+5 5+5 6+5 -", layout(rules, 1));
        assertEquals("Kh", top(rules, 4));

        // 213 Russian: Yukon's deal, but building is by suit.
        rules = rounds.start(213, 4242);
        assertEquals("- - - - 0+1 1+5 2+5 3+5 4+5 5+5 6+5 -", layout(rules, 1));
        rounds.refused(rules, 7, 4, 4); // 6h on 7c: other suit
        assertEquals(64, rounds.drop(rules, 7, 6, 5)); // 10h Kh onto Jh
        assertEquals("- - - - 0+1 1+7 2+5 3+3 4+5 5+5 6+5 -", layout(rules, 1));

        // 210 Golf: seven piles of 5 up, stock 16 (pile 7), waste 1 (pile 8); a tapped top card
        // one rank from the waste's goes onto it.
        rules = rounds.start(210, 4242);
        assertEquals("0+5 0+5 0+5 0+5 0+5 0+5 0+5 16+0 0+1", layout(rules, 1));
        assertEquals("4s", top(rules, 8));
        String before = layout(rules, 1);
        assertEquals(128, rounds.tap(rules, 0)); // Ts
        assertEquals(before, layout(rules, 1));
        assertEquals(66, rounds.tap(rules, 4)); // 5h
        assertEquals("0+5 0+5 0+5 0+5 0+4 0+5 0+5 16+0 0+2", layout(rules, 1));
        assertEquals("5h", top(rules, 8));

        // 211 Canfield: first foundation card on pile 0, stock 34 (pile 4), reserve 12 down + 1
        // (pile 7), tableau 8-11 one each, built down in alternate colours.
        rules = rounds.start(211, 6);
        assertEquals("0+1 - - - 34+0 - - 12+1 0+1 0+1 0+1 0+1", layout(rules, 1));
        assertEquals("5d", top(rules, 7));
        assertEquals("6c", top(rules, 9));
        rounds.refused(rules, 8, 0, 11); // Jh on 6d
        assertEquals(64, rounds.drop(rules, 7, 12, 9)); // reserve 5d onto 6c, the next reserve card turns up
        assertEquals("0+1 - - - 34+0 - - 11+1 0+1 0+2 0+1 0+1", layout(rules, 1));

        // 212 VanishingCross: foundation card on pile 0, stock 45 (pile 4), waste 1 (pile 5), the
        // cross 6-10 one each, built down in any suit, a king on an ace.
        rules = rounds.start(212, 4242);
        assertEquals("0+1 - - - 45+0 0+1 0+1 0+1 0+1 0+1 0+1", layout(rules, 1));
        assertEquals("Ks", top(rules, 6));
        assertEquals("As", top(rules, 10));
        rounds.refused(rules, 7, 0, 8); // 4h on 2h
        assertEquals(64, rounds.drop(rules, 6, 0, 10)); // Ks onto As
        assertEquals("0+1 - - - 45+0 0+1 - 0+1 0+1 0+1 0+2", layout(rules, 1));

        // 214 Harp: two decks, foundations 0-7, stock 59 (pile 8), waste pile 9, tableau 10-18 of
        // i down + 1 up, built down in alternate colours.
        rules = rounds.start(214, 4242);
        assertEquals("- - - - - - - - 59+0 - 0+1 1+1 2+1 3+1 4+1 5+1 6+1 7+1 8+1", layout(rules, 2));
        assertEquals("3h", top(rules, 16));
        assertEquals("4s", top(rules, 13));
        rounds.refused(rules, 11, 1, 15); // 4d on 4s
        assertEquals(64, rounds.drop(rules, 16, 6, 13)); // 3h onto 4s, the card under it turns up
        assertEquals("- - - - - - - - 59+0 - 0+1 1+1 2+1 3+2 4+1 5+1 5+1 7+1 8+1", layout(rules, 2));

        // 215 Spiderette: completed suits go to pile 0, stock 24 (pile 1), tableau 2-8 of i down
        // + 1 up, built down in any suit.
        rules = rounds.start(215, 4242);
        assertEquals("- 24+0 0+1 1+1 2+1 3+1 4+1 5+1 6+1", layout(rules, 1));
        assertEquals("7c", top(rules, 2));
        assertEquals("6h", top(rules, 8));
        rounds.refused(rules, 3, 1, 5); // 3h on 6s
        assertEquals(64, rounds.drop(rules, 8, 6, 2)); // 6h onto 7c, the card under it turns up
        assertEquals("- 24+0 0+2 1+1 2+1 3+1 4+1 5+1 5+1", layout(rules, 1));

        // 216 Poker: a 5x5 grid (0-24) filled one card at a time from pile 25 (24 down, the next
        // card up); pile 26 holds the 27 unused cards.
        rules = rounds.start(216, 4242);
        assertEquals("- - - - - - - - - - - - - - - - - - - - - - - - - 24+1 27+0", layout(rules, 1));
        assertEquals(64, rounds.drop(rules, 25, 24, 12)); // 5d into the middle cell
        assertEquals("5d", top(rules, 12));
        assertEquals("- - - - - - - - - - - - 0+1 - - - - - - - - - - - - 23+1 27+0", layout(rules, 1));
        rounds.refused(rules, 25, 23, 12); // the next card into the same cell
    }
}
