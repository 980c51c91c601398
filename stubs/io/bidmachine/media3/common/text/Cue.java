// Stand-in for media3 subtitle cue (repackaged in BidMachine): rebuilt from a Bundle; nothing reads its text here.
package io.bidmachine.media3.common.text;

import android.os.Bundle;

import io.bidmachine.media3.common.Bundleable;

public final class Cue implements Bundleable {
    /** Rebuilds a cue from its Bundle. */
    public static Cue a(Bundle bundle) {
        return new Cue();
    }
}
