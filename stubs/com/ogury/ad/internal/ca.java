// Stand-in for the Ogury SDK (R8 name ca): runs a block, keeping its failure from the caller.
package com.ogury.ad.internal;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class ca {
    private ca() {
    }

    public static void a(Function0<?> block) {
        try {
            block.invoke();
        } catch (Exception e) {
            Log.e("Ogury", "block failed", e);
        }
    }
}
