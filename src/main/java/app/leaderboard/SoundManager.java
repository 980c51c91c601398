package app.leaderboard;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import app.dispatch.Brush;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the game's sound effects through a SoundPool (engine) and its music through a
 * MediaPlayer. An effect plays only when its Brush holds a loaded sound. Sounds are .wav assets:
 * an effect is named after its handle (load), a music id such as "/menu_music" after the id.
 * effectsEnabled and musicEnabled are the settings page's Sound Effects and Music.
 */
public final class SoundManager {
    public SoundPool engine = new SoundPool.Builder().setMaxStreams(8).build();
    public MediaPlayer music;
    /** The music that the current screen asked for; kept while Music is off, to start when it is on. */
    public String musicName;
    public boolean effectsEnabled = true;
    public boolean musicEnabled = true;
    /** Effects loaded again by play(), by sample id, with the priority to play them at once ready. */
    private final Map<Integer, Integer> pendingPlays = Collections.synchronizedMap(new HashMap<Integer, Integer>());

    /**
     * Loads the asset name + ".wav" into the engine for the handle. SoundPool reads a file by its
     * path, so the asset (from the APK or a downloaded archive) is copied to the cache first.
     */
    public final void load(Brush sound, String name) {
        byte[] data = AssetRegistry.loadAsset(name + ".wav", true);
        if (sound == null || data == null || engine == null) {
            return;
        }
        File file = new File(GS60_Android_Main.instance.getCacheDir(), "sounds/" + name + ".wav");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (Exception ex) {
            return;
        }
        sound.path = file.getPath();
        sound.soundId = engine.load(sound.path, 1);
    }

    /** Plays an effect at the given priority; one released since it was loaded is loaded again. */
    public final void play(Brush sound, int priority) {
        if (effectsEnabled && engine != null && sound != null) {
            if (sound.soundId == 0 && sound.path != null) {
                engine.setOnLoadCompleteListener(this::onReloaded);
                sound.soundId = engine.load(sound.path, 1);
                if (sound.soundId != 0) {
                    pendingPlays.put(sound.soundId, priority);
                }
            } else if (sound.soundId != 0) {
                engine.play(sound.soundId, 1f, 1f, priority, 0, 1f);
            }
        }
    }

    private void onReloaded(SoundPool pool, int sampleId, int status) {
        Integer priority = pendingPlays.remove(sampleId);
        if (priority != null && status == 0 && effectsEnabled) {
            pool.play(sampleId, 1f, 1f, priority, 0, 1f);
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
        startMusic();
    }

    /** Music on or off (the settings' Music): off stops the track, on starts musicName again. */
    public final void setMusicEnabled(boolean enabled) {
        musicEnabled = enabled;
        if (!enabled && music != null) {
            music.release();
            music = null;
        } else if (enabled && music == null) {
            startMusic();
        }
    }

    private void startMusic() {
        if (!musicEnabled || musicName == null) {
            return;
        }
        String file = musicName.startsWith("/") ? musicName.substring(1) : musicName;
        try (AssetFileDescriptor fd = GS60_Android_Main.instance.getAssets().openFd(file + ".wav")) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(true);
            player.prepare();
            player.start();
            music = player;
        } catch (Exception ex) {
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
