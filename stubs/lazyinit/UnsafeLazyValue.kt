// Stand-in for Kotlin's lazy values (renamed lazyinit.*): a value made on first read, for one thread.
package lazyinit

import callbacks.ActionSupplier

class UnsafeLazyValue(var initializer: ActionSupplier?) : LazyValue() {
    var value: Any? = Uninitialized

    override fun get(): Any? {
        if (value === Uninitialized) {
            value = initializer!!.invoke()
            initializer = null
        }
        return value
    }
}
