package app.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.leaderboard.TiledBitmap;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an image from an http(s) address and hands it to its TiledBitmap. */
public final class ImageLoadThread extends Thread {
    public final TiledBitmap image;
    public final String url;

    public ImageLoadThread(TiledBitmap image, String url) {
        this.image = image;
        this.url = url;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // A failed download or decode leaves the image empty, as a missing asset does.
            if (bitmap != null) {
                image.splitBitmap(bitmap);
            }
        } catch (Exception ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
