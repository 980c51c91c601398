package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

/**
 * Routes every draw, and the random property, to ThreadLocalRandom.current(). Upper bounds are
 * exclusive, and an empty range or a non-positive bound makes the JDK call throw
 * IllegalArgumentException.
 */
class ThreadLocalRandomSource : RandomSource() {

    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLongBounded(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)

    override fun nextLongInRange(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override val random: Random
        get() = ThreadLocalRandom.current()
}
