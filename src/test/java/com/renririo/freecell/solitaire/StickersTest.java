package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.leaderboard.AssetRegistry;
import app.leaderboard.GameState;
import app.leaderboard.JsonNode;
import app.leaderboard.JsonParser;
import app.leaderboard.SolitaireBoard;
import app.leaderboard.StickerWindow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sticker book (gameState.adScheduler) from home and from the post-game panel, with the
 * built-in sticker list's one sticker (src/main/assets/builtin_sticker_json.json, sticker 0,
 * earned by each finished round).
 */
@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** Starts the game and goes home past the first-launch choice, with some XP so home shows Stickers. */
    private static GameHost home() {
        GameHost host = GameHost.firstLaunchHome(false);
        GameHost.state().incrementStat(6, 100);
        host.frames(5);
        return host;
    }

    /** Stickers, then the timer's info popup that the book shows on its first opening is closed. */
    private static StickerWindow open(GameHost host) {
        host.tapArea(17106);
        host.frames(30);
        assertEquals("StickerWindow", GameHost.screen());
        StickerWindow book = GameHost.state().adScheduler;
        assertTrue(book.dirtyFlag);
        host.tapArea(55009);
        host.frames(10);
        assertFalse(book.dirtyFlag);
        return book;
    }

    @Test
    public void theBookOpensFromHomeShowsItsStickerAndARoundEarnsIt() {
        GameHost host = home();
        StickerWindow book = open(host);
        host.tapArea(55201); // the sticker: its panel opens
        host.frames(30);
        assertEquals(0, book.activeIndex);
        host.back(); // back closes the panel
        host.frames(30);
        assertEquals(-1, book.activeIndex);
        assertFalse(book.isUsed(0));
        host.back();
        host.frames(30);
        assertEquals("HomeScreen", GameHost.screen());

        // A round of Klondike from home (New Game, Start) that ends: the round's end awards the
        // sticker, as its images are downloaded (the download needs the network the test lacks).
        book.autoPlay = true;
        SolitaireBoard rules = host.newRound();
        GameState state = GameHost.state();
        rules.gameOver = true;
        rules.gameWon = true;
        state.animationState.finishRound();
        assertTrue(book.isUsed(0));
        assertEquals(1, book.getRepeatCount(0)); // "EARNED 1 TIME"
        assertEquals(1, book.channelIndex[0]); // and the round's sticker list shows it
    }

    @Test
    public void thePostGamePanelsStickersOpenTheBookOnTheRoundsGame() {
        GameHost host = home();
        SolitaireBoard rules = host.newRound(); // New Game, Start: a round of Klondike, won
        GameState state = GameHost.state();
        rules.gameOver = true;
        rules.gameWon = true;
        state.animationState.finishRound();
        for (int i = 0; i < 100 && !state.youWinScreen.isPlaying(); i++) {
            host.frames(10);
        }
        host.tapArea(140003); // the round summary's continue: the post-game panel
        host.frames(10);
        assertEquals("PostGameScreen", GameHost.screen());
        host.tapArea(55007);
        host.frames(30);
        assertEquals("StickerWindow", GameHost.screen());
        assertEquals(rules.gameType, state.adScheduler.fadeLevel);
    }

    @Test
    public void aLongDownloadedListScrolls() throws Exception {
        // The downloaded list (sticker.bin) is read before the built-in one: 20 stickers, 7 rows.
        StringBuilder list = new StringBuilder("{\"sticker_info\":[[");
        for (int id = 0; id < 20; id++) {
            list.append(id > 0 ? "," : "").append("{\"id\":").append(id)
                    .append(",\"img\":1,\"type\":1,\"name\":\"S\",\"desc\":\"D\"}");
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sticker.bin");
        Files.write(file.toPath(), (list + "]],\"img_ver\":[]}").getBytes(StandardCharsets.UTF_8));
        AssetRegistry.clearCache(); // as the game does once it has written a file
        GameHost host = home();
        StickerWindow book = open(host);
        assertEquals(20, book.cellRows);
        host.drag(540, 1500, 540, 700);
        host.frames(60);
        assertTrue(book.scrollOffset < 0);
        assertFalse(GameHost.state().canvas.hitTest(200, 300) == 55201); // the first row went up
        host.drag(540, 700, 540, 1700);
        host.frames(60);
        assertEquals(0, book.scrollOffset);
        assertEquals(55201, GameHost.state().canvas.hitTest(200, 300));
    }

    @Test
    public void aListWithAnEmptyObjectIsRead() {
        // the reader of the sticker lists, and of the game's other JSON, takes "{ }" as an object with no members
        byte[] json = "{\"sticker_info\":[[]],\"groups\":{ },\"img_ver\":[]}".getBytes(StandardCharsets.UTF_8);
        JsonNode root = new JsonParser().parseInput(0, json.length, json);
        assertEquals(3, root.childCount);
        assertFalse(root.getChild("groups").hasChildren());
    }
}
