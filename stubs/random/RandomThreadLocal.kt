// Stand-in for Kotlin's per-thread random holder (renamed random.RandomThreadLocal): one java.util.Random per thread.
package random

import java.util.Random

class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
