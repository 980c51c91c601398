// Stand-in for an SDK helper (made-up modifiers package): attaches a click handler to a modifier, handed on to the R8-renamed clickable.
package modifiers;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class ModifierExtensions {
    private ModifierExtensions() {
    }

    public static Modifier attach(Modifier modifier, Function0<?> onClick) {
        return D7.i.c(modifier, onClick);
    }
}
