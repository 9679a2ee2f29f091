package app.history

/**
 * Gives a history page access to the history host [fragment] for leaving or entering multi-select.
 */
class HistoryHolderVideo(@JvmField val fragment: HistoryFragment2) {
    /** The holder under the name the text-video page uses. */
    val owner: HistoryHolderVideo get() = this

    /** The holder under the name the history host and the other pages use. */
    val host: HistoryHolderVideo get() = this

    /** Entering shows the multi-select bar; leaving clears every page's selection. */
    fun setSelectMode(on: Boolean) {
        // Leaving does not hide the bar here; it clears the selection of every page through
        // setAllSelected(false).
        if (on) fragment.showMultiHistoryDialog(true) else fragment.setAllSelected(false)
    }

    /**
     * Same as setSelectMode, under the name the other pages call.
     */
    fun setSelecting(selecting: Boolean) = setSelectMode(selecting)

    /**
     * Shows or hides the host's multi-select bar.
     */
    fun showMultiHistoryDialog(show: Boolean) = fragment.showMultiHistoryDialog(show)

    /** The holder under the name the translation list uses. */
    val target: HistoryHolderVideo get() = this

    /** A selection that becomes non-empty shows the multi-select bar with its delete action; an empty one hides it. */
    fun setDeleteBtnEnabled(enabled: Boolean) = showMultiHistoryDialog(enabled)

    /**
     * Same as setDeleteBtnEnabled, under the name the other pages call.
     */
    fun setDeleteEnabled(enabled: Boolean) = showMultiHistoryDialog(enabled)
}
