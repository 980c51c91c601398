// Stand-in for media3 subtitle cue (repackaged in BidMachine): the cue text, kept in a Bundle.
package io.bidmachine.media3.common.text;

import android.os.Bundle;

import io.bidmachine.media3.common.Bundleable;

public final class Cue implements Bundleable {
    private static final String FIELD_TEXT = Integer.toString(0, 36);

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putCharSequence(FIELD_TEXT, text);
        return b;
    }

    /** Rebuilds a cue from its Bundle. */
    public static Cue a(Bundle bundle) {
        return new Cue(bundle.getCharSequence(FIELD_TEXT));
    }
}
