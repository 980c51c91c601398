/*
 * Keeps an index from asset name to AssetEntry, built lazily by ensureIndexed from the root of the
 * bundled assets and then from the app's files directory. Files ending .jet, .bin, .sav or .obb
 * whose names start with dl_ or pa_, or with dl- or pa- plus the current size label, are treated
 * as archives: their header and table are parsed with 3-byte reads, and each named entry is
 * recorded with its offset and size. Every other file is indexed as a whole file. loadAsset and
 * containsAsset strip a leading '/', make sure the index exists and look the name up. assetExists
 * probes storage directly without the index, and clearCache makes the next lookup rebuild it.
 */
package app.leaderboard;

import android.content.res.AssetManager;

import app.reporting.CrashEvent;

import crash.CrashReporter;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.InputStream;
import java.util.Hashtable;

public abstract class AssetRegistry {
    /**
     * Assigned only inside ensureIndexed, so indexing must have run before AssetEntry.readAsset or
     * assetExists opens bundled assets.
     */
    public static AssetManager assetManager;
    /**
     * Guards cache and indexed; ensureIndexed takes no lock itself, so its callers here call it
     * while holding this monitor.
     */
    public static final Object lock = new Object();
    public static final Hashtable cache = new Hashtable();
    /**
     * Set before the listings run, so a listing that throws is not retried until clearCache resets
     * it.
     */
    public static boolean indexed = false;

    public static boolean containsAsset(String str) {
        if (str.charAt(0) == '/') {
            str = str.substring(1);
        }
        synchronized (lock) {
            ensureIndexed();
            if (!cache.containsKey(str)) {
                return false;
            }
            return true;
        }
    }

    public static void clearCache() {
        synchronized (lock) {
            cache.clear();
            indexed = false;
        }
    }

    /**
     * Bundled assets are indexed before the files directory, and a plain file in the files
     * directory replaces any earlier entry with the same name.
     */
    public static void ensureIndexed() {
        if (indexed) {
            return;
        }
        indexed = true;
        GS60_Android_Main gS60_Android_Main = GS60_Android_Main.instance;
        AssetManager assets = gS60_Android_Main.getAssets();
        assetManager = assets;
        try {
            indexFiles(true, assets.list(""));
        } catch (Exception e) {
            EventFactory.logException(e, new StringBuilder("AssetMgr: Exception getting AssetManager file list. exception: "));
        }
        try {
            indexFiles(false, gS60_Android_Main.getFilesDir().list());
        } catch (Exception e2) {
            EventFactory.logException(e2, new StringBuilder("AssetMgr: Exception getting AssetManager file list. exception: "));
        }
    }

    /**
     * Reads three bytes as one big-endian value; for example, bytes 0x00 0x01 0x2C give 300. An
     * exception stops the loop and returns the value built so far.
     */
    public static int readMedium(InputStream inputStream) {
        int i = 0;
        for (int i2 = 0; i2 < 3; i2++) {
            try {
                i = (i << 8) + inputStream.read();
            } catch (Exception unused) {
                return i;
            }
        }
        return i;
    }

    /**
     * Returns null when the name is not indexed or the read fails; when z is true, a missing name
     * also posts a CrashEvent carrying the message and the milliseconds elapsed since the crash
     * reporter's start time.
     */
    public static byte[] loadAsset(String str, boolean z) {
        byte[] readAsset;
        synchronized (lock) {
            // Reports zero progress before every load, including loads of names that turn out to
            // be missing.
            GS60_Android_Main.gameState.trackLoading(0);
            if (str.charAt(0) == '/') {
                str = str.substring(1);
            }
            ensureIndexed();
            AssetEntry assetEntry = (AssetEntry) cache.get(str);
            if (assetEntry != null) {
                readAsset = assetEntry.readAsset(str);
            } else {
                if (z) {
                    String message = String.format("ERROR attemting to load Filename:%s", str);
                    CrashReporter.Core crashHolder = GS60_Android_Main.crashlytics.core;
                    long elapsed = System.currentTimeMillis() - crashHolder.startTime;
                    crashHolder.worker.queue.post(new CrashEvent(crashHolder, elapsed, message, 0));
                }
                readAsset = null;
            }
        }
        return readAsset;
    }

