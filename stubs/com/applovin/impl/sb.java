// Stand-in for an R8-merged AppLovin SDK host class (sb, static step c). The ad SDK is not part of this build.
package com.applovin.impl;

import android.content.Context;

public class sb {
    public static void c(sb target, Context context, long time) {
    }
}
