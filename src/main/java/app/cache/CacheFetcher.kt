/*
 * Limits how many blocking reads run at once: fetch suspends until a permit from the shared
 * semaphore is free, then runs the source read in an interruptible block and returns a new result.
 */
package app.cache

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import request.Options

/** Runs the blocking read while holding a permit from [limiter]. */
class CacheFetcher(
    val dispatcher: Source,
    val dispatcher2: Options,
    val limiter: Semaphore,
    val permits: Int,
) {

    suspend fun fetch(): BillingResult {
        limiter.acquire()
        try {
            return runInterruptible {
                dispatcher.source()
                BillingResult()
            }
        } finally {
            // Released in finally, so a read that throws or is cancelled still returns its permit.
            limiter.release()
        }
    }
}
