// Stand-in for Jetpack Compose's composer interface, with the real member names and the R8 name t; ComposerImpl is the one implementation.
package androidx.compose.runtime

interface Composer {
    val skipping: Boolean
    val inserting: Boolean
    val applier: Applier<*>

    /** R8 name of startRestartGroup. */
    fun t(key: Int): ComposerImpl

    fun startRestartGroup(key: Int): Composer

    fun endRestartGroup(): RecomposeScopeImpl?

    fun skipToGroupEnd()

    fun changed(value: Any?): Boolean

    fun startReplaceableGroup(key: Int)

    fun endReplaceableGroup()

    fun <T> consume(key: StaticProvidableCompositionLocal<T>): T

    fun startReusableNode()

    fun <T> createNode(factory: () -> T)

    fun useNode()

    fun endNode()

    fun disableReusing()

    fun enableReusing()
}
