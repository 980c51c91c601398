package com.renririo.freecell.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dispatch.Brush;
import app.leaderboard.GameState;
import app.leaderboard.SoundManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** Sound effects and music as the screens play them, and the settings page's Music and Sound Effects. */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingsTest {
    @After
    public void forgetGame() {
        GS60_Android_Main.gameState = null;
    }

    /** A first launch as the README runs it: Flip 3, into a round, back, the menu's Home button. */
    private static GameHost home() {
        GameHost host = GameHost.firstLaunchHome(false);
        return host;
    }

    private static void tap(GameHost host, int id) {
        host.tapArea(id);
        host.frames(20);
    }

    @Test
    public void aButtonTapPlaysItsSoundThroughTheLoadedHandle() {
        GameHost host = home();
        GameState state = GameHost.state();
        Brush select = state.selectSound;
        assertNotEquals(0, select.soundId);
        assertTrue(select.path.endsWith("/select_sound.wav"));
        ShadowSoundPool pool = shadowOf(state.soundManager.engine);
        pool.clearPlayed();

        tap(host, 17107);

        assertEquals("MainMenuScreen", GameHost.screen());
        List<ShadowSoundPool.Playback> played = pool.getPathPlaybacks(select.path);
        assertEquals(1, played.size());
        assertEquals(select.soundId, played.get(0).soundId);
    }

    @Test
    public void musicAndEffectsTogglesChangeWhatPlaysAndHoldAfterARestart() {
        GameHost host = home();
        SoundManager sounds = GameHost.state().soundManager;
        assertEquals("/menu_music", sounds.musicName);
        assertTrue(sounds.music.isPlaying());
        tap(host, 17107);

        // Music off stops the track; on starts it again
        tap(host, 1056);
        assertFalse(sounds.musicEnabled);
        assertNull(sounds.music);
        tap(host, 1056);
        assertTrue(sounds.music.isPlaying());
        assertEquals("/menu_music", sounds.musicName);
        tap(host, 1056);
        // Effects off: the settings button at home plays nothing
        tap(host, 1057);
        assertFalse(sounds.effectsEnabled);
        tap(host, 18000);
        ShadowSoundPool pool = shadowOf(sounds.engine);
        pool.clearPlayed();
        tap(host, 17107);
        assertEquals("MainMenuScreen", GameHost.screen());
        assertTrue(pool.getPathPlaybacks(GameHost.state().selectSound.path).isEmpty());

        // the program stops (pausing saves) and starts again on the same files
        host = host.restartToHome();
        sounds = GameHost.state().soundManager;
        assertFalse(sounds.musicEnabled);
        assertFalse(sounds.effectsEnabled);
        assertNull(sounds.music);

        // Music on again: home starts its track
        tap(host, 17107);
        tap(host, 1056);
        tap(host, 18000);
        assertEquals("HomeScreen", GameHost.screen());
        assertEquals("/menu_music", sounds.musicName);
        assertTrue(sounds.music.isPlaying());
    }
}
