// Stand-in for an R8-merged SDK dispatcher (ExoPlayer Bundleable.Creator): restores an object from a Bundle.
package media;

import android.os.Bundle;

public interface BundleFactory {
    Bundleable fromBundle(Bundle bundle);
}
