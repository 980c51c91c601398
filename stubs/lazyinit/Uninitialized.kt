// Stand-in for Kotlin's lazy values (renamed lazyinit.*): the mark of a value not yet made.
package lazyinit

object Uninitialized
