// Stand-in for Jetpack Compose's composer interface, with the real member names and the R8 names t, B (startReplaceableGroup) and J (endReplaceableGroup); ComposerImpl is the one implementation.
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

    /** R8 name of startReplaceableGroup. */
    fun B(key: Int) = startReplaceableGroup(key)

    /** R8 name of endReplaceableGroup. */
    fun J() = endReplaceableGroup()

    fun <T> consume(key: StaticProvidableCompositionLocal<T>): T

    fun startReusableNode()

    fun <T> createNode(factory: () -> T)

    fun useNode()

    fun endNode()

    fun disableReusing()

    fun enableReusing()
}
