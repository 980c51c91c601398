/*
 * Runnable that needs two folders. When run, it logs an error for the first folder that is
 * missing. If both are present, it schedules a wrapped copy of itself on the async writer after a
 * fixed delay.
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
 * A Runnable that hands its work to [AsyncWriter] after a delay once both folders are set.
 */
class PendingFilesCleaner(
    val pendingDir: File?,
    val targetDir: File?,
    val fileMover: FileChecker?,
    val internalLogger: ExecutionContext,

    ) : Runnable {


    override fun run() {
        val sdkError = ErrorSource.MAINTAINER
        // The pending folder is checked first, so when both folders are null only the
        // missing-pending message is logged.
        if (pendingDir == null) {
            InternalLogger.log(
                internalLogger, 4, sdkError,
                UiUpdate.missingPendingDir, null, false, 56
            )
        } else if (targetDir == null) {
            InternalLogger.log(
                internalLogger, 4, sdkError,
                UiUpdate.missingTargetDir, null, false, 56
            )
        } else {
            // Scheduling happens only after both null checks pass, and nothing here checks the
            // file checker, which may still be null.
            val switchedLambda = SwitchedLambda(this, 26)
            AsyncWriter.runWithDelay(DELAY_NANOS, internalLogger, switchedLambda)
        }
    }


    companion object {
        /**
         * 500 ms expressed in nanoseconds, which is 500,000,000.
         */
        @JvmField
        val DELAY_NANOS = TimeUnit.MILLISECONDS.toNanos(500)
    }


}
