// Stand-in for androidx core's bundle builder (renamed app.util.MathUtil): a bundle of one string entry.
package app.util;

import android.os.Bundle;

public final class MathUtil {
    private MathUtil() {
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }
}
