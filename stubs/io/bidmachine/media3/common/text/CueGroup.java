// Stand-in for media3 cue group (repackaged in BidMachine): rebuilt from a Bundle; nothing reads its cues here.
package io.bidmachine.media3.common.text;

import android.os.Bundle;

import io.bidmachine.media3.common.Bundleable;

public final class CueGroup implements Bundleable {
    /** Rebuilds a cue group from its Bundle. */
    public static CueGroup a(Bundle bundle) {
        return new CueGroup();
    }
}
