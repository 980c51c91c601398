// Stand-in for Jetpack Compose's layout modifiers: each records what it asks for (nothing is laid out here).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PaddingElement(val start: Float, val top: Float, val end: Float, val bottom: Float) : Modifier.Element

/** A width or height of NaN leaves that side as it is; 1 with fill means the whole of it. */
class SizeElement(val width: Float, val height: Float, val fill: Boolean = false) : Modifier.Element

class WeightElement(val weight: Float, val fill: Boolean) : Modifier.Element

class AlignElement(val alignment: Alignment) : Modifier.Element

/** A height as tall as the smallest intrinsic height of the content. */
object MinIntrinsicHeightElement : Modifier.Element
