/*
 * One class implements many single-method interfaces, and the kind fixed at construction selects
 * each method's behaviour through a switch; a kind a method does not list falls to that method's
 * default branch. onResult triggers board actions, a screen change or the win sound. apply
 * converts database rows to transport events, encodes report payloads, or wraps config data.
 * invoke notifies a player listener, and fromBundle rebuilds TaskParams or PlaybackInfoHolder
 * objects from a Bundle. get returns values read from the game state or the application.
 * createExtractors and onApplyWindowInsets ignore kind.
 */
package app.leaderboard;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import com.ogury.ad.interstitial.ui.InterstitialActivity;

import app.task2.TaskParams;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.wav.WavExtractor;

import media.PlaybackInfoHolder;

import util.Assertions;
import util.PlayerConstants;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

public final class Callback implements util.ListenerInvoker, transport.Consumer, media.BundleFactory, sources.ExtractorSource, storage.Mapper, Provider, OnApplyWindowInsetsListener, ExtractorsFactory, ResultListener {
    /**
     * Never changes after construction; for example, kind 0 passed to onResult takes the default
     * branch and performs board action 24.
     */
    public final int kind;

    public Callback(int i) {
        this.kind = i;
    }

    private final void ignoreFlag(Boolean flag) {
    }

    @Override
    public void onResult(Boolean flag) {
        switch (this.kind) {
            case 5:
                GS60_Android_Main.gameState.board.performAction(0);
                return;
            case 6:
                ignoreFlag(flag);
                return;
            case 11:
                GS60_Android_Main.gameState.setCanvas(GS60_Android_Main.gameState.activeScreen);
                return;
            case 12:
                GameKeyHandler.playWinSound();
                return;
            default:
                // The flag is unboxed but its value is not used, so a null flag throws
                // NullPointerException before the action runs.
                flag.booleanValue();
                GS60_Android_Main.gameState.board.performAction(24);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 15:
                // Reads column 1 as the backend name, column 2 as a priority code mapped by
                // PriorityCodec, and column 3 as an optional Base64 payload decoded with default
                // flags; an empty cursor yields an empty list.
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    String string = cursor.getString(1);
                    if (string == null) {
                        // A row with no backend name aborts the whole conversion, discarding the
                        // rows already collected.
                        throw new NullPointerException("Null backendName");
                    }
                    transport.Priority priority = mapping.PriorityCodec.fromValue(cursor.getInt(2));
                    String string2 = cursor.getString(3);
                    arrayList.add(new events.TransportEvent(string, string2 == null ? null : Base64.decode(string2, 0), priority));
                }
                return arrayList;
            case 24:
                reports.ReportPayload payload = (reports.ReportPayload) obj;
                // The payload is encoded by the JSON serializer and returned as UTF-8 bytes.
                return serialization.ReportSerializer.JSON.encode(payload).getBytes(Charset.forName("UTF-8"));
            default:
                // Every other kind expects a ConfigData; any other object type throws
                // ClassCastException here.
                return new settings.ConfigHolder((util.ConfigData) obj);
        }
    }

    @Override
    public void invoke(Object obj) {
        // obj must be a PlayerListener for every kind; kind 26 reports a release timeout as a
        // player error, 27 reports a processed seek, and any other kind reports the first rendered
        // frame.
        int i = this.kind;
        media.PlayerListener listener = (media.PlayerListener) obj;
        switch (i) {
            case 26:
                ExoTimeoutException exoTimeoutException = new ExoTimeoutException("Player release timed out.");
                listener.onPlayerError(new ExoPlaybackException(2, exoTimeoutException, PlaybackException.ERROR_CODE_TIMEOUT));
                return;
            case 27:
                listener.onSeekProcessed();
                return;
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }

    public Extractor[] createExtractors(Uri uri, Map map) {
        // Delegates the Uri- and map-aware overload to the library helper, passing this object as
        // the factory.
        return io.bidmachine.media3.extractor.e.a(this, uri, map);
    }

    @Override
    public Extractor[] createExtractors() {
        // The no-argument factory yields only WAV extractors, whatever the kind.
        return WavExtractor.a();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return InterstitialActivity.a(view, windowInsetsCompat);
    }

    @Override
    public media.Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 14:
                // Missing colour keys fall back to -1, and a missing HDR info array stays null.
                return new TaskParams(bundle.getInt(TaskParams.KEY_COLOR_SPACE, -1), bundle.getInt(TaskParams.KEY_COLOR_RANGE, -1), bundle.getInt(TaskParams.KEY_COLOR_TRANSFER, -1), bundle.getByteArray(TaskParams.KEY_HDR_STATIC_INFO));
            default:
                // Each missing key falls back to the matching PlaybackInfoHolder.DEFAULT value,
                // except drmInitData, projectionData and colorInfo, which stay unset when absent.
                media.PlaybackInfoBuilder playbackInfoBuilder = new media.PlaybackInfoBuilder();
                if (bundle != null) {
                    // The class loader is set so getParcelable can rebuild the Metadata and
                    // DrmInitData parcelables stored in the bundle.
                    bundle.setClassLoader(Assertions.class.getClassLoader());
                    int i = PlayerConstants.VERSION;
                }
                String string = bundle.getString(PlaybackInfoHolder.KEY_ID);
                PlaybackInfoHolder playbackInfoHolder = PlaybackInfoHolder.DEFAULT;
                playbackInfoBuilder.id = string == null ? playbackInfoHolder.id : string;
                String string2 = bundle.getString(PlaybackInfoHolder.KEY_LABEL);
                playbackInfoBuilder.label = string2 == null ? playbackInfoHolder.label : string2;
                String string3 = bundle.getString(PlaybackInfoHolder.KEY_LANGUAGE);
                playbackInfoBuilder.language = string3 == null ? playbackInfoHolder.language : string3;
                playbackInfoBuilder.selectionFlags = bundle.getInt(PlaybackInfoHolder.KEY_SELECTION_FLAGS, playbackInfoHolder.selectionFlags);
                playbackInfoBuilder.roleFlags = bundle.getInt(PlaybackInfoHolder.KEY_ROLE_FLAGS, playbackInfoHolder.roleFlags);
                playbackInfoBuilder.averageBitrate = bundle.getInt(PlaybackInfoHolder.KEY_AVERAGE_BITRATE, playbackInfoHolder.averageBitrate);
                playbackInfoBuilder.peakBitrate = bundle.getInt(PlaybackInfoHolder.KEY_PEAK_BITRATE, playbackInfoHolder.peakBitrate);
                String string4 = bundle.getString(PlaybackInfoHolder.KEY_CODECS);
                playbackInfoBuilder.codecs = string4 == null ? playbackInfoHolder.codecs : string4;
                Metadata metadata = (Metadata) bundle.getParcelable(PlaybackInfoHolder.KEY_METADATA);
                playbackInfoBuilder.metadata = metadata == null ? playbackInfoHolder.metadata : metadata;
                String string5 = bundle.getString(PlaybackInfoHolder.KEY_CONTAINER_MIME_TYPE);
                playbackInfoBuilder.containerMimeType = string5 == null ? playbackInfoHolder.containerMimeType : string5;
                String string6 = bundle.getString(PlaybackInfoHolder.KEY_SAMPLE_MIME_TYPE);
                playbackInfoBuilder.sampleMimeType = string6 == null ? playbackInfoHolder.sampleMimeType : string6;
                playbackInfoBuilder.maxInputSize = bundle.getInt(PlaybackInfoHolder.KEY_MAX_INPUT_SIZE, playbackInfoHolder.maxInputSize);
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                while (true) {
                    String str = PlaybackInfoHolder.KEY_INITIALIZATION_DATA;
                    // Initialization data keys end in a base-36 index, so the 11th array is read
                    // under suffix _a. Reading stops at the first missing index, so with _0 and _2
                    // present but no _1, only _0 is kept.
                    byte[] byteArray = bundle.getByteArray(str + "_" + Integer.toString(i2, 36));
                    if (byteArray == null) {
                        playbackInfoBuilder.initializationData = arrayList;
                        playbackInfoBuilder.drmInitData = (DrmInitData) bundle.getParcelable(PlaybackInfoHolder.KEY_DRM_INIT_DATA);
                        playbackInfoBuilder.subsampleOffsetUs = bundle.getLong(PlaybackInfoHolder.KEY_SUBSAMPLE_OFFSET_US, playbackInfoHolder.subsampleOffsetUs);
                        playbackInfoBuilder.width = bundle.getInt(PlaybackInfoHolder.KEY_WIDTH, playbackInfoHolder.width);
                        playbackInfoBuilder.height = bundle.getInt(PlaybackInfoHolder.KEY_HEIGHT, playbackInfoHolder.height);
                        playbackInfoBuilder.frameRate = bundle.getFloat(PlaybackInfoHolder.KEY_FRAME_RATE, playbackInfoHolder.frameRate);
                        playbackInfoBuilder.rotationDegrees = bundle.getInt(PlaybackInfoHolder.KEY_ROTATION_DEGREES, playbackInfoHolder.rotationDegrees);
                        playbackInfoBuilder.pixelWidthHeightRatio = bundle.getFloat(PlaybackInfoHolder.KEY_PIXEL_WIDTH_HEIGHT_RATIO, playbackInfoHolder.pixelWidthHeightRatio);
                        playbackInfoBuilder.projectionData = bundle.getByteArray(PlaybackInfoHolder.KEY_PROJECTION_DATA);
                        playbackInfoBuilder.stereoMode = bundle.getInt(PlaybackInfoHolder.KEY_STEREO_MODE, playbackInfoHolder.stereoMode);
                        Bundle bundle2 = bundle.getBundle(PlaybackInfoHolder.KEY_COLOR_INFO);
                        if (bundle2 != null) {
                            // The nested colour bundle is rebuilt through the same kind-14 path as
                            // TaskParams.
                            playbackInfoBuilder.colorInfo = (TaskParams) TaskParams.CREATOR.fromBundle(bundle2);
                        }
                        playbackInfoBuilder.channelCount = bundle.getInt(PlaybackInfoHolder.KEY_CHANNEL_COUNT, playbackInfoHolder.channelCount);
                        playbackInfoBuilder.sampleRate = bundle.getInt(PlaybackInfoHolder.KEY_SAMPLE_RATE, playbackInfoHolder.sampleRate);
                        playbackInfoBuilder.pcmEncoding = bundle.getInt(PlaybackInfoHolder.KEY_PCM_ENCODING, playbackInfoHolder.pcmEncoding);
                        playbackInfoBuilder.encoderDelay = bundle.getInt(PlaybackInfoHolder.KEY_ENCODER_DELAY, playbackInfoHolder.encoderDelay);
                        playbackInfoBuilder.encoderPadding = bundle.getInt(PlaybackInfoHolder.KEY_ENCODER_PADDING, playbackInfoHolder.encoderPadding);
                        playbackInfoBuilder.accessibilityChannel = bundle.getInt(PlaybackInfoHolder.KEY_ACCESSIBILITY_CHANNEL, playbackInfoHolder.accessibilityChannel);
                        playbackInfoBuilder.tileCountHorizontal = bundle.getInt(PlaybackInfoHolder.KEY_TILE_COUNT_HORIZONTAL, playbackInfoHolder.tileCountHorizontal);
                        playbackInfoBuilder.tileCountVertical = bundle.getInt(PlaybackInfoHolder.KEY_TILE_COUNT_VERTICAL, playbackInfoHolder.tileCountVertical);
                        playbackInfoBuilder.cryptoType = bundle.getInt(PlaybackInfoHolder.KEY_CRYPTO_TYPE, playbackInfoHolder.cryptoType);
                        return new media.PlaybackInfoHolder(playbackInfoBuilder);
                    }
                    arrayList.add(byteArray);
                    i2++;
                }
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                GameState installState = GS60_Android_Main.gameState;
                // An empty string stands in when the game state or its label is missing.
                return installState == null || installState.label == null ? "" : installState.label;
            case 1:
                int mode = ConfigFlags.networkType();
                // Network type 0 maps to "0", 1 to "1", 2 or 3 to "2", and any other value to "".
                return mode != 0 ? mode != 1 ? (mode == 2 || mode == 3) ? "2" : "" : "1" : "0";
            case 2:
                GameState gameState = GS60_Android_Main.gameState;
                // Yields true when quick mode is on or getCard(7) is 1.
                return gameState.quickMode || gameState.getCard(7) == 1;
            case 3:
                GameState gameState2 = GS60_Android_Main.gameState;
                // Same test as kind 2, and also true when getCard(52) is 1.
                return (gameState2.quickMode || gameState2.getCard(7) == 1) ? true : GS60_Android_Main.gameState.getCard(52) == 1 ? Boolean.TRUE : Boolean.FALSE;
            case 4:
                GS60_Android_Application gS60_Android_Application = GS60_Android_Application.instance;
                // The JSON is read under the application's lock and returned as stored, with no
                // empty-string fallback, unlike kinds 0, 8 and 9 and the default branch.
                synchronized (gS60_Android_Application.lock) {
                    return gS60_Android_Application.remoteConfigJson;
                }
            case 9:
                String str = GS60_Android_Main.gameState.installId;
                return str == null ? "" : str;
            case 7:
                return Long.valueOf(GS60_Android_Main.gameState.sessionCount);
            case 8:
                String adid = GS60_Android_Main.gameState.adjustAdId;
                return adid == null ? "" : adid;
            default:
                // Kinds 5 and 6, and any kind not listed above, return the game title.
                String str2 = GS60_Android_Main.gameState.gameTitle;
                return str2 == null ? "" : str2;
        }
    }
}
