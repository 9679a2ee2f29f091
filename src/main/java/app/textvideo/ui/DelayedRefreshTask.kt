/*
 * Sleeps two seconds, then starts the merge if the dialog is still attached to its host.
 */
package app.textvideo.ui

suspend fun delayedRefresh(fragment: MergeWaitingDialog) {
        kotlinx.coroutines.delay(2000)
        if (fragment.isAdded && !fragment.isDetached) {
            fragment.startMerge()
        }
    }
