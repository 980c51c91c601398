// Stand-in for an SDK helper (made-up modifiers package): a modifier with an asset's click handler, handed on to the R8-renamed clickable.
package modifiers

import androidx.compose.ui.Modifier
import style.AssetStyle

object AssetModifiers {
    fun withStyle(modifier: Modifier, style: AssetStyle): Modifier = D7.i.c(modifier, style)
}
