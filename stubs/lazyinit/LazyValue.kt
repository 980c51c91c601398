// Stand-in for Kotlin's lazy values (renamed lazyinit.*): the type of a lazy value.
package lazyinit

abstract class LazyValue
