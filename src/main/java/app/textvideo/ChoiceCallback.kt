package app.textvideo

import app.callback.DialogCallback2

/**
 * Host link between the basic text-to-video page and its dialogs:
 * - AiWritingDialog (its host): the written text streams into [fragment], and the dialog reports
 *   how many free AI-writing uses are left ([sendLen]) or that its input was cleared ([sendCleanLen]);
 * - the quota dialog: closing or cancelling it gives the generate button back to the page.
 */
class ChoiceCallback(@JvmField val fragment: TextVideoFragment) : DialogCallback2 {

    /** Free AI-writing uses left as last reported by the writing dialog; null until reported. */
    var freeUsesLeft: Int? = null
        private set

    fun sendLen(left: Int) {
        freeUsesLeft = left
    }

    /** The writing dialog's input was cleared: the stream of the earlier answer is stopped. */
    fun sendCleanLen() {
        // Setting the shared flag stops the running stream; nothing here clears it again.
        fragment.isStopped.set(true)
    }

    override fun onClose() {
        // Closing and cancelling both give back the generate button, so neither way leaves the
        // page locked.
        fragment.setMergeEnabled(true)
    }

    override fun onCancel() {
        // Same as onClose, so dismissing the quota dialog any way restores the button.
        fragment.setMergeEnabled(true)
    }
}
