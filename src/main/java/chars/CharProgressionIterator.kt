/*
 * Steps through character codes from start toward end by step. When the range is empty, nextValue
 * starts at last with hasNext false, so the first nextChar throws.
 */
package chars

import java.util.NoSuchElementException

class CharProgressionIterator(start: Char, end: Char, val step: Int) : CharIterator() {

    override fun nextChar(): Char {
        val value = nextValue

        if (value == last) {
            if (!hasNext)
                throw NoSuchElementException()
            hasNext = false
        } else {
            nextValue += step
        }

        return value.toChar()
    }

    override fun hasNext() = hasNext

    /**
     * These initializers run in order, and nextValue needs last to be set first.
     */
    val last = end.code
    var hasNext: Boolean = if (step > 0) start <= end else start >= end
    var nextValue = if (hasNext) start.code else last
}
