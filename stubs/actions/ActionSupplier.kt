// Stand-in for an SDK name (made-up actions package) of the R8-renamed click handler T.a_2: the same type under this name.
package actions

typealias ActionSupplier = T.a_2
