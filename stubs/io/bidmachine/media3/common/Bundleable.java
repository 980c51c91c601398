// Stand-in for media3 (repackaged in BidMachine): an object stored in a Bundle.
package io.bidmachine.media3.common;

import android.os.Bundle;

public interface Bundleable {
    /** Rebuilds an object from a Bundle (R8-renamed method). */
    interface Creator {
        Bundleable fromBundle_2(Bundle bundle);
    }
}
