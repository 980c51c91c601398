// Stand-in for Kotlin's lazy values (renamed lazyinit.*): the one-thread mode; nothing here reads the value, so it only takes its initializer.
package lazyinit

import callbacks.ActionSupplier

class UnsafeLazyValue(initializer: ActionSupplier?) : LazyValue()
