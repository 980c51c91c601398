// Stand-in for an SDK name (made-up style package) of the R8-renamed click handler T.a_2 that an ad asset carries: the same type under this name.
package style

typealias AssetStyle = T.a_2
