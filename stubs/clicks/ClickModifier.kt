// Stand-in for an SDK helper (made-up clicks package): a modifier that calls onClick when tapped, handed on to the R8-renamed clickable.
package clicks

import androidx.compose.ui.Modifier

object ClickModifier {
    fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = D7.i.c(modifier, onClick)
}
