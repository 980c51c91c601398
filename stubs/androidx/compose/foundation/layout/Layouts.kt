// Stand-in for Jetpack Compose's row, column, padding and size calls written in source form: the row and column run their content in their scope; nothing is laid out here.
@file:JvmName("LayoutsKt")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun Row(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Companion.j,
    content: RowScope.() -> Unit
) {
    RowScopeInstance.content()
}

fun Column(modifier: Modifier = Modifier, content: ColumnScope.() -> Unit) {
    ColumnScopeInstance.content()
}

fun Modifier.padding(all: Dp): Modifier = y(PaddingElement(all, all, all, all))

fun Modifier.padding(start: Dp = 0f, top: Dp = 0f, end: Dp = 0f, bottom: Dp = 0f): Modifier =
    y(PaddingElement(start, top, end, bottom))

/** R8 name of size: a square of the given side. */
fun Modifier.i(size: Dp): Modifier = SizeKt.j(this, size)
