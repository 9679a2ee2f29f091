package app.history

/**
 * Lets the text-to-speech history page switch the history host's batch (multi-select) mode.
 */
class HistoryHolder(@JvmField val fragment: HistoryFragment2) {
    /** The holder under the name the text-to-speech page uses. */
    val helper: HistoryHolder get() = this

    /** The holder under the name the history host uses when it closes each page's dialog. */
    val host: HistoryHolder get() = this

    /**
     * Shows or hides the host's multi-select bar.
     */
    fun showMultiHistoryDialog(show: Boolean) = fragment.showMultiHistoryDialog(show)

    /** The holder under the name the list listeners use. */
    val owner: HistoryHolder get() = this

    /** A selection that becomes non-empty shows the multi-select bar with its delete action; an empty one hides it. */
    fun setDeleteEnabled(enabled: Boolean) = showMultiHistoryDialog(enabled)

    /** Entering shows the multi-select bar; leaving clears every page's selection. */
    fun setBatchMode(on: Boolean) {
        // Leaving does not hide the bar here; it clears the selection of every page through
        // setAllSelected(false).
        if (on) fragment.showMultiHistoryDialog(true) else fragment.setAllSelected(false)
    }
}
