/*
 * Handles one of three callbacks for SubtitleHistoryFragment, chosen by caseId: a user-info
 * update, a loaded history-list state, or any other value, which only stops the pull-to-refresh
 * spinner. Each branch casts the incoming value and the host's binding, so a value of the wrong
 * type throws ClassCastException. Every branch returns Unit.
 */
package app.history

import android.view.View
import app.common.LoginManager
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.publicuser.UserInfo

class HistoryUpdateHandler(private val host: SubtitleHistoryFragment, private val caseId: Int) : Function1<Any?, Any> {
    /**
     * caseId is fixed at construction, so each instance always takes the same branch.
     */
    override fun invoke(it: Any?): Any = when (caseId) {
        0 -> {
            val userInfo = it as UserInfo?
            if (!LoginManager.isLoggedIn()) {
                (host.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility = View.GONE
            }
            Unit
        }
        1 -> {
            val fragment = host
            val state = it as SubtitlesHistoryListState
            (fragment.binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setRefreshing(false)
            val totalCount = state.remoteTotalCount
            // Clearing and refilling histories under fragment.lock keeps other holders of the lock
            // from seeing a half-rebuilt list; the adapter calls and updatePolling run inside the
            // same lock.
            synchronized(fragment.lock) {
                fragment.histories.clear()
                @Suppress("UNCHECKED_CAST")
                fragment.histories.addAll(state.items as List<SubtitleHistory>)
                // On the first page the adapter receives the list through setList; on later pages
                // only a full change notice is sent, because histories was refilled in place.
                if (state.isFirstPage) fragment.historyAdapter?.setList(fragment.histories)
                else fragment.historyAdapter?.notifyDataSetChanged()

                // With no pages left, load-more is finished; otherwise it is re-enabled and the
                // current load is marked complete, so scrolling can ask for the next page.
                if (state.loadMoreEnd) fragment.historyAdapter?.loadMoreEnd()
                else {
                    fragment.historyAdapter?.loadMoreModule?.isEnableLoadMore = true
                    fragment.historyAdapter?.loadMoreComplete()
                }

                fragment.updatePolling()
            }
            Unit
        }
        else -> {
            val isFirstPage = it as Boolean
            (host.binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setRefreshing(false)
            Unit
        }
    }
}
