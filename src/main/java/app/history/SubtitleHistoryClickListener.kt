/*
 * Routes row taps, child-view taps, load-more and pull-to-refresh from the subtitle history list
 * to the owning SubtitleHistoryFragment. Both click paths first ignore items whose downloadStatus
 * is 1. In edit mode they only toggle selection and show or hide the multi-select dialog when the
 * selection becomes non-empty or empty. Outside edit mode a tap either resets a failed download or
 * hands a SubtitleHistoryPlayAction to requireLoginThen; the Int it carries depends on the entry
 * point (2 for the row, 1 for edit, 0 for the play button). Load-more reads the paging state of
 * the fragment's search view model and asks for the next page of 10.
 */
package app.history

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener
import app.base.BaseRecyclerAdapter
import app.agent.ThumbScrollTask
import app.common.PermissionRequester
import app.common.VipManager
import app.gesture.LazyValueProvider
import app.request.RecDownloadManager
import app.textspeech.MultiCallback
import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.captions.SubtitleHistory

class SubtitleHistoryClickListener(private val fragment: SubtitleHistoryFragment) :
    OnItemClickListener, OnItemChildClickListener, LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        // The position indexes fragment.histories directly, and the element is cast to
        // SubtitleHistory, so any other element type throws ClassCastException.
        val subtitleHistory = with(fragment) { histories[position] as SubtitleHistory }

        // An item with downloadStatus 1 ignores the tap entirely, even in edit mode, so it can
        // never be selected.
        if (subtitleHistory.downloadStatus == 1) {
            return
        }
        val historyAdapter = fragment.historyAdapter
        if (historyAdapter != null && historyAdapter.editMode) {
            // 多选模式：切换选中状态，并在选中数量从无到有或变为空时通知
            val selectedItems = historyAdapter.selectedItems
            // The size is read before toggling so the transition can be detected: 0 before and 1
            // after shows the dialog, and 1 before and 0 after hides it. If selectedItems is null,
            // neither branch fires.
            val cacheType = selectedItems?.size
            fragment.historyAdapter?.toggleSelection(position)
            if (cacheType == 0 && fragment.historyAdapter?.selectedItems?.isNotEmpty() == true) {
                fragment.listener?.host?.showMultiHistoryDialog(true)
                return
            }
            if (fragment.historyAdapter?.selectedItems?.isEmpty() == true) {
                fragment.listener?.host?.showMultiHistoryDialog(false)
            }
        } else if (subtitleHistory.isLocalFile && subtitleHistory.status != 0) {

        } else if (subtitleHistory.downloadStatus == -1) {
            // A failed download (status -1) is cleared on tap: its status and progress go back to
            // 0, the row is redrawn, and the queued task keyed by uniqid is removed.
            subtitleHistory.downloadStatus = 0
            subtitleHistory.downloadProgress = 0
            fragment.historyAdapter?.notifyItemChanged(position)
            RecDownloadManager.removeSpaceTask(subtitleHistory.uniqid)
        } else {
            // In every other case the play click is tracked, and playback with mode 2 runs only
            // after the login check.
            SubtitleHistoryFragment.trackClick("click_history_play")
            fragment.requireLoginThen(
                deviceType = LazyValueProvider(0),
                nextTask = SubtitleHistoryPlayAction(fragment, subtitleHistory, 2),
                action = "Space",
                from = "Other",
                method = "play"
            )
        }
    }


    /**
     * Uses the same downloadStatus guard and edit-mode selection logic as onItemClick; outside
     * edit mode it dispatches on the id of the tapped child view.
     */
    override fun onItemChildClick(position: Int, view: View) {
        val subtitleHistory = with(fragment) { histories[position] as SubtitleHistory }

        if (subtitleHistory.downloadStatus == 1) {
            return
        }
        val historyAdapter = fragment.historyAdapter
        if (historyAdapter != null && historyAdapter.editMode) {
            val selectedItems = historyAdapter.selectedItems
            val cacheType = selectedItems?.size
            fragment.historyAdapter?.toggleSelection(position)
            if (cacheType == 0 && fragment.historyAdapter?.selectedItems?.isNotEmpty() == true) {
                fragment.listener?.host?.showMultiHistoryDialog(true)
                return
            }
            if (fragment.historyAdapter?.selectedItems?.isEmpty() == true) {
                fragment.listener?.host?.showMultiHistoryDialog(false)
            }
        } else {
            when (view.id) {
                R.id.iv_del -> fragment.showDeleteDialog(position)
                R.id.ll_more -> {
                    // The popup opens below the tapped view. Its delete and rename callbacks
                    // capture the list position at the moment of the tap, not the item itself.
                    HistoryOperatePopup2(fragment.requireActivity())
                        .apply {
                            onDeleteClick = {
                                fragment.showDeleteDialog(position)
                            }
                            onRenameClick = {
                                fragment.showRenameDialog(position, subtitleHistory)
                            }
                        }
                        .showBelowAnchor(view)
                }

                // Retry passes the item and its position to ThumbScrollTask, which runs after the
                // login check under the "Function", "AiSubtitle", "generate" labels.
                R.id.ll_retry -> fragment.requireLoginThen(
                    deviceType = LazyValueProvider(0),
                    nextTask = ThumbScrollTask(
                        fragment,
                        subtitleHistory,
                        position,
                    ),
                    "Function",
                    "AiSubtitle", "generate"
                )

                R.id.ll_download -> {
                    SubtitleHistoryFragment.trackClick("download_video")
                    // Only VIP users can download. The download-success banner is hidden, media
                    // permission is requested with code 3, and when granted a MultiCallback with
                    // code 11 starts the import. Non-VIP users get the VIP tip dialog instead.
                    if (VipManager.isVip) { // vip才可以操作下载
                        (fragment.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility = View.GONE
                        SubtitleHistoryFragment.trackClick("download_video")
                        PermissionRequester.requestMediaPermission(
                            fragment.requireActivity(),
                            3
                        ) {
                            MultiCallback(
                                11,
                                fragment,
                                subtitleHistory
                            ).onImportRequested()
                        }
                    } else {
                        fragment.showDownloadNotVipDialog(
                            fragment.getString(R.string.key_download_vip_tips),
                            "Space", "download", "vip_locked"
                        )
                    }
                }


                // Edit opens the same play action as the row tap, but with mode 1.
                R.id.ll_edit -> {
                    fragment.requireLoginThen(
                        deviceType = LazyValueProvider(0),
                        nextTask = SubtitleHistoryPlayAction(fragment, subtitleHistory, 1),
                        action = "Space",
                        from = "Other",
                        method = "play"
                    )
                }

                // The play button repeats the row tap's local-file and failed-download checks,
                // using early returns instead of else-if; playback here uses mode 0.
                R.id.rl_play -> {
                    if (subtitleHistory.isLocalFile && subtitleHistory.status != 0) {
                        return
                    }
                    if (subtitleHistory.downloadStatus == -1) {
                        subtitleHistory.downloadStatus = 0
                        subtitleHistory.downloadProgress = 0
                        fragment.historyAdapter?.notifyItemChanged(position)
                        RecDownloadManager.removeSpaceTask(subtitleHistory.uniqid)
                        return
                    }
                    SubtitleHistoryFragment.trackClick("click_history_play")
                    fragment.requireLoginThen(
                        deviceType = LazyValueProvider(0),
                        nextTask = SubtitleHistoryPlayAction(fragment, subtitleHistory, 0),
                        action = "Space",
                        from = "Other",
                        method = "play"
                    )
                }
            }
        }
    }

    /**
     * A next page is requested only when no refresh or load is running and the last result did not
     * set loadMoreEnd. It reuses the current keyword and requestId with page + 1 (page 3 requests
     * 4) and a page size of 10.
     */
    override fun onLoadMore() {
        val viewModel = fragment.searchViewModel
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val searchText = fragment.currentKeyWord
        if (!viewModel.isRefreshing && !viewModel.isLoadingMore && viewModel.resultData.value?.loadMoreEnd != true) {
            viewModel.search(viewLifecycleOwner, searchText, viewModel.page + 1, 10, false, viewModel.requestId)
        }
    }

    /**
     * Refresh is delegated entirely to the fragment.
     */
    override fun onRefresh() {
        fragment.refreshHistory()
    }

}
