// Stand-in for Jetpack Compose's top-level runtime functions: remember, the applier check and the current composer (no compiler plugin here, so calls written in source form use it).
package androidx.compose.runtime

/** The composer that composable calls written in source form run in. */
val currentComposer: Composer = ComposerImpl()

fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

/** There is no slot table here, so the value is computed on every call. */
inline fun <T> remember(calculation: () -> T): T = calculation()
