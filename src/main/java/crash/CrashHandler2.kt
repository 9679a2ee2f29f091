/*
 * Installs a global uncaught-exception handler. It sends a crash report when the throwable or any
 * of its causes has a stack frame that ReportStorage counts as app code. It then always passes the
 * crash on to the handler it replaced, and enable() installs it at most once.
 */
package crash

import crashreport.CrashShieldState
import crashreport.ReportStorage
import crashreport.ReportType
import app.error.HealthReporter

internal class CrashHandler2(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        var t: Throwable? = throwable
        var prev: Throwable? = null
        // Walks the cause chain, and the t !== prev check stops when a throwable names itself as
        // its cause. The top-level throwable, not the matching cause, is recorded and reported,
        // and this happens at most once per crash.
        outer@ while (t != null && t !== prev) {
            for (frame in t.stackTrace) {
                if (ReportStorage.isAppFrame(frame)) {
                    CrashShieldState.record(throwable)
                    HealthReporter.report(throwable, ReportType.CrashReport).send()
                    break@outer
                }
            }
            prev = t
            t = t.cause
        }
        // Runs whether or not a report was sent, so the previous default handler sees every crash;
        // if there was none, nothing further happens.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        var instance: CrashHandler2? = null
            private set

        /** Installs the handler once, in front of the current default handler (call at app start). */
        @JvmStatic
        @Synchronized
        fun enable() {
            if (instance != null) return
            val handler = CrashHandler2(Thread.getDefaultUncaughtExceptionHandler())
            instance = handler
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

}
