/*
 * Routes gestures on a history list to its HistoryFragment, the fragment's view model and the list
 * adapter. Pull-to-refresh reloads the list, and scrolling to the end asks for the next page of 10
 * rows unless a fetch is already pending. In select mode, row and child taps toggle selection and
 * keep the delete button's enabled state in step with whether anything is selected. Outside select
 * mode, taps clear a finished-download marker, or report an analytics event and pass a play, edit
 * or retry action to fragment.runWithUserInfo. The constructor's type decides whether a plain row
 * tap can start playback.
 */
package app.history

import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemClickListener
import app.adapter.OnItemChildClickListener
import app.common.PermissionHelper
import app.common.VipManager
import app.dialog.DialogFactory
import app.request.RecDownloadManager
import app.gesture.LazyValueProvider
import app.textspeech.ActionCallback
import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding

/**
 * One instance serves all four listener roles, so a single fragment/type pair drives refresh,
 * paging, row taps and child-view taps.
 */
class HistoryClickListener(
    val fragment: HistoryFragment,
    val type: Int
) : LoadMoreListener, OnItemClickListener, OnItemChildClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.reloadHistory()
    }

    override fun onLoadMore() {
        val viewModel = fragment.historyViewModel
        val owner = fragment.viewLifecycleOwner
        val searchText = fragment.searchText
        // Both flags are checked so a scroll to the bottom during a refresh or an earlier page
        // fetch sends no second request. The current requestId is reused rather than bumped, so
        // the next page counts as part of the same search, with false marking it as a load-more.
        if (!viewModel.isRefreshing && !viewModel.isLoadingMore) {
            viewModel.loadTranslations(owner, searchText, viewModel.page + 1, 10, false, viewModel.requestId)
        }
    }

    override fun onItemClick(
        adapter: BaseRecyclerAdapter<*>?,
        view: View?,
        position: Int
    ) {
        if (this.type == 1) {
            val item = fragment.items[position]
            val state = item.state
            val isSelectedCount = fragment.adapter?.isSelectMode == true
            // A row whose download is running (downloadStatus 1) cannot be selected, and only rows
            // with a negative state or state 1 take part in selection.
            if (isSelectedCount) {
                if (item.downloadStatus == 1) return
                if (state < 0 || state == 1) {
                    // The size is read before the toggle so that only the change matters. Going
                    // from 0 to 1 selected enables delete and returns, and going from 1 to 0
                    // disables it. For example, going from 2 to 3 touches nothing. If the adapter
                    // is null, beforeCount is null and the first check fails.
                    val beforeCount = fragment.adapter?.selectedItems?.size
                    fragment.adapter?.toggleItem(position)
                    if (beforeCount == 0 && !fragment.adapter?.selectedItems.isNullOrEmpty()) {
                        fragment.selectionListener?.target?.setDeleteBtnEnabled(true)
                        return
                    }
                    if (fragment.adapter?.selectedItems?.isEmpty() == true) {
                        fragment.selectionListener?.target?.setDeleteBtnEnabled(false)
                    }
                }
            } else {
                // downloadStatus -1 is the value the view model sets when a download task has
                // finished. Tapping such a row resets status and progress to 0, redraws the row
                // and removes the task from RecDownloadManager instead of playing, so the next tap
                // plays.
                if (item.downloadStatus == -1) {
                    fragment.items[position].downloadStatus = 0
                    fragment.items[position].downloadProgress = 0
                    fragment.adapter?.notifyItemChanged(position)
                    RecDownloadManager.removeVtTask(fragment.items[position].task_id)
                    return
                }
                Log.d(fragment.TAG, "item.state" + item.state)
                // Only state 1 plays from a row tap, and other states do nothing here. Step 30
                // uses PlaybackAction mode 3 without an analytics event, while any other step
                // reports click_history_play and uses mode 4.
                if (state == 1) {
                    if (item.step == 30) {
                        fragment.runWithUserInfo(
                            { },
                            PlaybackAction(fragment, item, position, 3),
                            "Space", "Other", "play"
                        )
                        return
                    } else {
                        // A speaker_identification of 1 reports "mulit". Any other value,
                        // including null, reports "single".
                        val isMultiSpeaker = item.speaker_identification == 1
                        HistoryFragment.reportClickEvent(
                            "click_history_play",
                            if (isMultiSpeaker) "mulit" else "single"
                        )
                        fragment.runWithUserInfo(
                            { },
                            PlaybackAction(fragment, item, position, 4),
                            "Space", "Other", "play"
                        )
                        return
                    }
                }
            }
        } else {
            // For other types, a running download ignores taps before the mode is even checked, so
            // such rows react in neither select nor normal mode.
            val item = fragment.items[position]
            val state = item.state
            if (item.downloadStatus == 1) return
            if (fragment.adapter?.isSelectMode == true) {
                if (state < 0 || state == 1) {
                    val beforeCount = fragment.adapter?.selectedItems?.size
                    fragment.adapter?.toggleItem(position)
                    Log.d(fragment.TAG, "selectItem")
                    if (beforeCount == 0 && !fragment.adapter?.selectedItems.isNullOrEmpty()) {
                        fragment.selectionListener?.let {
                            fragment.view
                            it.target.setDeleteBtnEnabled(true)
                        }
                        return
                    }
                    if (fragment.adapter?.selectedItems?.isEmpty() == true) {
                        fragment.selectionListener?.target?.setDeleteBtnEnabled(false)
                    }
                }
            } else {
                // Outside select mode this type only clears a finished-download marker. Playback
                // for these rows is reached through the child views handled in onItemChildClick.
                val item = fragment.items[position]
                if (item.downloadStatus == -1) {
                    fragment.items[position].downloadStatus = 0
                    fragment.items[position].downloadProgress = 0
                    fragment.adapter?.notifyItemChanged(position)
                    RecDownloadManager.removeVtTask(fragment.items[position].task_id)
                    return
                }
            }
            return
        }
    }

    override fun onItemChildClick(
        position: Int,
        view: View
    ) {
        val item = fragment.items[position]
        val state = item.state
        val isSelectedCount = fragment.adapter?.isSelectMode == true
        // The same selection rules as a row tap apply, so in select mode every child view acts as
        // a selection toggle and never triggers its own action.
        if (isSelectedCount) {
            if (item.downloadStatus == 1) return
            if (state < 0 || state == 1) {
                val beforeCount = fragment.adapter?.selectedItems?.size
                fragment.adapter?.toggleItem(position)
                Log.d(fragment.TAG, "selectItem")
                if (beforeCount == 0 && !fragment.adapter?.selectedItems.isNullOrEmpty()) {
                    fragment.selectionListener?.target?.setDeleteBtnEnabled(true)
                    return
                }
                if (fragment.adapter?.selectedItems?.isEmpty() == true) {
                    fragment.selectionListener?.target?.setDeleteBtnEnabled(false)
                }
            }
        } else {
            // Outside select mode, the child view's id picks the action, and ids not listed below
            // are ignored.
            when (view.getId()) {
                R.id.iv_del -> {
                    // The delete icon hands the position to the fragment's own onItemClick.
                    fragment.onItemClick(position)
                    return
                }

                R.id.ll_download -> {
                    // Non-VIP users get the VIP dialog, tagged
                    // Function/VideoTrans/download/vip_locked, and no download begins.
                    if (!VipManager.isVip) {
                        val dialog = DialogFactory.createVipDialog(
                            fragment.getString(R.string.key_download_vip_tips),
                            null,
                            category = "Function",
                            module = "VideoTrans",
                            action = "download",
                            label = "vip_locked"
                        )
                        dialog.show(fragment.childFragmentManager, "VideoTranslate_Download_NotVip")
                        return
                    }
                    val item = fragment.items.get(position)
                    // Before a new download, any visible processing dialog is dismissed and the
                    // success banner is hidden. The cast requires the fragment's binding to be a
                    // HomeTvCreateHistoryMainBinding and throws otherwise.
                    if (fragment.processDialog.isVisible) {
                        fragment.processDialog.dismiss()
                    }
                    (fragment.binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility = View.GONE
                    val isMultiSpeaker = item.speaker_identification == 1
                    // A null speaker_identification reports "single", which is the same as any
                    // value other than 1.
                    val from = if (item.speaker_identification == null) "single" else (if (isMultiSpeaker) "mulit" else "single")
                    HistoryFragment.reportClickEvent(
                        "download_video",
                        from
                    )
                    // The download is not started here. It runs through ActionCallback(14, ...)
                    // once PermissionHelper's request with code 3 is handled.
                    PermissionHelper.request(
                        fragment.requireActivity(),
                        3,
                        ActionCallback(14, fragment, item)
                    )
                    return
                }

                // The edit area reports view_history and runs PlaybackAction mode 2, gated by
                // runWithUserInfo like every play path.
                R.id.ll_edit -> {
                    val item = fragment.items.get(position)
                    val isMultiSpeaker = item.speaker_identification == 1
                    val from = if (item.speaker_identification == null) "single" else (if (isMultiSpeaker) "mulit" else "single")
                    HistoryFragment.reportClickEvent(
                        "view_history",
                        from
                    )
                    fragment.runWithUserInfo(
                        { },
                        PlaybackAction(fragment, item, position, 2),
                        "Space", "Other", "play"
                    )
                    return
                }

                // Delete (0) and rename (1) handlers share the row position and the popup
                // instance, and the popup opens beneath the tapped view.
                R.id.ll_more -> {
                    val activity = fragment.requireActivity()
                    val popup = HistoryOperatePopup2(activity)
                    popup.onDeleteClick = TaskItemAction(fragment, position, popup, 0)
                    val item = fragment.items.get(position)
                    popup.onRenameClick = TaskItemAction(fragment, position, popup, 1)
                    popup.showBelowAnchor(view)
                    return
                }

                // The play area ignores running downloads and clears finished ones first. Then a
                // negative state retries through ActionLambda mode 2, tagged as a VideoTrans
                // generate, and state 1 plays with mode 0 for step 30, or mode 1 otherwise.
                R.id.rl_play -> {
                    val item = fragment.items.get(position)
                    if (item.downloadStatus == 1) return

                    if (item.downloadStatus == -1) {
                        fragment.items.get(position).downloadStatus = 0
                        fragment.items.get(position).downloadProgress = 0
                        fragment.adapter?.notifyItemChanged(position)
                        RecDownloadManager.removeVtTask(fragment.items.get(position).task_id)
                        return
                    }

                    val item2 = fragment.items.get(position)
                    Log.d(fragment.TAG, "item.state" + item2.state)
                    // state was read at the top of the method from the same item, so it matches
                    // item2.state.
                    if (state < 0) {
                        val isMultiSpeaker = item.speaker_identification == 1
                        HistoryFragment.reportClickEvent(
                            "click_retry_translate",
                            if (item.speaker_identification != null) (if (isMultiSpeaker) "mulit" else "single") else "single"
                        )
                        fragment.runWithUserInfo(
                            { },
                            { ActionLambda(fragment, position, 2).invoke() },
                            "Function", "VideoTrans", "generate"
                        )
                    } else if (state == 1) {
                        if (item2.step == 30) {
                            fragment.runWithUserInfo(
                                { },
                                PlaybackAction(fragment, item, position, 0),
                                "Space", "Other", "play"
                            )
                        } else {
                            val isMultiSpeaker = item.speaker_identification == 1
                            HistoryFragment.reportClickEvent(
                                "click_history_play",
                                if (item.speaker_identification == null) "single" else (if (isMultiSpeaker) "mulit" else "single")
                            )
                            fragment.runWithUserInfo(
                                { },
                                PlaybackAction(fragment, item, position, 1),
                                "Space", "Other", "play"
                            )
                        }
                    }
                    return
                }
                else -> {}
            }
        }

    }
}
