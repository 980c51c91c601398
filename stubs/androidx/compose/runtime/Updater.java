// Stand-in for Jetpack Compose's updater (R8 static a: applies a value to the current node; there is no composition here, so nothing is applied).
package androidx.compose.runtime;

import Functions.ComposableContent;

public final class Updater {
    private Updater() {
    }

    public static void a(ComposableContent block, ComposerImpl composer, Object value) {
    }
}
