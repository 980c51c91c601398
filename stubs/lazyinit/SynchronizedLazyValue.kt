// Stand-in for Kotlin's lazy values (renamed lazyinit.*): a value made once on first read, under a lock.
package lazyinit

import callbacks.ActionSupplier

class SynchronizedLazyValue : LazyValue() {
    var initializer: ActionSupplier? = null
    @Volatile
    var value: Any? = Uninitialized

    @Synchronized
    override fun get(): Any? {
        if (value === Uninitialized) {
            value = initializer!!.invoke()
            initializer = null
        }
        return value
    }
}
