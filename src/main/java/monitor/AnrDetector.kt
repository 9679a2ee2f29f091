/*
 * Watches for ANRs in this app by polling ActivityManager every 500 ms on a single scheduled
 * thread. An error-state entry marked NOT_RESPONDING with this app's uid triggers a snapshot of
 * the main thread's stack, stored as a JSON array string. That snapshot is reported through
 * HealthReporter unless it matches the last one reported or ReportStorage declines it.
 * SafeCallGuard can switch the check off and receives every throwable, so the polling keeps going.
 */
package monitor

import android.app.ActivityManager
import android.os.Looper
import crashguard.SafeCallGuard
import com.blankj.utilcode.util.Utils
import app.error.HealthReporter
import org.json.JSONArray
import crashreport.ReportStorage
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    /**
     * Each error-state entry's uid is compared with this, so entries with any other uid are
     * ignored.
     */
    val appUid = android.os.Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts empty and is written only in checkForAnr, after a report is sent.
     */
    var lastStackTrace: String = ""
    val detectionTask = Runnable {
        // Any failure is kept inside the run, so the fixed-delay schedule keeps going.
        try {
            checkForAnr(Utils.getApp().getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager)
        } catch (th: Throwable) {
            SafeCallGuard.handleThrowable(th, AnrDetector::class.java)
        }
    }

    /** Starts the periodic ANR check (every 500 ms) on the detector's own thread; call at app start. */
    @JvmStatic
    @Synchronized
    fun start() {
        // The flag is checked under the lock, so repeated start calls schedule the task once.
        if (started) return
        started = true
        // With a fixed delay, each run starts 500 ms after the previous one ends, so a slow check
        // pushes the next one back.
        scheduler.scheduleWithFixedDelay(detectionTask, 0, 500, TimeUnit.MILLISECONDS)
    }

    private var started = false

    @JvmStatic
    fun checkForAnr(activityManager: ActivityManager) {
        // When SafeCallGuard has disabled this class, each poll returns at once while the schedule
        // keeps running.
        if (SafeCallGuard.isDisabled(AnrDetector::class.java)) {
            return
        }
        try {
            // 监测ANR
            val processesInErrorState = activityManager.processesInErrorState
            // A null list means nothing is in an error state, so nothing is reported.
            if (processesInErrorState != null) {
                for (proc in processesInErrorState) {
                    // 根据进程状态码及uid来判断是否是本进程的ANR
                    if (proc.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && proc.uid == appUid) {
                        // The main thread's stack is sampled when the check runs, so it shows
                        // where the main thread is at poll time.
                        val thread = Looper.getMainLooper().thread
                        val trace = thread.stackTrace
                        val failStackTrace = JSONArray()
                        for (traceElement in trace) failStackTrace.put(traceElement.toString())
                        val stackTrace = failStackTrace.toString()
                        // 判断是否已经存在上次的堆栈
                        if (stackTrace != lastStackTrace && ReportStorage.shouldReport(thread)) {
                            lastStackTrace = stackTrace
                            // 做具体的ANR上报
                            HealthReporter.report(proc.shortMsg, stackTrace).send()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            SafeCallGuard.handleError(e, AnrDetector::class.java)
        }
    }
}
