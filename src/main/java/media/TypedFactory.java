/*
 * One class carries many callback, factory and provider interfaces, and the int type fixed at
 * construction picks the branch each method takes. fromBundle rebuilds AdPlaybackState, AdGroup,
 * TextCue or AnalyticsFile objects from Bundles. Other methods hand out executors or component
 * values, decode cues, create AMR or FLAC extractors, or log failures. get reads the static
 * GS60_Android_Main.gameState and returns a Long or a String. A type that matches no case in a
 * method falls through to that method's default branch rather than failing.
 */
package media;

import timer.TimerListener;

import executor.DefaultExecutor;

import billing.BillingResult;
import billing.PurchasesListener;

import analytics.AnalyticsFile;

import app.leaderboard.Provider;
import app.leaderboard.GameState;
import app.leaderboard.SolitaireBoard;

import bundles.BundleCreator;
import bundles.BundleItem;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.inmobi.media.Y9;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.text.CueGroup;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.amr.AmrExtractor;
import io.bidmachine.media3.extractor.e;
import io.bidmachine.media3.extractor.flac.FlacExtractor;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import storage.FileStore;

import collect.IntArrayList;
import component.ComponentContainer;
import factory.CompletionCallback;
import factory.LazyValue;
import result.LoadResult;
import result.ResultCallback;
import subtitle.TextCue;

public final class TypedFactory implements BundleCreator, CompletionCallback, PurchasesListener, Bundleable.Creator, ResultCallback, OnFailureListener, TimerListener, ExtractorsFactory, Id3Decoder.FramePredicate, ConsentInformation.OnConsentInfoUpdateFailureListener, Provider {
    /**
     * Final and only read by the switches, so one instance always answers in the same way; nothing
     * checks that the value suits the method being called.
     */
    public final int type;

    public TypedFactory(int i) {
        this.type = i;
    }

