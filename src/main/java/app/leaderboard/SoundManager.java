package app.leaderboard;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import app.dispatch.Brush;

import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Plays the game's sound effects through a SoundPool (engine) and its music through a
 * MediaPlayer. An effect plays only when its Brush holds a loaded sound; music names such as
 * "/menu_music" are looked up among the assets as .ogg and then .mp3 files.
 */
public final class SoundManager {
    public SoundPool engine = new SoundPool.Builder().setMaxStreams(8).build();
    public MediaPlayer music;
    public String musicName;
    public boolean effectsEnabled = true;
    public boolean musicEnabled = true;

    /** Plays an effect at the given priority. */
    public final void play(Brush sound, int priority) {
        if (effectsEnabled && engine != null && sound != null && sound.soundId != 0) {
            engine.play(sound.soundId, 1f, 1f, priority, 0, 1f);
        }
    }

    public final void release(Brush sound) {
        if (sound != null && sound.soundId != 0) {
            if (engine != null) {
                engine.unload(sound.soundId);
            }
            sound.soundId = 0;
        }
    }

    /** Starts the named music, looping, unless it is already playing. */
    public final void playMusic(String name) {
        if (name.equals(musicName) && music != null) {
            return;
        }
        stopMusic();
        musicName = name;
        if (!musicEnabled) {
            return;
        }
        String file = name.startsWith("/") ? name.substring(1) : name;
        for (String extension : new String[] {".ogg", ".mp3"}) {
            try {
                AssetFileDescriptor fd = GS60_Android_Main.instance.getAssets().openFd(file + extension);
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                player.setLooping(true);
                player.prepare();
                player.start();
                music = player;
                return;
            } catch (Exception ex) {
            }
        }
    }

    public final void stopMusic() {
        if (music != null) {
            music.release();
            music = null;
        }
        musicName = null;
    }

    /** Stops the music and every effect. */
    public final void stop() {
        stopMusic();
        if (engine != null) {
            engine.autoPause();
        }
    }

    public final void stopAll() {
        stop();
    }

    /** Goes on with the music and effects paused by pause(). */
    public final void resume() {
        if (music != null && musicEnabled) {
            music.start();
        }
        if (engine != null) {
            engine.autoResume();
        }
    }

    /** Pauses the music and effects while the app is in the background. */
    public final void pause() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
        if (engine != null) {
            engine.autoPause();
        }
    }
}
