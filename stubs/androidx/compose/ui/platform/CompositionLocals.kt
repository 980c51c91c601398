// Stand-in for Jetpack Compose's platform composition locals (the real names and the R8 fields e, k, o); no provider is set here, so each holds its default.
@file:JvmName("CompositionLocalsKt")

package androidx.compose.ui.platform

import androidx.compose.runtime.StaticProvidableCompositionLocal
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

@JvmField
val e: StaticProvidableCompositionLocal<Density> = StaticProvidableCompositionLocal { Density(1f) }

@JvmField
val k: StaticProvidableCompositionLocal<LayoutDirection> = StaticProvidableCompositionLocal { LayoutDirection.Ltr }

@JvmField
val o: StaticProvidableCompositionLocal<ViewConfiguration> = StaticProvidableCompositionLocal { object : ViewConfiguration {} }

val LocalDensity: StaticProvidableCompositionLocal<Density> get() = e

val LocalLayoutDirection: StaticProvidableCompositionLocal<LayoutDirection> get() = k

val LocalViewConfiguration: StaticProvidableCompositionLocal<ViewConfiguration> get() = o