    @Override // bundles.BundleCreator
    public final BundleItem fromBundle(Bundle bundle) {
        // Type 0 builds an AdPlaybackState, 1 an AdGroup, 2 a TextCue, and every other value an
        // AnalyticsFile.
        switch (this.type) {
            case 0: {
                ArrayList adGroupBundles = bundle.getParcelableArrayList(AdPlaybackState.FIELD_AD_GROUPS);
                AdGroup[] adGroups;
                // A missing ad-group list gives an empty array, not a failure.
                if (adGroupBundles == null) {
                    adGroups = new AdGroup[0];
                } else {
                    adGroups = new AdGroup[adGroupBundles.size()];
                    for (int i = 0; i < adGroupBundles.size(); i++) {
                        // Each nested Bundle is decoded by AdGroup.CREATOR, which is the type-1
                        // branch of this same method.
                        adGroups[i] = (AdGroup) AdGroup.CREATOR.fromBundle((Bundle) adGroupBundles.get(i));
                    }
                }
                long adResumePositionUs = bundle.getLong(AdPlaybackState.FIELD_AD_RESUME_POSITION_US, 0L);
                // -9223372036854775807L marks an unset duration
                long contentDurationUs = bundle.getLong(AdPlaybackState.FIELD_CONTENT_DURATION_US, -9223372036854775807L);
                // Defaults to 0 when the key is absent, as the resume position does.
                int removedAdGroupCount = bundle.getInt(AdPlaybackState.FIELD_REMOVED_AD_GROUP_COUNT, 0);
                return new AdPlaybackState(adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
            }
            case 1: {
                // Android's Bundle getters return 0 or false for absent keys, so missing scalar
                // fields become zero here instead of raising an error.
                long timeUs = bundle.getLong(AdGroup.FIELD_TIME_US);
                int count = bundle.getInt(AdGroup.FIELD_COUNT);
                int resumeIndex = bundle.getInt(AdGroup.FIELD_RESUME_INDEX);
                ArrayList uriList = bundle.getParcelableArrayList(AdGroup.FIELD_URIS);
                int[] states = bundle.getIntArray(AdGroup.FIELD_STATES);
                long[] durationsUs = bundle.getLongArray(AdGroup.FIELD_DURATIONS_US);
                long contentDurationUs = bundle.getLong(AdGroup.FIELD_CONTENT_DURATION_US);
                boolean isPlaceholder = bundle.getBoolean(AdGroup.FIELD_IS_PLACEHOLDER);
                // Absent arrays become empty ones, so missing states and missing URIs both give
                // length 0 and pass the length check in AdGroup. A Bundle that holds only one of
                // the two arrays fails that check.
                return new AdGroup(timeUs, count, resumeIndex, states == null ? new int[0] : states,
                        uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]),
                        durationsUs == null ? new long[0] : durationsUs, contentDurationUs, isPlaceholder);
            }
            case 2: {
                CharSequence text = bundle.getCharSequence(TextCue.FIELD_TEXT);
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.FIELD_TEXT_ALIGNMENT);
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.FIELD_MULTI_ROW_ALIGNMENT);
                Bitmap bitmap = (Bitmap) bundle.getParcelable(TextCue.FIELD_BITMAP);
                String str = TextCue.FIELD_LINE;
                float line;
                int lineType;
                // line is used only when lineType is also present; otherwise both take their unset
                // markers, -3.4028235E38F (the negative of Float.MAX_VALUE) and Integer.MIN_VALUE.
                if (bundle.containsKey(str)) {
                    String str2 = TextCue.FIELD_LINE_TYPE;
                    if (bundle.containsKey(str2)) {
                        line = bundle.getFloat(str);
                        lineType = bundle.getInt(str2);
                    } else {
                        line = -3.4028235E38F;
                        lineType = Integer.MIN_VALUE;
                    }
                } else {
                    line = -3.4028235E38F;
                    lineType = Integer.MIN_VALUE;
                }
                String str3 = TextCue.FIELD_LINE_ANCHOR;
                // Each optional int key falls back to Integer.MIN_VALUE and each optional float
                // key to -3.4028235E38F, so an absent field differs from a real 0.
                int lineAnchor = bundle.containsKey(str3) ? bundle.getInt(str3) : Integer.MIN_VALUE;
                String str4 = TextCue.FIELD_POSITION;
                float position = bundle.containsKey(str4) ? bundle.getFloat(str4) : -3.4028235E38F;
                String str5 = TextCue.FIELD_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(str5) ? bundle.getInt(str5) : Integer.MIN_VALUE;
                String str6 = TextCue.FIELD_TEXT_SIZE;
                int textSizeType;
                float textSize;
                // textSize follows the same paired rule as line: both of its keys must be present,
                // or both values stay unset.
                if (bundle.containsKey(str6)) {
                    String str7 = TextCue.FIELD_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(str7)) {
                        textSize = bundle.getFloat(str6);
                        textSizeType = bundle.getInt(str7);
                    } else {
                        textSizeType = Integer.MIN_VALUE;
                        textSize = -3.4028235E38F;
                    }
                } else {
                    textSizeType = Integer.MIN_VALUE;
                    textSize = -3.4028235E38F;
                }
                String str8 = TextCue.FIELD_SIZE;
                float size = bundle.containsKey(str8) ? bundle.getFloat(str8) : -3.4028235E38F;
                String str9 = TextCue.FIELD_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(str9) ? bundle.getFloat(str9) : -3.4028235E38F;
                String str10 = TextCue.FIELD_WINDOW_COLOR;
                boolean hasWindowColor;
                int windowColor;
                // hasWindowColor records whether a color was actually supplied, separately from
                // the value.
                if (bundle.containsKey(str10)) {
                    windowColor = bundle.getInt(str10);
                    hasWindowColor = true;
                } else {
                    hasWindowColor = false;
                    windowColor = -16777216;
                }
                // windowColorSet is true only when the FIELD_WINDOW_COLOR_SET flag is true and a
                // color key exists. A flag with no color still gives false.
                boolean windowColorSet = !bundle.getBoolean(TextCue.FIELD_WINDOW_COLOR_SET, false) ? false : hasWindowColor;
                String str11 = TextCue.FIELD_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(str11) ? bundle.getInt(str11) : Integer.MIN_VALUE;
                String str12 = TextCue.FIELD_SHEAR_DEGREES;
                // Unlike the other optional floats, shear falls back to 0.0F instead of the unset
                // marker.
                float shearDegrees = bundle.containsKey(str12) ? bundle.getFloat(str12) : 0.0F;
                return new TextCue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                        positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                        verticalType, shearDegrees);
            }
            default:
                // Both the nested store Bundle and the index array are required;
                // Objects.requireNonNull throws NullPointerException if either is missing.
                Bundle bundle2 = bundle.getBundle(AnalyticsFile.FIELD_FILE_STORE);
                Objects.requireNonNull(bundle2);
                FileStore fileStore = (FileStore) FileStore.CREATOR.fromBundle(bundle2);
                int[] intArray = bundle.getIntArray(AnalyticsFile.FIELD_INDICES);
                Objects.requireNonNull(intArray);
                // An empty index array becomes Collections.emptyList(); otherwise the whole array,
                // from 0 to its length, is wrapped in an IntArrayList.
                return new AnalyticsFile(fileStore, intArray.length == 0 ? Collections.emptyList() : new IntArrayList(intArray, 0, intArray.length));
        }
    }

    /**
     * Receives the load result and ignores it.
     */
    @Override // result.ResultCallback
    public final void c(LoadResult loadResult) {
    }

    /**
     * Receives the exception and ignores it.
     */
    @Override
    public final void a(Exception exc) {
    }

    @Override
    public final Object e(ComponentContainer componentContainer) {
        switch (this.type) {
            case 3:
                return AbtRegistrar.a(componentContainer);
            case 8:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return DefaultExecutor.INSTANCE;
        }
    }

    @Override
    public final void b(BillingResult billingResult, List list) {
        // Forwards the billing result and purchase list unchanged to Y9.a.
        Y9.a(billingResult, list);
    }

    @Override // io.bidmachine.media3.common.Bundleable.Creator
    public final Bundleable fromBundle_2(Bundle bundle) {
        // Type 5 decodes a single Cue; any other type decodes a CueGroup.
        switch (this.type) {
            case 5:
                return Cue.a(bundle);
            default:
                return CueGroup.a(bundle);
        }
    }

    @Override // io.bidmachine.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Passes all five ints unchanged to Id3Decoder.a and returns its answer.
        return Id3Decoder.a(i, i2, i3, i4, i5);
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Type 15 supplies AMR extractors; any other type supplies FLAC extractors.
        switch (this.type) {
            case 15:
                return AmrExtractor.a();
            default:
                return FlacExtractor.a();
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        SharedPreferences sharedPreferences = GS60_Android_Main.sPrefs;
        // Logs the form error's message followed by its code in brackets, under a "[UMP]" prefix.
        GS60_Android_Application.logError("[UMP] requestConsentInfoUpdate error: " + formError.getMessage() + " [" + formError.getErrorCode() + "]");
    }

    @Override // app.leaderboard.Provider
    public final Object get() {
        // Numeric results are boxed as Long, so the bare 0L in cases 24 and 26 autoboxes to a Long
        // as well. Only cases 22 and 27 return Strings.
        switch (this.type) {
            case 19:
                return Long.valueOf((long) GS60_Android_Main.gameState.cardSpacing);
            case 20:
                // Reports a 1-based position: a currentKeyIndex of 0 is returned as 1.
                return Long.valueOf((long) (GS60_Android_Main.gameState.currentKeyIndex + 1));
            case 21:
                return Long.valueOf((long) (int) GS60_Android_Main.gameState.bitFlags.getTotal(6));
            case 22:
                SolitaireBoard adState = GS60_Android_Main.gameState.adState;
                String str = "";
                // Maps gameType values 1 to 16 to short codes; no adState, or a type outside that
                // range, returns an empty string.
                if (adState != null) {
                    switch (adState.gameType) {
                        case 1:
                            str = "klon";
                            break;
                        case 2:
                            str = "spdr";
                            break;
                        case 3:
                            str = "fc";
                            break;
                        case 4:
                            str = "pyr";
                            break;
                        case 5:
                            str = "tri";
                            break;
                        case 6:
                            str = "chn";
                            break;
                        case 7:
                            str = "kc";
                            break;
                        case 8:
                            str = "scor";
                            break;
                        case 9:
                            str = "yuk";
                            break;
                        case 10:
                            str = "golf";
                            break;
                        case 11:
                            str = "can";
                            break;
                        case 12:
                            str = "van";
                            break;
                        case 13:
                            str = "rus";
                            break;
                        case 14:
                            str = "harp";
                            break;
                        case 15:
                            str = "spet";
                            break;
                        case 16:
                            str = "pokr";
                            break;
                    }
                }
                return str;
            case 23:
                SolitaireBoard adState2 = GS60_Android_Main.gameState.adState;
                // Reports 0 when there is no adState or no variantChoices. A non-null variantChoices must
                // hold at least one element.
                return Long.valueOf(adState2 == null ? 0L : (long) (adState2.variantChoices != null ? adState2.variantChoices[0] : 0));
            case 24:
                GameState gameState = GS60_Android_Main.gameState;
                // Returns 1 when autoComplete is set and 0 when it is not, and also 0 when there
                // is no adState.
                return gameState.adState == null ? 0L : Long.valueOf((long) (gameState.autoComplete ? 1 : 0));
            case 25:
                SolitaireBoard adState3 = GS60_Android_Main.gameState.adState;
                // Without an adState the seed is reported as 0.
                return Long.valueOf(adState3 == null ? 0L : adState3.dealSeed);
            case 26:
                GameState gameState2 = GS60_Android_Main.gameState;
                return gameState2.adState == null ? 0L : Long.valueOf(gameState2.gapWidth);
            case 27:
                GameState gameState3 = GS60_Android_Main.gameState;
                int i = gameState3.bgSaved;
                int i2 = gameState3.freeCellCount;
                int i3 = gameState3.backCardSaved;
                // Builds a JSON object with three integer fields. For example, bgSaved 3,
                // freeCellCount 5 and backCardSaved 2 give
                // {"background":3,"card_front":5,"card_back":2}. The background value is read
                // again from gameState rather than from the local copy.
                StringBuffer stringBuffer = new StringBuffer(1024);
                stringBuffer.setLength(0);
                return stringBuffer.append("{").append("\"background\":").append(GS60_Android_Main.gameState.bgSaved).append(",").append("\"card_front\":").append(i2).append(",").append("\"card_back\":").append(i3).append("}").toString();
            case 28:
                // A fixed value of -99, whatever the game state.
                return Long.valueOf(((long) -99) * 1);
            default:
                // Any type not listed above, including all values below 19, reports bit-flag total
                // 0.
                return Long.valueOf((long) (int) GS60_Android_Main.gameState.bitFlags.getTotal(0));
        }
    }

    @Override // io.bidmachine.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int currentType = this.type;
        // Hands this factory, the URI and the response headers map to e.a, which builds the
        // extractor array.
        return e.a(this, uri, map);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Logs the exception with its stack trace under the "FirebaseCrashlytics" tag.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }
}
