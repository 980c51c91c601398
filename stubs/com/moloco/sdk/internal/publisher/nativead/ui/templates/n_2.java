// Stand-in for the Moloco SDK (R8 name n_2): a native ad rating and its tracker.
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import tracking.TrackerWrapper;

public class n_2 {
    public final float rating;
    public final TrackerWrapper tracker;

    public n_2(float rating, TrackerWrapper tracker) {
        this.rating = rating;
        this.tracker = tracker;
    }
}
