// Stand-in for Kotlin's lazy values (renamed lazyinit.*): the three thread-safety modes.
package lazyinit

enum class LazyMode { SYNCHRONIZED, PUBLICATION, UNSAFE }
