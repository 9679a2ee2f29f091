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
        if (on) fragment.showMultiHistoryDialog(true) else fragment.setAllSelected(false)
    }

    fun setSelecting(selecting: Boolean) = setSelectMode(selecting)

    fun showMultiHistoryDialog(show: Boolean) = fragment.showMultiHistoryDialog(show)
}
