package app.history

import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment

/**
 * Menu action of a text-to-speech history row ([fragment].items[[position]]), set on the row's
 * [popup] (which dismisses itself after the action): kinds 0 (more button) and 2 (long press)
 * delete the row after the usual confirmation, kinds 1 and 3 open the rename dialog.
 */
class SubtitleProgressRequest(
    private val fragment: TextSpeechHistoryListFragment,
    private val position: Int,
    private val popup: HistoryOperatePopup2,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // The list may have changed since the popup opened; a position now out of range does
        // nothing.
        val item = fragment.items.getOrNull(position) ?: return
        when (kind) {
            // The second argument is true for both delete kinds.
            0, 2 -> fragment.confirmDelete(item, true)
            else -> fragment.showRenameDialog(item)
        }
    }
}
