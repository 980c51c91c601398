// Stand-in for Jetpack Compose's painter resources (the real name and R8 name a): a painter for a drawable resource.
@file:JvmName("PainterResources_androidKt")

package androidx.compose.ui.res

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

fun painterResource(id: Int): Painter = Painter(id)

fun painterResource(id: Int, composer: Composer): Painter = Painter(id)

fun a(id: Int, composer: Composer): Painter = Painter(id)
