package app.history

/**
 * Lets the YouTube history page reach the history host for its multi-select bar.
 */
class HistorySearchBar(@JvmField val historyFragment: HistoryFragment2) {
    /** The host's multi-select controls. */
    val host: HistoryHolderVideo = HistoryHolderVideo(historyFragment)

    /**
     * Shows or hides the host's multi-select bar.
     */
    fun showMultiHistoryDialog(show: Boolean) = historyFragment.showMultiHistoryDialog(show)
}
