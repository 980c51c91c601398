/*
 * Acts as an uncaught-exception handler whose behaviour depends on mode. Mode 0 casts handler to
 * an UncaughtExceptionHandler and passes it, with the thread and throwable, to p4_2.a. Any other
 * mode treats handler as a b_2 and needs a non-null throwable, or the !! throws. In that path the
 * crash is checked for com.moloco.sdk frames, then logged and counted as an SDK crash or logged as
 * an app crash. Last, it is handed on through b.
 */
package R

import com.chartboost.sdk.impl.p4_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.b_2
import com.moloco.sdk.internal.error.crash.filters.a_2
import kotlin.system.exitProcess

class CrashHandler(val handler: Any?, val mode: Int) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread?, throwable: Throwable?) {
        when (mode) {
            0 -> p4_2.a(handler as Thread.UncaughtExceptionHandler, thread, throwable)
            else -> {
                val crashHandlerService: b_2 = handler as b_2
                val crash: Throwable = throwable!!
                var sdkCrash = false
                // If exceptionFilters is empty, the loop never runs, so the crash is logged as an
                // app crash.
                for (exceptionFilter: a_2 in crashHandlerService.a.exceptionFilters) {
                    // The crash counts as an SDK crash when its own or its cause's stack trace has an SDK frame
                    val detected =
                        crash.stackTrace.any { it.className.startsWith("com.moloco.sdk") } ||
                            crash.cause?.stackTrace?.any { it.className.startsWith("com.moloco.sdk") } == true
                    if (detected) {
                        MolocoLogger.error("MolocoSDKExceptionFilter", "SDK detected in stacktrace")
                        com.moloco.sdk.acm.e.a(com.moloco.sdk.acm.g("crash_detected"))
                        MolocoLogger.error(
                            "ErrorReportingApi",
                            "SDK Crashed",
                            crash
                        )
                        sdkCrash = true
                        break
                    }
                }
                if (!sdkCrash) {
                    MolocoLogger.error("CrashHandlerService", "App Crashed")
                }
                // Without a previous handler the process is terminated
                crashHandlerService.b?.uncaughtException(thread, crash) ?: exitProcess(2)
            }
        }
    }
}
