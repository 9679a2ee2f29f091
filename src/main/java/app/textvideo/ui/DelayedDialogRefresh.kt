/*
 * After a two-second suspend, submits the waiting dialog's prompt if it is still added and not
 * detached.
 */
package app.textvideo.ui

import kotlinx.coroutines.delay

class DelayedDialogRefresh(val dialog: TextLongVideoWaitingDialog) {
    suspend fun update() {
        delay(2_000)
        if (dialog.isAdded && !dialog.isDetached) {
            dialog.submitPrompt()
        }
    }
}
