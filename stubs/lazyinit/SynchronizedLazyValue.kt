// Stand-in for Kotlin's lazy values (renamed lazyinit.*): the locked mode; nothing here reads the value, so it only holds the initializer and the value that the code sets.
package lazyinit

import callbacks.ActionSupplier

class SynchronizedLazyValue : LazyValue() {
    var initializer: ActionSupplier? = null
    @Volatile
    var value: Any? = Uninitialized
}
