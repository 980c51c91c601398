/*
 * Holds an event's data and metadata byte arrays. It compares, hashes and prints them by content
 * rather than by array identity, so two events with equal bytes are equal and hash alike.
 */
package storage

class RawBatchEvent(
    val data: ByteArray,
    val metadata: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawBatchEvent) return false

        if (!data.contentEquals(other.data)) return false
        if (!metadata.contentEquals(other.metadata)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        // The two hashes are combined with a multiplier of 31. For example, a data hash of 2 and a
        // metadata hash of 5 give 2*31+5 = 67.
        result = 31 * result + metadata.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "RawBatchEvent(data=${data.contentToString()}, metadata=${metadata.contentToString()})"
    }

    companion object {
        /**
         * EMPTY is one shared array of length zero.
         */
        val EMPTY: ByteArray = ByteArray(0)
    }
}
