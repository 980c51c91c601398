/*
 * Describes where one asset's bytes live and reads them: either a standalone file named by the
 * asset itself (source.path null) or a byte range inside an archive file named by source.path.
 * source.fromAssets picks the bundled asset store or app-private storage. readAsset opens the
 * stream, skips to the range when it belongs to an archive, reads length bytes, reports the count
 * to gameState.trackLoading and closes the stream. AssetRegistry builds these entries while
 * indexing and calls readAsset while holding its lock.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import java.io.InputStream;

public final class AssetEntry {
    /**
     * Zero for standalone files until the first read sets it from available(); for archive entries
     * it is the size read from the archive's table.
     */
    public int length;
    /**
     * Start of the entry's data inside the archive file; unused for standalone files, which are
     * read from their start.
     */
    public final int offset;
    /**
     * All entries indexed from one archive share this object, and all standalone files from one
     * indexing pass share one with a null path.
     */
    public final loading.VersionResult source;

    public AssetEntry(loading.VersionResult versionResult, int i, int i2) {
        this.source = versionResult;
        this.offset = i;
        this.length = i2;
    }

    /**
     * Returns null when the stream cannot be opened, or when reading fails, after reporting 0 to
     * trackLoading.
     */
    public final byte[] readAsset(String str) {
        byte[] bArr = null;
        InputStream inputStream = null;
        try {
            loading.VersionResult versionResult = this.source;
            if (versionResult.path == null) {
                if (versionResult.fromAssets) {
                    inputStream = AssetRegistry.assetManager.open(str);
                } else {
                    inputStream = GS60_Android_Main.instance.openFileInput(str);
                }
                // The size is recorded once, so a 2048-byte save file read again later is still
                // read as 2048 bytes.
                if (this.length == 0) {
                    this.length = inputStream.available();
                }
            } else {
                if (versionResult.fromAssets) {
                    inputStream = AssetRegistry.assetManager.open(versionResult.path);
                } else {
                    inputStream = GS60_Android_Main.instance.openFileInput(versionResult.path);
                }
                inputStream.skip(this.offset);
            }
            if (inputStream != null) {
                byte[] bArr2 = null;
                try {
                    int i = this.length;
                    bArr2 = new byte[i];
                    inputStream.read(bArr2, 0, i);
                    GS60_Android_Main.gameState.trackLoading(this.length);
                    bArr = bArr2;
                } catch (Exception e) {
                    try {
                        GS60_Android_Main.gameState.trackLoading(0);
                    } catch (Exception e2) {
                        bArr = bArr2;
                        throw e2;
                    }
                    GS60_Android_Application.logError("AssetMgr: Exception *reading* asset " + str + " from " + this.source.path + " exception: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            String str2 = this.source.path;
            GS60_Android_Application.logError(MathHelpers.concatThree("AssetMgr: Exception *opening* asset ", str, " from ").append(str2).append(" exception: ").append(e.getMessage()).toString());
        }
        // The stream is closed whichever branch ran, and any error from closing it is dropped.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception unused2) {
            }
        }
        return bArr;
    }
}
