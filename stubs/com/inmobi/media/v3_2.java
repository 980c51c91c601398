// Stand-in for an R8-merged InMobi SDK host class (static step a, no work here since ads never fill).
package com.inmobi.media;

import android.content.Context;

public final class v3_2 {
    private v3_2() {
    }

    public static void a(Integer value, Context context) {
    }
}
