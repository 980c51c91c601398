// Stand-in for Jetpack Compose's modifier chain, with the R8 member names the code implements (w: all, y: then, L: foldIn, n: foldOut); Companion (R8 field b) is the empty modifier.
package androidx.compose.ui

interface Modifier {
    fun w(predicate: M7.c_2): Boolean

    fun y(other: Modifier): Modifier

    fun L(initial: Any?, operation: M7.e): Any?

    fun n(initial: Any?, operation: M7.e): Any?

    /** One link of a chain. */
    interface Element : Modifier {
        override fun w(predicate: M7.c_2): Boolean = predicate.invoke(this) as Boolean

        override fun y(other: Modifier): Modifier = if (other === Companion) this else CombinedModifier(this, other)

        override fun L(initial: Any?, operation: M7.e): Any? = operation.invoke(initial, this)

        override fun n(initial: Any?, operation: M7.e): Any? = operation.invoke(this, initial)
    }

    companion object Companion : Modifier {
        @JvmField
        val b: Companion = this

        override fun w(predicate: M7.c_2): Boolean = true

        override fun y(other: Modifier): Modifier = other

        override fun L(initial: Any?, operation: M7.e): Any? = initial

        override fun n(initial: Any?, operation: M7.e): Any? = initial
    }
}

/** Two modifiers applied one after the other. */
class CombinedModifier(private val outer: Modifier, private val inner: Modifier) : Modifier {
    override fun w(predicate: M7.c_2): Boolean = outer.w(predicate) && inner.w(predicate)

    override fun y(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    override fun L(initial: Any?, operation: M7.e): Any? = inner.L(outer.L(initial, operation), operation)

    override fun n(initial: Any?, operation: M7.e): Any? = outer.n(inner.n(initial, operation), operation)
}
