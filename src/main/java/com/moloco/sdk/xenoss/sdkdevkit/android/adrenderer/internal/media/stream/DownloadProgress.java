/*
 * Immutable pair of bytes downloaded and total bytes, equal and hashed by both fields together,
 * with a readable Progress(...) text form.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public final class DownloadProgress {
    public final long bytesDownloaded;
    public final long totalBytes;

    public DownloadProgress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public final int hashCode() {
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytes;
        // Each long is folded to an int by XORing its high and low 32-bit halves, then combined
        // with multiplier 31; for example (1, 2) hashes to 1*31 + 2 = 33, so equal objects always
        // hash alike.
        return ((int) (downloaded ^ (downloaded >>> 32))) * 31 + ((int) (total ^ (total >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Progress(bytesDownloaded=");
        sb.append(this.bytesDownloaded);
        sb.append(", totalBytes=");
        return androidx.compose.animation.a_2.s(sb, this.totalBytes, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument fails this instanceof test and returns false.
        if (!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        return this.bytesDownloaded == downloadProgress.bytesDownloaded && this.totalBytes == downloadProgress.totalBytes;
    }
}