    /**
     * Tries the files directory first and then the bundled assets, closing any stream it opens;
     * because it skips the index, it also sees files written after indexing, and it does not strip
     * a leading '/'.
     */
    public static boolean assetExists(String str) {
        boolean z;
        synchronized (lock) {
            InputStream inputStream = null;
            try {
                inputStream = GS60_Android_Main.instance.openFileInput(str);
            } catch (Exception unused) {
            }
            if (inputStream == null) {
                try {
                    inputStream = assetManager.open(str);
                } catch (Exception unused2) {
                }
            }
            z = true;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception unused3) {
                }
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * z is true for the bundled-asset listing and false for the files-directory listing; it
     * decides both which store each file is opened from and whether plain files override existing
     * entries.
     */
    public static void indexFiles(boolean z, String[] strArr) {
        loading.VersionResult versionResult = new loading.VersionResult((String) null, z, 1);
        for (int i = 0; i < strArr.length; i++) {
            String str = strArr[i];
            if (str.endsWith(".jet") || str.endsWith(".bin") || str.endsWith(".sav") || str.endsWith(".obb")) {
                // Names starting with dl_ or pa_ are always archives; names starting with dl- or
                // pa- qualify only through the size-label check below.
                boolean startsWith = str.startsWith("dl_");
                boolean z2 = true;
                if (!startsWith && !str.startsWith("pa_")) {
                    z2 = false;
                    // "dl-" and "pa-" archives only count when their name carries the current variant
                    if (str.startsWith("dl-") || str.startsWith("pa-")) {
                        String variant = GS60_Android_Main.instance.resolveSizeLabel();
                        if (variant != null && str.indexOf("-" + variant + "-") >= 0) {
                            z2 = true;
                        }
                    }
                }
                if (z2) {
                    StringBuffer stringBuffer = new StringBuffer(1024);
                    loading.VersionResult versionResult2 = new loading.VersionResult(str, z, 1);
                    InputStream inputStream = null;
                    try {
                        if (z) {
                            inputStream = assetManager.open(str);
                        } else {
                            inputStream = GS60_Android_Main.instance.openFileInput(str);
                        }
                    } catch (Exception unused) {
                    }
                    // the first three header fields are not used
                    readMedium(inputStream);
                    readMedium(inputStream);
                    readMedium(inputStream);
                    // The fourth header field plus 12 gives the running data offset, and the fifth
                    // gives the entry count. Each entry adds 3 bytes before its data. For example,
                    // with a fourth field of 100 and entries of sizes 40 and 60, the data sits at
                    // offsets 115 and 158.
                    int readMedium4 = readMedium(inputStream);
                    int readMedium5 = readMedium(inputStream);
                    int i2 = readMedium4 + 12;
                    for (int i3 = 0; i3 < readMedium5; i3++) {
                        stringBuffer.setLength(0);
                        i2 += 3;
                        int readMedium6 = readMedium(inputStream);
                        int i4 = 0;
                        while (true) {
                            int b = 0;
                            try {
                                b = inputStream.read();
                            } catch (Exception unused2) {
                            }
                            // the stream ended inside an entry name, so no further entries can be read
                            if (b < 0) {
                                i3 = readMedium5;
                                break;
                            }
                            char c = (char) b;
                            // a leading '/' of the entry name is dropped
                            if (i4 != 0 || c != '/') {
                                if (c == 0) {
                                    String stringBuffer2 = stringBuffer.toString();
                                    AssetEntry assetEntry = (AssetEntry) cache.get(stringBuffer2);
                                    // replaces plain files and entries of archives whose name sorts after this one
                                    boolean z3 = assetEntry == null || assetEntry.source.path == null || (versionResult2.path != null && versionResult2.path.compareTo(assetEntry.source.path) < 0);
                                    if (z3) {
                                        cache.put(stringBuffer2, new AssetEntry(versionResult2, i2, readMedium6));
                                    }
                                    i2 += readMedium6;
                                    break;
                                }
                                stringBuffer.append(c);
                            }
                            i4++;
                        }
                    }
                    try {
                        inputStream.close();
                    } catch (Exception unused3) {
                    }
                    continue;
                }
            }
            // A plain bundled asset never displaces an existing entry, such as one from an
            // archive; a plain file from the files directory always does.
            if (!z) {
                cache.put(str, new AssetEntry(versionResult, 0, 0));
            } else if (!cache.containsKey(str)) {
                cache.put(str, new AssetEntry(versionResult, 0, 0));
            }
        }
    }
}
