package androidx.compose.animation;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

/**
 * The game's own integer and string helpers, moved into this package by the shrinker.
 */
public final class a_2 {

    /** (to - from) * t + base: with t a Q14 fraction and base 8192 this rounds a Q28 step. */
    public static int i(int to, int from, int t, int base) {
        return (to - from) * t + base;
    }

    public static String s(StringBuilder builder, long value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String v(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Whether the predicate holds for one modifier element (Compose's default all, merged here). */
    public static boolean a(Modifier.Element element, M7.c_2 predicate) {
        return (Boolean) predicate.invoke(element);
    }

    /** The modifier followed by other (Compose's default then, merged here). */
    public static Modifier e(Modifier modifier, Modifier other) {
        return other == Modifier.Companion.b ? modifier : new CombinedModifier(modifier, other);
    }

    /** Ends four groups of the composer in turn; true marks a group that is a node. */
    public static void A(ComposerImpl composer, boolean first, boolean second, boolean third, boolean fourth) {
        for (boolean node : new boolean[] {first, second, third, fourth}) {
            if (node) {
                composer.endNode();
            } else {
                composer.R(false);
            }
        }
    }
}
