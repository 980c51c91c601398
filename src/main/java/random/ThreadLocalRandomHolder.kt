package random

import java.util.Random

/**
 * Each read of random calls get() on thLocalRandom.
 */
class ThreadLocalRandomHolder : RandomSource() {
    override val random: Random
        get() = thLocalRandom.get()

    val thLocalRandom = RandomThreadLocal()
}
