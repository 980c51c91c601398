// Stand-in for Kotlin's platform random base (renamed random.RandomSource): ranged draws from a java.util.Random.
package random

import java.util.Random

abstract class RandomSource {
    abstract val random: Random

    open fun nextIntInRange(from: Int, until: Int): Int = from + random.nextInt(until - from)

    open fun nextLongBounded(bound: Long): Long = nextLongInRange(0, bound)

    open fun nextLongInRange(from: Long, until: Long): Long = from + Math.floorMod(random.nextLong(), until - from)
}
