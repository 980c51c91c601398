// Stand-in for the Facebook SDK's model asset folder (renamed assets.AssetCache): made in the app's files on first use.
package assets;

import com.facebook.FacebookSdk;

import java.io.File;

public final class AssetCache {
    private AssetCache() {
    }

    /** The folder, or null when it can't be made. */
    public static File directory() {
        File dir = new File(FacebookSdk.getApplicationContext().getFilesDir(), "facebook_ml/");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }
}
