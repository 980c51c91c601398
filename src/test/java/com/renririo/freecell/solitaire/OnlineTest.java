package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.leaderboard.AssetEntry;
import app.leaderboard.AssetRegistry;
import app.leaderboard.GameCommandHandler;
import app.leaderboard.GameState;
import app.leaderboard.LeaderboardScreen;
import app.leaderboard.MainMenuScreen;
import app.leaderboard.SolitaireBoard;
import app.leaderboard.StickerWindow;
import app.leaderboard.TiledBitmap;

import gameserver.GameServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game online, against this machine's stand-in game server (started once for all tests, on
 * the port of the game's settings file), with the device's network connected.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    private static final GameServer server = GameHost.server();

    /** The answers still on their way reach this game, not the next test's. */
    @After
    public void forgetGame() throws InterruptedException {
        Thread.sleep(300);
        GS60_Android_Main.gameState = null;
    }

    /** Starts the game online and goes home past the first-launch choice; it has logged in by then. */
    static GameHost home() {
        GameHost host = GameHost.firstLaunchHome(true);
        until(host, () -> GameHost.state().deckSize > 0);
        return host;
    }

    /**
     * The program stops (pausing saves) and starts again on the same files, online, up to home
     * past the daily bonus of the day's first resume.
     */
    private static GameHost restart(GameHost host) {
        host.controller.pause().stop().destroy();
        GS60_Android_Main.gameState = null;
        GameHost next = online();
        next.pastDailyBonus();
        return next;
    }

    /** The game starts online on the files there are (a returning player's). */
    private static GameHost online() {
        GameHost host = new GameHost();
        host.network(true);
        host.surface(1080, 1920);
        return host;
    }

    /** Frames until the player's data sync that home sends at the start has been answered. */
    private static void synced(GameHost host) {
        until(host, () -> !GameHost.state().hasPendingDownload && !GameHost.state().adManager2.syncing);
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
        SolitaireBoard rules = host.newRound();
        GameState state = GameHost.state();
        assertEquals(1, rules.gameType);
        state.tableFlags[1] = true;
        Rounds.nearlyWon(rules);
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
        // the round's end reported its deal as winnable
        assertTrue(server.winnableReports.contains("game=1&variant=" + state.currentEntry.variant + "&seed=" + rules.dealSeed + "&score=" + state.score));
        LeaderboardScreen boards = state.adController;
        until(host, () -> boards.active3); // the sticker sync posted the score; its answer brought the leaderboards
        String me = "Player " + state.deckSize;
        host.frames(30);
        host.tapArea(1087); // the leaderboards: the boards of rounds won (kind 1), this week
        host.frames(30);
        assertEquals("GameCommandHandler", GameHost.screen());
        GameCommandHandler shown = state.journalStore;
        assertEquals(1, shown.mode);
        for (int id : new int[] {70019, 70020, 70021, 70015, 70016, 70100, 70116, 70011, 70012, 70118, 71000, 71003, 70017}) {
            assertTrue(id + " is drawn", PopupTest.drawn(id));
        }
        host.tapArea(70100 + rules.gameType); // Klondike's board: each player's one round won
        host.frames(30);
        assertEquals(rules.gameType, boards.column);
        List<String> winners = Arrays.asList(boards.rowNames[1][0][0][rules.gameType]);
        assertEquals(1, boards.rowScores[1][0][0][rules.gameType][winners.indexOf(me)]);
        assertEquals(1, boards.rowScores[1][0][0][rules.gameType][winners.indexOf("Player " + other)]);
        assertTrue(PopupTest.drawn(70301) && PopupTest.drawn(70302)); // the rows' checks
        host.tapArea(70019); // the best scores: their summary, a row for each board
        host.frames(30);
        assertEquals(0, shown.mode);
        assertTrue(boards.summary);
        assertTrue(PopupTest.drawn(72000) && PopupTest.drawn(72016));
        host.tapArea(72000 + rules.gameType); // Klondike's row opens its board: both players, best first
        host.frames(30);
        assertFalse(boards.summary);
        assertEquals(rules.gameType, boards.column);
        assertTrue(boards.opening); // the note of the player's score on it, until tapped
        host.tapArea(74007);
        assertFalse(boards.opening);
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
        host.back(); // back leads home
        host.frames(30);
        assertEquals("HomeScreen", GameHost.screen());
    }

    @Test
    public void aTeamJoinedFromTheLeaderboardIsThePlayersAndTheStandingsCountThePlayersRoundsForIt() {
        GameHost host = home();
        GameState state = GameHost.state();
        winRound(host);
        LeaderboardScreen boards = state.adController;
        until(host, () -> boards.active3 && boards.ready); // the standings and the teams came with the sticker sync
        assertEquals(0, state.curStateId);
        host.frames(30);
        host.tapArea(1087);
        host.frames(30);
        host.tapArea(71001); // the second team (Spades), then Join
        host.frames(10);
        assertEquals(1, boards.frameHeight);
        host.tapArea(70017);
        host.frames(10);
        assertEquals(2, state.curStateId);
        // the standings asked for next carry the team: the server counts the player's round for it
        until(host, () -> boards.comboScores[1][0] == state.lastScore);
        assertEquals(2, boards.cardSuits[0][0]);
        assertEquals(state.lastScore, boards.historyTotals[0][1]);
        assertEquals(1, boards.animCounts[0]); // the player's team ranks first
        // the panel says so; its View Leaderboard opens the team standings, which show it
        until(host, () -> PopupTest.drawn(17121));
        host.tapArea(17121);
        until(host, () -> GameHost.screen().equals("GameScreen"));
        host.frames(10);
        for (int id : new int[] {70015, 70016, 70100, 71000, 71003, 73000, 73003, 70012, 70122, 70017}) {
            assertTrue(id + " is drawn", PopupTest.drawn(id));
        }
        host.tapArea(73000); // the first row, the player's team: its card, its details and one statistic
        host.frames(10);
        assertEquals(2, boards.columnCount);
        host.tapArea(74000);
        host.frames(10);
        assertTrue(boards.active);
        host.tapArea(74001);
        host.frames(10);
        assertEquals(1, boards.elapsedSeconds);
        assertTrue(PopupTest.drawn(74001));
        host.tapArea(74001); // closes it
        host.frames(10);
        assertEquals(0, boards.elapsedSeconds);
        host.back(); // the boards, then home
        host.frames(30);
        assertEquals("GameCommandHandler", GameHost.screen());
        host.back();
        host.frames(30);
        assertEquals("HomeScreen", GameHost.screen());
    }

    @Test
    public void theSyncKeepsThePlayersCountersAndItemsAndGivesThemBackWithTheItemsImage() {
        GameHost host = home();
        GameState state = GameHost.state();
        int uid = state.deckSize;
        state.incrementStat(6, 250); // XP, as rounds earn it
        int xp = state.getCard(6);
        state.setBitFlag(1007); // a table bought, the store's item 1007, whose image the device lacks
        host = restart(host); // the sync at the start sends them
        synced(host);
        GameHost.state().piles[22].wins5 = 4; // the last of the win counts, which only the server keeps
        GameHost.state().adManager2.requestSync(1);
        synced(host);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        until(host, () -> new File(files, "dl_rs_asset__1007.png").exists()); // home asked for the item's image

        // the device loses them: the counters' file, the item and its image
        state = GameHost.state();
        state.bitFlags2[93 + 1007 / 64] = 0;
        state.saveGame();
        host.controller.pause().stop().destroy();
        GS60_Android_Main.gameState = null;
        assertTrue(new File(files, "gs60_fm.sav").delete() && new File(files, "dl_rs_asset__1007.png").delete());
        host = online(); // the day's bonus was offered: home
        host.until("HomeScreen");
        synced(host);
        state = GameHost.state();
        assertEquals(uid, state.deckSize);
        assertEquals(xp, state.getCard(6));
        assertEquals(1L << 1007 % 64, state.bitFlags2[93 + 1007 / 64]);
        assertEquals(4, state.piles[22].wins5);
        until(host, () -> AssetRegistry.containsAsset("dl_rs_asset__1007.png"));
        TiledBitmap image = new TiledBitmap();
        image.load("dl_rs_asset__1007.png");
        assertEquals(256, image.width);
    }

    @Test
    public void theStickerListUpdateArrivesAndItsImagesArchiveIsDownloadedAndUsed() {
        GameHost host = home();
        GameState state = GameHost.state();
        StickerWindow book = state.adScheduler;
        state.incrementStat(6, 100); // some XP: home keeps the stickers up to date from now on
        until(host, () -> book.downloadedStickers[1] == 1);
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertEquals(1, book.fadeStep); // the server's newer list, kept as sticker.bin
        assertTrue(new File(files, "sticker.bin").exists());
        // image 1 (the list's one sticker) came as the archive dl_stickers_0001.bin, which the
        // asset registry now reads its sprite from
        assertTrue(new File(files, "dl_stickers_0001.bin").exists());
        assertTrue(StickerWindow.loadSticker(1));
        assertEquals("dl_stickers_0001.bin", ((AssetEntry) AssetRegistry.cache.get("stickers_0001.anm")).source.path);
    }

    @Test
    public void deletingTheAccountFromTheSettingsSendsThePurgeAndShowsItsResultAndCancellingUndoesIt() {
        GameHost host = home();
        GameState state = GameHost.state();
        host.tapArea(17107); // settings
        host.frames(30);
        MainMenuScreen settings = state.settingsScreen;
        assertEquals("MainMenuScreen", GameHost.screen());
        settings.onProgress(18009); // Delete Account (the first commit draws no button for it)
        host.frames(30);
        assertEquals(801, settings.dialogCode);
        host.tapArea(18202); // Delete, then Yes: the purge request
        host.frames(30);
        host.tapArea(18206);
        until(host, () -> settings.dialogCode == 803); // "Account deletion request has been successfully sent"
        assertEquals(1, state.deletionRequested);
        assertTrue(server.requests.contains("POST /purge delete"));
        host.tapArea(18000); // OK
        host.frames(30);
        settings.onProgress(18009); // now it offers to cancel the deletion
        host.frames(30);
        assertEquals(806, settings.dialogCode);
        host.tapArea(18207);
        until(host, () -> settings.dialogCode == 807);
        assertEquals(0, state.deletionRequested);
        assertTrue(server.requests.contains("POST /purge cancel"));
    }

    @Test
    public void withTheNetworkTakenAwayTheGameShowsItsOfflinePopupAndSendsNothing() {
        int events = server.events.size();
        GameHost host = home();
        GameState state = GameHost.state();
        assertTrue(server.events.size() > events); // online, the analytics events went to the server
        host.network(false);
        int sent = server.requests.size();
        host.tapArea(17107); // settings, then Manage Logins: "connect to a data network"
        host.frames(30);
        host.tapArea(1063);
        host.frames(10);
        assertTrue(PopupTest.drawn(-9999)); // the message box's Okay
        host.tapArea(-9999);
        host.frames(30);
        host.tapArea(18000); // home, then the leaderboards: they say a connection is needed
        host.frames(30);
        host.tapArea(1087);
        host.frames(60);
        assertEquals("GameCommandHandler", GameHost.screen());
        assertEquals(0, state.adController.rowCounts[0][0][0][0]);
        for (String request : server.requests.subList(sent, server.requests.size())) {
            assertTrue(request, request.startsWith("POST /analytics")); // the game's analytics don't look at the network
        }
    }
}
