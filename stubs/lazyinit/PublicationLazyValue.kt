// Stand-in for Kotlin's lazy values (renamed lazyinit.*): a value that racing threads may each make, the first one made kept.
package lazyinit

import callbacks.ActionSupplier

class PublicationLazyValue : LazyValue() {
    @Volatile
    var initializer: ActionSupplier? = null
    @Volatile
    var value: Any? = Uninitialized

    override fun get(): Any? {
        if (value === Uninitialized) {
            val made = initializer?.invoke()
            synchronized(this) {
                if (value === Uninitialized) {
                    value = made
                    initializer = null
                }
            }
        }
        return value
    }
}
