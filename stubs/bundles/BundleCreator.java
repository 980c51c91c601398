// Stand-in for an R8-merged SDK dispatcher (media3 Bundleable.Creator): rebuilds an object from a Bundle.
package bundles;

import android.os.Bundle;

public interface BundleCreator {
    BundleItem fromBundle(Bundle bundle);
}
