/*
 * Consumes the history view model's outputs, with mode choosing which one. Mode 0 receives the
 * loaded list, 1 a message to toast, 2 the load-more state, and any other value a status code. The
 * list replaces fragment.items, which the adapter displays. The load state drives the adapter's
 * load-more footer and stops the swipe-refresh spinner.
 */
package youtube.summary

import com.melvovan.reccloud.databinding.FragmentYoutubeHistoryBinding
import android.util.Log
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import com.zhy.http.okhttp.model.State

class HistoryObserver(
    private val fragment: YoutubeHistoryFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<YoutubeSummaryInfo>?
                fragment.items.clear()
                // Items are replaced wholesale, not appended, so each posted list must hold every
                // row shown so far.
                fragment.items.addAll(list!!)

                if (fragment.historyViewModel.isLoading) {
                    //首次加载
                    fragment.adapter?.setList(fragment.items)
                } else {
                    //加载更多时刷新列表
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
            1 -> {
                val message = value as String?
                if (message != null) {
                    ToastUtils.show(fragment.requireContext(), message, false)
                }
            }
            2 -> {
                // A null state falls through to the else branch and is treated like success.
                when (value as State?) {
                    is State.NoData -> {
                        Log.d("TAG", "no data 3")
                        fragment.adapter?.loadMoreEnd()
                    }
                    is State.Success -> {
                        fragment.adapter?.loadMoreComplete()
                    }
                    is State.Error -> {
                        fragment.adapter?.loadMoreFail()
                    }
                    else -> {
                        fragment.adapter?.loadMoreComplete()
                    }
                }
                (fragment.binding as FragmentYoutubeHistoryBinding).chatSwipeRefreshLayout.isRefreshing = false
            }
            else -> {
                // Only status 1 has an effect; any other value, or null, is ignored.
                val status = value as Int?
                if (status == 1) {
                    // dialogShowing marks the multi-selection's delete (the host's delete action).
                    if (fragment.dialogShowing) {
                        fragment.searchBar?.let {
                            // leave the host page's multi-select mode (its button goes back to its title)
                            it.host.setSelectMode(false)
                        }
                    }
                    ToastUtils.show(
                        fragment.context,
                        fragment.getString(R.string.respuest_file_tips_common_yes),
                        false
                    )
                }
            }
        }
    }

}
