/*
 * Runnable for a folder task: when run, it logs an error if the folder is missing, and otherwise
 * schedules a wrapped copy of itself on the async writer after a fixed delay.
 */
package app.maintenance

import diagnostics.ErrorSource
import diagnostics.ExecutionContext
import java.io.File
import java.util.concurrent.TimeUnit
import app.billing.InternalLogger
import scheduling.AsyncWriter
import app.storage.FileChecker
import app.core.SwitchedLambda

/**
 * A Runnable that hands its work to [AsyncWriter] after a delay once the folder is set.
 */
class FolderCleanupTask(
    val dir: File?,
    val fileMover: FileChecker,
    val internalLogger: ExecutionContext

) : Runnable {


    /**
     * The delay is 500 ms converted to nanoseconds, which is 500,000,000.
     */
    companion object {
        @JvmField
        val DELAY_NANOS = TimeUnit.MILLISECONDS.toNanos(500)
    }


    override fun run() {
        // A missing folder is only logged and nothing is scheduled, so the task ends without
        // touching the file checker.
        if (dir == null) {
            val error = ErrorSource.MAINTAINER
            InternalLogger.log(
                internalLogger, 4, error,
                UiUpdate.missingDir, null, false, 56
            )
        } else {
            val switchedLambda = SwitchedLambda(this, 27)
            AsyncWriter.runWithDelay(DELAY_NANOS, internalLogger, switchedLambda)
        }
    }
}
