// Stand-in for Jetpack Compose's string resources (R8 name a): there is no composition context here, so the string is read from the system's resources.
package androidx.compose.ui.res;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;

public final class StringResources_androidKt {
    private StringResources_androidKt() {
    }

    public static String a(int id, Composer composer) {
        return Resources.getSystem().getString(id);
    }
}
