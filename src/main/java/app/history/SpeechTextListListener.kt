/*
 * Handles list events on the real-time transcription history screen. In select mode, a tap toggles
 * the row's selection. Otherwise it opens a finished record (status 1), with a membership check
 * for non-VIP users, or it shows an error toast and uploads unsaved segments for records that were
 * not fully recognised. The iv_more child opens a popup whose callbacks delete, share or rename
 * the row. Load-more and refresh both call the view model's fetchHistory, and load-more moves to
 * the next page only when no fetch is running.
 */
package app.history

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener
import app.api.VideoApi
import app.common.LoginManager
import app.common.VipManager
import app.dialog2.TitleRenameDialog
import app.model2.TaskDispatcher
import app.ui.ActionDispatcher
import app.history.ActionDispatcher as RenameConfirmAction
import app.ui.HistoryOperatePopup
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeechTextListListener(
    private val fragment: RealtimeSttFragment
) : SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, OnItemClickListener,
    OnItemChildClickListener {

    override fun onItemClick(adapterCtx: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        view!!
        val item = fragment.historyData[position]

        val adapter = fragment.adapter
        if (adapter != null && adapter.selectMode) {
            // The count is taken before the toggle so the code can tell when the selection goes
            // from empty to non-empty.
            val selectedSize = adapter.selectedItems?.size
            fragment.adapter?.apply {
                if (selectedItems.contains(data[position])) {
                    selectedItems.remove(data[position])
                } else {
                    selectedItems.add(data[position])
                }
                notifyDataSetChanged()
            }
            // When the selection goes from 0 to one item, the multi-select dialog is shown. When
            // it becomes empty, the dialog is hidden. Other toggles leave the dialog as it is.
            if (selectedSize == 0 && fragment.adapter?.selectedItems?.isNotEmpty() == true) {
                fragment.searchCallback?.let { it.host.showMultiHistoryDialog(true) }
                return
            }
            if (fragment.adapter?.selectedItems?.isEmpty() == true) {
                fragment.searchCallback?.let { it.host.showMultiHistoryDialog(false) }
            }
            return
        }


        if (item.status == 1) {
            val action = ActionDispatcher(20, fragment, item)

            // For non-VIP users the action is passed, wrapped in a TaskDispatcher, to
            // fetchUserInfo instead of running directly.
            if (!VipManager.isVip) {
                VideoApi.fetchUserInfo(
                    TaskDispatcher(
                        action,
                        "Space",
                        "Other",
                        "play",
                        fragment,
                        7
                    ), fragment.activity
                )
            } else {
                action.invoke()
            }
        } else {
            ToastUtils.show(
                fragment.requireContext(),
                fragment.getString(R.string.key_realtime_history_error),
                true
            )
            // The toast is shown for any record that is not finished, but only records whose
            // recognition_completed is not 1 try the segment upload.
            if (item.recognition_completed != 1) {
                val taskId = item.task_id
                if (!LoginManager.isLoggedIn()) {
                    Logger.d(
                        fragment.TAG,
                        "uploadUnSavedSegmentsForTask: 用户未登录"
                    )
                    return
                }

                // If the user info or the user object is missing, the id falls back to empty, and
                // the check below rejects it.
                val userId: String = LoginManager.getUserInfo()?.user?.user_id ?: ""
                if (userId.isEmpty()) {
                    Logger.d(
                        fragment.TAG,
                        "uploadUnSavedSegmentsForTask: 用户ID为空"
                    )
                    return
                }


                if (taskId.isEmpty()) {
                    Logger.d(
                        fragment.TAG,
                        "uploadUnSavedSegmentsForTask: 任务ID为空"
                    )
                    return
                }

                // The upload runs on Dispatchers.IO in the fragment's lifecycleScope, so it is
                // cancelled when the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    UploadUnsavedSegmentsTask(taskId, fragment).upload()
                }
            }
        }
    }

    override fun onItemChildClick(position: Int, childView: View) {
        when (childView.id) {
            R.id.iv_more -> {
                fragment.adapter?.apply {
                    // These fields mark the row whose menu is open; the dismiss listener below
                    // clears moreSelected again.
                    moreSelected = true
                    selectedPosition = position
                    notifyDataSetChanged()
                }

                val popup =
                    HistoryOperatePopup(fragment.requireContext())

                popup.apply {
                    // isSearching is cleared before the delete dialog opens, and the dialog gets
                    // only this row, in a one-item list.
                    primaryCallback = {
                        fragment.isSearching = false
                        fragment.showDeleteDialog(
                            mutableListOf<ItemRealTimeSTT>(fragment.historyData[position])
                        )
                        dismiss()
                    }

                    // The share action is ActionLambda(fragment, position, 0). For non-VIP users
                    // it goes through fetchUserInfo inside a TaskDispatcher, the same way opening
                    // a record does.
                    shareCallback = {
                        val vipCallback = ActionLambda(
                            fragment, position, 0
                        )

                        if (!VipManager.isVip) {
                            VideoApi.fetchUserInfo(
                                TaskDispatcher(
                                    vipCallback,
                                    "Function",
                                    "RealTranscribe",
                                    "download",
                                    fragment,
                                    7
                                ), fragment.activity
                            )
                        } else {
                            vipCallback.invoke()
                        }
                        dismiss()
                    }

                    secondaryCallback = {
                        val item = fragment.historyData[position]
                        val title = item.title
                        val dialog = TitleRenameDialog().apply {
                            // The rename dialog gets the current title under the key "name", or an
                            // empty string when the title is null.
                            arguments =
                                bundleOf("name" to (title ?: ""))
                            confirmListener =
                                RenameConfirmAction(
                                    0,
                                    fragment,
                                    item
                                )
                        }
                        dialog.show(fragment.childFragmentManager, "rename")
                        dismiss()
                    }

                    setOnDismissListener {
                        fragment.adapter?.apply {
                            moreSelected = false
                            notifyDataSetChanged()
                        }
                    }

                    showAtView(childView)
                }

            }
        }
    }

    override fun onLoadMore() {
        val viewModel = fragment.viewModel
        // The request is skipped while a refresh or another page load is running, so page goes up
        // by one for each load that actually starts.
        if (!viewModel.isRefreshing && !viewModel.isLoadingMore) {
            viewModel.page += 1
            viewModel.fetchHistory(false, false)
        }
    }

    override fun onRefresh() {
        // The refresh form of fetchHistory is called here; this listener does not change page.
        fragment.viewModel.fetchHistory(true, false)
    }
}
