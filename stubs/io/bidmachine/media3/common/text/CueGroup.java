// Stand-in for media3 cue group (repackaged in BidMachine): cues with their presentation time, kept in a Bundle.
package io.bidmachine.media3.common.text;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.bidmachine.media3.common.Bundleable;

public final class CueGroup implements Bundleable {
    private static final String FIELD_CUES = Integer.toString(0, 36);
    private static final String FIELD_PRESENTATION_TIME_US = Integer.toString(1, 36);

    public final List<Cue> cues;
    public final long presentationTimeUs;

    public CueGroup(List<Cue> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        ArrayList<Bundle> list = new ArrayList<>();
        for (Cue c : cues) {
            list.add(c.toBundle());
        }
        b.putParcelableArrayList(FIELD_CUES, list);
        b.putLong(FIELD_PRESENTATION_TIME_US, presentationTimeUs);
        return b;
    }

    /** Rebuilds a cue group from its Bundle. */
    public static CueGroup a(Bundle bundle) {
        List<Cue> cues = new ArrayList<>();
        ArrayList<Bundle> list = bundle.getParcelableArrayList(FIELD_CUES);
        if (list != null) {
            for (Bundle b : list) {
                cues.add(Cue.a(b));
            }
        }
        return new CueGroup(cues, bundle.getLong(FIELD_PRESENTATION_TIME_US));
    }
}
