// Stand-in for Kotlin's char progression (renamed chars.CharProgression): its two bounds.
package chars

open class CharProgression(val start: Char, val endInclusive: Char)
