package app.history

import app.common.LoginManager
import com.melvovan.reccloud.http.data.quavenia.VTItem

/**
 * Observers of the video-translation history page ([HostFragment]): kind 0 user info (reloads the
 * list, or empties it after a logout), kind 1 a new translation list, kind 2 the server's total.
 */
class HistoryObserver(val fragment: HostFragment, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The observer can fire after the view is gone; nothing is touched then.
                if (fragment.view == null) return Unit
                if (LoginManager.isLoggedIn()) {
                    fragment.reloadHistory()
                } else {
                    // After a logout the list is emptied and the refresh spinner stopped instead
                    // of asking the server.
                    fragment.updateData(emptyList())
                    fragment.finishRefresh()
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as? List<VTItem> ?: emptyList()
                fragment.updateData(list)
                fragment.finishRefresh()
                // The empty layout follows the new list, shown only when it has no rows.
                fragment.showSearchEmptyLayout(list.isEmpty())
                // Runs after updateData, so the pending position refers to the new rows.
                fragment.scrollToPendingPosition()
            }

            else -> {
                // Paging stops once every row the server counts is shown.
                val total = value as? Int ?: return Unit
                val adapter = fragment.adapter ?: return Unit
                // E.g. 40 rows shown of a total of 40 ends paging; 20 of 40 leaves load-more open.
                if (fragment.items.size >= total) adapter.loadMoreEnd() else adapter.loadMoreComplete()
            }
        }
        return Unit
    }
}
