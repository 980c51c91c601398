// Stand-in for a messaging SDK's app metadata (renamed shared.AppMetadata): versions read from the package manager.
package shared;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppMetadata {
    /** The Play services version, 0 until read. */
    public int gmsVersion;
    private Context context;

    /** The package's info, or null when it is not installed. */
    public PackageInfo packageInfo(String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String versionCode() {
        PackageInfo info = packageInfo(context.getPackageName());
        return info == null ? null : Long.toString(info.getLongVersionCode());
    }

    public String versionName() {
        PackageInfo info = packageInfo(context.getPackageName());
        return info == null ? null : info.versionName;
    }
}
