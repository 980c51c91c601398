// Stand-in for Jetpack Compose's row, column and box scopes (R8 name a: weight 1 with the given fill).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface RowScope {
    fun a(modifier: Modifier, fill: Boolean): Modifier = modifier.y(WeightElement(1f, fill))

    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = y(WeightElement(weight, fill))
}

interface ColumnScope {
    fun a(modifier: Modifier, fill: Boolean): Modifier = modifier.y(WeightElement(1f, fill))
}

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = y(AlignElement(alignment))
}

object RowScopeInstance : RowScope {
    @JvmField
    val a: RowScopeInstance = this
}

object ColumnScopeInstance : ColumnScope {
    @JvmField
    val a: ColumnScopeInstance = this
}
