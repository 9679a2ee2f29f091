// Kind 5 and the else branch (9+) of app.speechtext2.UiUpdateTask, moved here verbatim. No file of
// the app constructs these kinds (grep `UiUpdateTask(`: only 0, 1, 2, 3 and 7 are). 5 runs
// activityresult.DeferredAction and the else branch refreshes app.dialog4.AutoRefreshDialog, which
// exist nowhere. Imports below are those the moved bodies used. This file is not compiled and stays
// out of the build.
package app.speechtext2

import app.dialog4.AutoRefreshDialog
import activityresult.DeferredAction
import app.observers.DispatchTask

            /**
             * For kind 5, target must be a DeferredAction, otherwise the cast throws.
             */
            5 -> (target as DeferredAction).perform()
            else -> {
                // Every kind not matched above lands here, so its target must be an
                // AutoRefreshDialog.
                val refreshDialog = target as AutoRefreshDialog
                // The refresh is skipped and no new timer task is queued once the dialog is
                // detached, which ends the 3-second refresh cycle.
                if (refreshDialog.isAdded && refreshDialog.context != null) {
                    refreshDialog.refresh()
                    val timer = refreshDialog.timer
                    // With no timer, this refresh runs once and nothing further is scheduled.
                    if (timer != null) {
                        val delayMs: Long = 3000
                        // Each run queues the next one, so the refresh repeats every 3000 ms while
                        // the dialog is attached and the timer exists.
                        timer.schedule(DispatchTask(refreshDialog, 13), delayMs)
                    }
                }
            }
