// Stand-in for an SDK layout's defaults (made-up app.layout name): the default placement is the standard one.
package app.layout;

import kotlin.jvm.functions.Function0;

public final class LayoutDefaults {
    public static final Function0<BoardLayout> defaultPlacement = () -> BoardLayout.STANDARD;

    private LayoutDefaults() {
    }
}
