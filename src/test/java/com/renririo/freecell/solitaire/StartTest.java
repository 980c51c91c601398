/*
 * Writes a save file in the layout the game reads, starts the game on a sized surface, and checks
 * both the GameState built from it and the file as the start writes it back. The two string
 * helpers mirror the file's string encoding, so the test can write and read the save field by
 * field in the same order on both sides. The second test shows that a save with an unexpected
 * leading byte does not stop the start, which then builds a state as on a first launch. Each test
 * ends by clearing the static game state so the next one reads the file again.
 */
package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.leaderboard.GameState;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the activity comes up and the game state is built from the save file. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The game state lives in a static field; without clearing it, the next test would reuse this
     * one's state instead of building its own from the file.
     */
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /**
     * A nullable string is stored as a presence flag, then, only when present, its UTF-16 chars
     * and a closing char 0: "fb" takes 1 + 2×2 + 2 = 7 bytes, null takes 1.
     */
    private static void writeString(DataOutputStream out, String text) throws IOException {
        out.writeBoolean(text != null);
        if (text != null) {
            out.writeChars(text);
            out.writeChar(0);
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        // Reads chars up to the char 0 that writeString appends, so the text itself must not
        // contain char 0.
        for (char c = in.readChar(); c != 0; c = in.readChar()) {
            text.append(c);
        }
        return text.toString();
    }

    @Test
    public void startReadsTheSaveCountsTheLaunchAndWritesItBack() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        try (DataOutputStream out = new DataOutputStream(context.openFileOutput("gs60applet.sav", 0))) {
            out.writeByte(1);
            out.writeInt(5);
            out.writeInt(4242);
            writeString(out, "old-label");
            out.writeInt(7);
            out.writeLong(1000L);
            writeString(out, "fb");
            writeString(out, "note");
            out.writeLong(123456789L);
            out.writeInt(99);
            writeString(out, "partner");
            writeString(out, "campaign");
            writeString(out, "https://example.test/");
            out.writeInt(12);
        }
        GameHost host = new GameHost();
        host.surface(1080, 1920);

        GameState state = GS60_Android_Main.gameState;
        assertNotNull(state);
        assertEquals(4242, state.deckSize);
        // The launch count stored as 7 comes out as 8, because the start counts this launch.
        assertEquals(8, state.sessionCount);
        assertEquals(12, state.currentKeyIndex);
        assertEquals("campaign", state.gameTitle);
        // the label is replaced by the install key
        assertEquals(GS60_Android_Main.sInstallKey, state.label);

        // The file is read back in the written order; besides the count, the second int (written
        // as 5) is expected back as 8 and the label as the install key, while every other field
        // keeps its value.
        try (DataInputStream in = new DataInputStream(context.openFileInput("gs60applet.sav"))) {
            assertEquals(1, in.readByte());
            assertEquals(8, in.readInt());
            assertEquals(4242, in.readInt());
            assertEquals(GS60_Android_Main.sInstallKey, readString(in));
            assertEquals(8, in.readInt());
            assertEquals(1000L, in.readLong());
            assertEquals("fb", readString(in));
            assertEquals("note", readString(in));
            assertEquals(123456789L, in.readLong());
            assertEquals(99, in.readInt());
            assertEquals("partner", readString(in));
            assertEquals("campaign", readString(in));
            assertEquals("https://example.test/", readString(in));
            assertEquals(12, in.readInt());
        }
    }

    @Test
    public void aCorruptSaveStillStartsAFreshGame() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        try (DataOutputStream out = new DataOutputStream(context.openFileOutput("gs60applet.sav", 0))) {
            // A leading byte of 7 where a good save has 1, with nothing after the second int, is
            // expected to give a fresh state: launch count 1, deckSize 0, no message.
            out.writeByte(7);
            out.writeInt(5);
        }
        GameHost host = new GameHost();
        host.surface(1080, 1920);
        GameState state = GS60_Android_Main.gameState;
        assertNotNull(state);
        assertEquals(1, state.sessionCount);
        assertEquals(0, state.deckSize);
        assertNull(state.message);
    }
}
