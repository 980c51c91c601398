/*
 * A closed range of characters in which all empty ranges compare equal and hash to -1.
 */
package chars

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    operator fun contains(value: Char): Boolean = start <= value && value <= endInclusive

    fun isEmpty(): Boolean = start > endInclusive

    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)

    /**
     * For example, 'a'..'c' hashes to 31 * 97 + 99 = 3106.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * start.code + endInclusive.code)

    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /**
         * Start lies after the end, so EMPTY is empty.
         */
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
