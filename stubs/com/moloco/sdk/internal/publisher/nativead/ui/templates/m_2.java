// Stand-in for the Moloco SDK (R8 name m_2): a native ad part (a text and its tracker, or an image's URL and its content).
package com.moloco.sdk.internal.publisher.nativead.ui.templates;

import tracking.TrackerWrapper;

public class m_2 {
    public final String text;
    public final TrackerWrapper tracker;

    public m_2(String text, TrackerWrapper tracker) {
        this.text = text;
        this.tracker = tracker;
    }

    public m_2(String url, Object content) {
        this(url, (TrackerWrapper) null);
    }
}
