package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.leaderboard.Card;
import app.leaderboard.GameState;
import app.leaderboard.LeaderboardScreen;
import app.leaderboard.SolitaireBoard;

import gameserver.GameServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game online, against this machine's stand-in game server (started once for all tests, on
 * the port of the game's settings file), with the device's network connected.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    private static final GameServer server = GameHost.server();

    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** Starts the game online and goes home past the first-launch choice; it has logged in by then. */
    private static GameHost home() {
        GameHost host = new GameHost();
        host.network(true);
        host.surface(1080, 1920);
        host.frames(200);
        host.tapArea(140006);
        host.frames(20);
        host.back();
        host.frames(20);
        host.tapArea(50004);
        host.frames(30);
        assertEquals("HomeScreen", GameHost.screen());
        until(host, () -> GameHost.state().deckSize > 0);
        return host;
    }

    /** Runs frames until done holds, giving the server time to answer (eight seconds at most). */
    static void until(GameHost host, BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            host.frames(5);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A round of Klondike from home (New Game, Start), won as RoundTest wins one: a nearly won
     * board that auto-completes once the nine of spades goes up. Its end posts the score; then
     * the round summary's continue, and back home.
     */
    private static SolitaireBoard winRound(GameHost host) {
        host.tapArea(17101);
        host.frames(30);
        host.tapArea(17201);
        host.frames(60);
        GameState state = GameHost.state();
        SolitaireBoard rules = state.adState;
        assertEquals(1, rules.gameType);
        state.tableFlags[1] = true;
        state.undoAllowed = true;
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
        rules.setPileIndex(rules.board.activePile);
        host.tap(rules.cardX(10, 4) + state.view.originX + rules.cardWidth / 2, rules.cardY(10, 4) + state.view.originY + rules.cardHeight / 2);
        host.frames(60);
        host.tapArea(1068); // auto-complete: yes
        until(host, () -> state.youWinScreen.isPlaying());
        assertTrue(rules.gameWon);
        host.tapArea(140003);
        host.frames(10);
        host.back();
        until(host, () -> GameHost.screen().equals("HomeScreen"));
        return rules;
    }

    /** A form posted to the address of the game's setting key, as another device of the game would; the answer's text. */
    static String post(String key, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(GameHost.state().getConfigValue(key, "")).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Another player's account, as a device without a user id gets one (its login's uid). */
    static int otherPlayer() throws IOException {
        Matcher uid = Pattern.compile("\"uid\":(\\d+)").matcher(post("LEADERBOARD_DL_FULL_URL", "uid=0&cmd=cq_login"));
        assertTrue(uid.find());
        return Integer.parseInt(uid.group(1));
    }

    @Test
    public void aWonRoundsScoreShowsOnTheLeaderboardAmongTheStandingsOfItsWeekAndGame() throws IOException {
        GameHost host = home();
        GameState state = GameHost.state();
        // another player's Klondike rounds: 5000 points this week, 7000 last week
        int other = otherPlayer();
        long now = System.currentTimeMillis() / 1000;
        post("PROJ_STICKER_SYNC_URL", "uid=" + other + "&postscore=1&result_id=a&game_type=1&score=5000&finished=" + now);
        post("PROJ_STICKER_SYNC_URL", "uid=" + other + "&postscore=1&result_id=b&game_type=1&score=7000&finished=" + (now - 7 * 86400));

        SolitaireBoard rules = winRound(host);
        LeaderboardScreen boards = state.adController;
        until(host, () -> boards.active3); // the sticker sync posted the score; its answer brought the leaderboards
        String me = "Player " + state.deckSize;
        host.frames(30);
        host.tapArea(1087); // the leaderboards
        host.frames(30);
        assertEquals("LeaderboardScreen", GameHost.screen());
        host.tapArea(70100 + rules.gameType); // Klondike's board, this week: both players, best first
        host.frames(30);
        assertEquals(rules.gameType, boards.column);
        List<String> names = Arrays.asList(boards.rowNames[0][0][0][rules.gameType]);
        int[] scores = boards.rowScores[0][0][0][rules.gameType];
        int mine = names.indexOf(me);
        assertEquals(state.lastScore, scores[mine]);
        assertEquals(5000, scores[names.indexOf("Player " + other)]);
        for (int row = 1; row < boards.rowCounts[0][0][0][rules.gameType]; row++) {
            assertTrue(scores[row - 1] >= scores[row]);
        }
        assertEquals(mine + 1, boards.playerRanks[0][0][rules.gameType]);
        host.tapArea(70016); // last week: only the other player's round
        host.frames(30);
        assertEquals(1, boards.periodIndex);
        List<String> lastWeek = Arrays.asList(boards.rowNames[0][0][1][rules.gameType]);
        assertEquals(-1, lastWeek.indexOf(me));
        assertEquals(7000, boards.rowScores[0][0][1][rules.gameType][lastWeek.indexOf("Player " + other)]);
    }
}
