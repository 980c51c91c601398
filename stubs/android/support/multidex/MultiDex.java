// Stand-in for the Android multidex support library: runtimes from API 21 load every dex file themselves, so install has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
