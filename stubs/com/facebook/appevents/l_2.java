// Stand-in for the Facebook SDK (R8-renamed AppEventsLogger): a holds the logger that does the work.
package com.facebook.appevents;

import android.content.Context;

public final class l_2 {
    public final m_2 a;

    public l_2(Context context) {
        this.a = new m_2(context, null);
    }
}
