package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;

import app.leaderboard.Card;
import app.leaderboard.CardStack;
import app.leaderboard.GameState;
import app.leaderboard.SolitaireBoard;

import java.util.Collections;
import java.util.Vector;

/**
 * Plays rounds for the rule-set tests (RulesATest, RulesBTest) the way the screens do: a round
 * starts through the router, and moves go through the board's methods that the game screen's
 * touch handling calls.
 */
final class Rounds {
    final GameHost host;

    /** Starts the game and runs frames until the splash has built its screens. */
    Rounds() {
        host = new GameHost();
        host.surface(1080, 1920);
        for (int i = 0; i < 300 && GameHost.state().view == null; i++) {
            host.frames(1);
        }
    }

    /**
     * Starts router game id (201-216) with a seeded deal, as game select and pregame do: the game's
     * slot selected, the seed in resumeFlag; then lets the deal finish.
     */
    SolitaireBoard start(int id, int seed) {
        GameState state = GameHost.state();
        state.difficultyLevel = (short) (id - 201);
        state.board.resumeFlag = seed;
        state.board.performAction(id);
        settle();
        SolitaireBoard rules = GameHost.state().adState;
        assertEquals("GameKeyHandler", GameHost.screen());
        assertEquals(id - 200, rules.gameType);
        return rules;
    }

    /** Frames until the deal or move animation has ended. */
    void settle() {
        for (int i = 0; i < 300 && (GameHost.state().adState.animationRunning || GameHost.state().adState.dealStep >= 0); i++) {
            host.frames(1);
        }
    }

    /**
     * Each pile as face-down+face-up counts ("-" when empty), after checking that the board holds
     * every card of the deck(s) once per deck (no check for decks 0).
     */
    static String layout(SolitaireBoard rules, int decks) {
        int[] seen = new int[80];
        StringBuilder text = new StringBuilder();
        for (int pile = 0; pile < rules.board.columnCount; pile++) {
            CardStack stack = rules.board.piles[pile];
            int up = 0;
            for (int i = 0; i < stack.cards.size(); i++) {
                Card card = stack.cardAt(i);
                seen[card.kind * 16 + card.code]++;
                up += card.hasTail ? 1 : 0;
            }
            int size = stack.cards.size();
            text.append(pile == 0 ? "" : " ").append(size == 0 ? "-" : (size - up) + "+" + up);
        }
        for (int kind = 1; kind <= 4 && decks > 0; kind++) {
            for (int code = 1; code <= 13; code++) {
                assertEquals("copies of card " + code + "/" + kind, decks, seen[kind * 16 + code]);
            }
        }
        return text.toString();
    }

    static String card(SolitaireBoard rules, int pile, int index) {
        Card card = rules.cardAt(pile, index);
        return "?A23456789TJQK".charAt(card.code) + "" + "?cdhs".charAt(card.kind);
    }

    static String top(SolitaireBoard rules, int pile) {
        return card(rules, pile, rules.pileSize(pile) - 1);
    }

    /** A drag of the card at (pile, index) and those above it, released on pile to: handleTouch's drop (mode 2). */
    int drop(SolitaireBoard rules, int pile, int index, int to) {
        rules.selection.pile = pile;
        rules.selection.index = index;
        rules.gameMode = 2;
        rules.target.pile = to;
        rules.target.index = rules.pileSize(to) - 1;
        int result = rules.tryMoveRun(rules.target, 0, 0);
        rules.endMove();
        rules.setPileIndex(rules.board.activePile);
        settle();
        return result;
    }

    /** A tap released on the top card of pile: handleTouch's tap (mode 1). */
    int tap(SolitaireBoard rules, int pile) {
        rules.target.pile = pile;
        rules.target.index = rules.pileSize(pile) - 1;
        int result = rules.performAction(0, rules.target);
        rules.endMove();
        settle();
        return result;
    }

    /** Refuses the drop and leaves the board as it was. */
    void refused(SolitaireBoard rules, int pile, int index, int to) {
        String before = layout(rules, 0);
        assertEquals(128, drop(rules, pile, index, to));
        assertEquals(before, layout(rules, 0));
    }

    /**
     * A nearly won Klondike board: aces to eights on the foundations, each suit's king down to nine
     * in a tableau column (clubs in 7 ... spades in 10).
     */
    static void nearlyWon(SolitaireBoard rules) {
        Vector<Card> cards = new Vector<>();
        for (int pile = 0; pile < rules.board.columnCount; pile++) {
            cards.addAll(rules.board.piles[pile].cards);
            rules.board.piles[pile].cards.removeAllElements();
        }
        for (int code = 1; code <= 13; code++) {
            for (Card card : cards) {
                if (card.code == code) {
                    card.hasTail = true;
                    rules.board.piles[code <= 8 ? card.kind - 1 : card.kind + 6].cards.insertElementAt(card, 0);
                }
            }
        }
        for (int pile = 0; pile < 4; pile++) {
            Collections.reverse(rules.board.piles[pile].cards);
        }
    }
}
