// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Members moved verbatim out of app/aidialog/ActionHandler.kt. They are library internals that R8
// merged into that dispatcher: getComponent (Markwon plugin registry lookup), handleUncaughtException
// (Firebase Crashlytics uncaught-exception handler), the no-arg constructor (kind 15, Facebook
// AccessTokenManager preferences) and the Field constructor (kind 16, reflection). No file of the app
// calls them (grep `getComponent(`, `handleUncaughtException`, `ActionHandler()`; the kind-16 caller in
// app/mine uses app.action.ActionHandler); the libraries run their own copies. Their imports follow.
package app.aidialog

import android.content.Context
import android.util.Log
import f5.SettingsProvider
import app.mine.TaskContinuation
import auth.CrashHandlingCallable
import auth.CrashlyticsController
import auth.TaskAwaiter
import xi.Component
import activityresult.AppContextProvider
import java.lang.reflect.Field
import java.util.concurrent.TimeoutException

    /**
     * Looks up [key] in the target map. A key with no entry yields null, and a target that isn't a
     * Map throws ClassCastException.
     */
    fun getComponent(key: Class<*>) = (target as Map<*, *>)[key] as Component?

    fun handleUncaughtException(settings: SettingsProvider, thread: Thread, throwable: Throwable) {
        val controller = target as CrashlyticsController
        // Holding the controller lock serialises concurrent uncaught exceptions so their reports
        // don't interleave.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            // The time is read before the work is queued, so the report carries the moment of the
            // crash rather than the moment the worker reaches it.
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.common
            val callable = CrashHandlingCallable(controller, currentTimeMillis, throwable, thread, settings)
            // The crash handling is chained after the worker's pending tasks.
            val task = synchronized(worker.tailLock) {
                // Replacing the tail under tailLock makes any task queued later wait for this
                // crash handling.
                val next = worker.tail.continueWithTask(worker.executor, TaskContinuation(callable, 18))
                worker.tail = next
                next
            }
            try {
                // Blocks the crashing thread until the report task finishes or times out, so the
                // process isn't torn down mid-write.
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                // A timeout is only logged. The handler then returns and the crash proceeds
                // without a sent report.
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Kind 15 wraps the token manager preferences as target.
     */
    constructor() : this(
        AppContextProvider.getApplicationContext()
            .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE),
        15,
    )

    /**
     * Kind 16 wraps a reflected field, made accessible up front so later reads skip access checks.
     */
    constructor(field: Field) : this(field, 16) {
        field.setAccessible(true)
    }
