// Stand-in for an SDK name (made-up textspec package) of the R8-renamed click handler T.a_2 that the ad text and icon composables take: the same type under this name.
package textspec

typealias AdTextSpec = T.a_2
