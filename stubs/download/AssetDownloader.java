// Stand-in for the Facebook SDK's file download task (renamed download.AssetDownloader): fetches a URL into a file, then hands the file on.
package download;

import android.util.Log;

import io.bidmachine.media3.common.G_2;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class AssetDownloader {
    public final String url;
    public final File destination;
    public final G_2 onDone;

    public AssetDownloader(String url, File destination, G_2 onDone) {
        this.url = url;
        this.destination = destination;
        this.onDone = onDone;
    }

    /** Downloads on a background thread. */
    public void execute() {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                onDone.a(destination);
            } catch (Exception e) {
                Log.e("AssetDownloader", "download failed: " + url, e);
            }
        }).start();
    }
}
