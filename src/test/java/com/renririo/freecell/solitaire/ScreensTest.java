package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.leaderboard.GameState;
import app.leaderboard.MainMenuScreen;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Screens reached from the round, home and pregame: the theme store and the theme picker, the
 * daily bonus of a resume (once a day), the coin store from the profile panel, a game's rules from
 * pregame, back on the profile panel and home's overlays and the sticker book's leaderboard command.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** A first launch into the first-launch choice's round (Flip 3). */
    private static GameHost round(boolean online) {
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        if (online) {
            host.network(true);
        }
        host.frames(200);
        host.tapArea(140006);
        host.frames(30);
        assertEquals("GameKeyHandler", GameHost.screen());
        return host;
    }

    /** From the round through its menu's Home button. */
    private static void home(GameHost host) {
        host.back();
        host.frames(20);
        host.tapArea(50004);
        until(host, "HomeScreen");
        host.frames(30);
    }

    private static void until(GameHost host, String screen) {
        for (int i = 0; i < 100 && !GameHost.screen().equals(screen); i++) {
            host.frames(5);
        }
        assertEquals(screen, GameHost.screen());
    }

    /** The program stops (pausing saves) and starts again on the same files. */
    private static GameHost restart(GameHost host) {
        host.controller.pause().stop().destroy();
        GS60_Android_Main.gameState = null;
        GameHost next = new GameHost();
        next.surface(1080, 1920);
        return next;
    }

    private static String theme() {
        GameState state = GameHost.state();
        return state.bgSaved + " " + state.backCardSaved + " " + state.freeCellCount;
    }

    @Test
    public void theRoundsThemeButtonOpensTheStoreWhoseChoicesTheBoardShowsAndBackReturnsToTheRound() {
        GameHost host = round(false);
        GameState state = GameHost.state();
        host.tapArea(51002);
        host.frames(40);
        assertEquals("BoardScreen", GameHost.screen());
        for (int id : new int[] {18311, 18302, 18313, 18303, 18312}) { // table 2, backs: 4, fronts: 3
            host.tapArea(id);
            host.frames(1);
        }
        host.back();
        host.frames(30);
        assertEquals("GameKeyHandler", GameHost.screen());
        assertEquals("1001 2003 3002", theme());
        assertEquals(40, state.backImage.width); // the images the board draws are loaded
        assertEquals(520, state.cardImage.width);
        // the round takes commands again: the store opens a second time, and back opens the menu
        host.tapArea(51002);
        host.frames(40);
        assertEquals("BoardScreen", GameHost.screen());
        host.back();
        host.frames(30);
        host.back();
        host.frames(20);
        assertTrue(state.animationState.menuOpen);
    }

    @Test
    public void theFirstResumeShowsThePickerWhoseThemeIsKeptAndARestartsResumeShowsTheDailyBonus() {
        GameHost host = round(false);
        home(host);
        assertEquals("HomeScreen", GameHost.screen()); // no daily bonus in the first launch's session
        long coins = GameHost.state().bitFlags.getTotal(0);
        host.tapArea(17100); // Resume
        host.frames(30);
        assertEquals("ThemePickerScreen", GameHost.screen());
        for (int id : new int[] {100004, 100008, 100010}) { // table 2, its back 3, fronts 2
            host.tapArea(id);
            host.frames(1);
        }
        until(host, "GameKeyHandler");
        assertEquals("1001 2005 3001", theme());
        assertEquals(coins, GameHost.state().bitFlags.getTotal(0) + GameHost.state().bitFlags.getTotal(1));

        host = restart(host);
        until(host, "DailyBonusScreen");
        host.tapArea(18400);
        host.frames(150);
        host.tapArea(18412);
        until(host, "HomeScreen");
        host.frames(30);
        assertEquals("HomeScreen", GameHost.screen()); // once for the resume
        host.tapArea(17100); // the picker was seen: the round, with the theme chosen there
        until(host, "GameKeyHandler");
        assertEquals("1001 2005 3001", theme());
    }

    @Test
    public void pregamesRulesButtonOpensTheGamesRulesAndItsProfileTheCoinStoreBothBackToPregameAndBackClosesTheProfilePanel() {
        GameHost host = round(true);
        home(host);
        host.tapArea(17101); // New Game: pregame
        host.frames(30);
        assertEquals("PregameScreen", GameHost.screen());
        host.tapArea(17233);
        host.frames(30);
        MainMenuScreen rules = GameHost.state().rulesScreen;
        assertEquals("MainMenuScreen", GameHost.screen());
        assertEquals(6, rules.state);
        assertEquals(GameHost.state().cardCatalog.playerIndex, rules.rulesIndex);
        host.back();
        host.frames(30);
        assertEquals("PregameScreen", GameHost.screen());

        host.tapArea(17128); // the profile bar: the profile panel, which back closes
        host.frames(40);
        assertEquals(16, GameHost.state().nameState.animFrame);
        host.back();
        host.frames(30);
        assertEquals(0, GameHost.state().nameState.animFrame);
        assertEquals("PregameScreen", GameHost.screen());
        host.tapArea(17128); // again, and its Buy Coins
        host.frames(40);
        host.tapArea(17135);
        host.frames(30);
        assertEquals("CoinStoreScreen", GameHost.screen());
        host.back();
        host.frames(30);
        assertEquals("PregameScreen", GameHost.screen());
    }

    /** DailyBonusScreen reads the day from the system clock, which the test moves. */
    @Test
    @Config(instrumentedPackages = "app.leaderboard.DailyBonusScreen")
    public void theDailyBonusComesOnTheFirstResumeOfADay() {
        GameHost host = round(false);
        home(host);
        host = restart(host);
        host.pastDailyBonus();
        host.controller.pause().stop();
        host.controller.restart().resume(); // the same day: home, without the bonus
        host.frames(60);
        assertEquals("HomeScreen", GameHost.screen());
        host.controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        host.controller.restart().resume(); // the next day
        until(host, "DailyBonusScreen");
    }

    @Test
    public void backClosesHomesHelpAndTheStickerBookStampsTheLeaderboard() {
        GameHost host = round(false);
        home(host);
        GameState state = GameHost.state();
        host.tapArea(1104); // help
        host.frames(10);
        assertTrue(state.highlightIndex >= 0);
        host.back();
        host.frames(10);
        assertEquals(-1, state.highlightIndex);
        assertEquals("HomeScreen", GameHost.screen());

        state.incrementStat(6, 100); // home shows Stickers from some XP on
        host.frames(5);
        host.tapArea(17106);
        host.frames(30);
        assertEquals("StickerWindow", GameHost.screen());
        assertFalse(state.adController.bestMoves != 0);
        state.onCommand(55006);
        assertTrue(state.adController.bestMoves != 0);
    }
}
