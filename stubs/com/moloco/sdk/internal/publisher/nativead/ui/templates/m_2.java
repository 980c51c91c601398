// Stand-in for the Moloco SDK (R8 name m_2): a native ad text part and its tracker.
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import tracking.TrackerWrapper;

public class m_2 {
    public final String text;
    public final TrackerWrapper tracker;

    public m_2(String text, TrackerWrapper tracker) {
        this.text = text;
        this.tracker = tracker;
    }
}
