// Stand-in for Jetpack Compose's measure scope (R8 name g0: layout, the reported size with its placement block).
package androidx.compose.ui.layout;

import java.util.Map;

public interface MeasureScope {
    MeasureResult g0(int width, int height, Map alignmentLines, M7.c_2 placementBlock);
}
