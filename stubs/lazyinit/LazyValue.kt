// Stand-in for Kotlin's lazy values (renamed lazyinit.*): a value made on first read.
package lazyinit

abstract class LazyValue {
    abstract fun get(): Any?
}
