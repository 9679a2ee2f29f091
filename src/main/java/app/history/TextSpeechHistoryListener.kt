/*
 * Connects the text-to-speech history list's refresh, paging, row taps and child-view clicks to
 * the fragment, reading its adapter, items and view model on each event. Pull-to-refresh reloads
 * the list, and load-more asks for the next page only when idle and when more data remains. In
 * edit mode, taps toggle selection and keep the delete button in step; otherwise, tapping a row
 * below state 2 runs the row operation, directly for VIP users or through a user-info fetch for
 * others. Child clicks delete, open a more-actions popup, retry, cancel or copy the task id.
 * Long-presses open a rename/delete popup or a delete-only popup depending on the row's state.
 */
package app.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.room.b_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.TextSpeechApi
import app.api.VideoApi
import app.common.VipManager
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemClickListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemChildLongClickListener
import app.textspeech.ActionCallback
import app.ui.HistoryDeletePopup
import app.ui.HistoryOperatePopup2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import app.util.ToastUtils
import app.model2.TaskDispatcher
import app.agent.ThumbScrollTask

/**
 * 文生语音历史列表事件监听器，实现下拉刷新、加载更多及列表项点击事件。
 */
class TextSpeechHistoryListener(val fragment: TextSpeechHistoryListFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    LoadMoreListener,
    OnItemClickListener,
    OnItemChildClickListener,
    OnItemChildLongClickListener {
    override fun onRefresh() {
        fragment.reloadList()
    }

    override fun onLoadMore() {
        val f = fragment
        val viewModel = f.speechHistoryViewModel
        val lifecycleOwner = f.viewLifecycleOwner
        val searchText = f.searchText
        // 正在加载或已无更多数据时不再请求下一页
        if (!viewModel.isLoading && !viewModel.noMoreData) {
            // searchText is read fresh on each call. For example, with page 2 loaded, this
            // requests page 3 along with the view model's pageSize.
            viewModel.loadHistory(
                lifecycleOwner, searchText, viewModel.page + 1, 10, false, viewModel.pageSize
            )
        }
    }

    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        val f = fragment
        val histAdapter = f.adapter
        val currentList = f.items
        // In edit mode, only rows with state 1 or below can be selected, and other rows ignore the
        // tap.
        if (histAdapter != null && histAdapter.editMode) {
            if (currentList[position].state <= 1) {
                // The size before the toggle decides the delete-button update. Going from 0 to 1
                // enables it, reaching 0 disables it, and any other change leaves it alone.
                val previousSelectedSize = histAdapter.selectedItems.size
                val selectedItems = histAdapter.selectedItems
                if (selectedItems.contains(currentList[position])) {
                    selectedItems.remove(currentList[position])
                } else {
                    selectedItems.add(currentList[position])
                }
                // notifyDataSetChanged redraws every row, not just the tapped one.
                histAdapter.notifyDataSetChanged()
                if (previousSelectedSize == 0 && !histAdapter.selectedItems.isEmpty()) {
                    f.selectionListener?.owner?.setDeleteEnabled(true)
                } else if (histAdapter.selectedItems.isEmpty()) {
                    f.selectionListener?.owner?.setDeleteEnabled(false)
                }
            }
        } else {
            val item = currentList[position]
            if (item.state < 2) {
                val operation = b_2(f, view, 9, item)
                // Non-VIP users go through fetchUserInfo, with a TaskDispatcher wrapping the
                // operation and its tracking labels. VIP users run the operation immediately.
                if (!VipManager.isVip) {
                    val login = TaskDispatcher(operation, "Space", "Other", "play", f, 11)
                    VideoApi.fetchUserInfo(login, f.activity)
                } else {
                    operation.invoke()
                }
            }
        }
    }

    override fun onItemChildClick(position: Int, view: View) {
        when (view.id) {
            // Asks for delete confirmation for this row's item, passing true.
            R.id.iv_del -> fragment.confirmDelete(fragment.items[position], true)
            R.id.iv_more -> {
                val f = fragment
                TextSpeechHistoryListFragment.trackClick(f, "More")
                val histAdapter = f.adapter
                histAdapter?.let {
                    // The row is highlighted and marked expanded before the popup opens, and the
                    // dismiss listener receives the same position.
                    it.showMoreHighlight = true
                    it.expandedPosition = position
                    it.notifyDataSetChanged()
                }
                val popup = HistoryOperatePopup2(f.requireContext())
                popup.onDeleteClick = SubtitleProgressRequest(f, position, popup, 0)
                popup.onRenameClick = SubtitleProgressRequest(f, position, popup, 1)
                popup.setOnDismissListener(PopupDismissListener(f, position, 2))
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // The popup is offset from the anchor's bottom-right corner. For example, an
                // anchor at x=500 with width 40 and a popupWidth of 400 gives 500+40-100-40=400.
                val x = location[0] + view.width - popup.popupWidth / 4 - 40
                val y = location[1] + view.height - popup.popupHeight / 10 + 20
                popup.showAtLocation(view, Gravity.NO_GRAVITY, x, y)
            }

            R.id.ll_retry -> {
                // Retry uses the same VIP gate as a row tap, but with different tracking labels.
                val action = BatchTaskResult(fragment, position, 1)
                if (!VipManager.isVip) {
                    val login = TaskDispatcher(action, "Function", "MutiTTS", "generate", fragment, 11)
                    VideoApi.fetchUserInfo(login, fragment.activity)
                } else {
                    action.invoke()
                }
            }

            R.id.tvCancel -> {
                val f = fragment
                val item = f.items[position]
                TextSpeechHistoryListFragment.trackClick(f, "Cancel")
                val taskId = item.task_id
                // Cancel is sent by the row's task_id, and the ActionCallback holds the item for
                // handling the result.
                TextSpeechApi.cancelTask(taskId, f, ActionCallback(12, f, item))
            }

            R.id.taskID -> {
                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the row's task_id to the clipboard as plain text, then shows a success
                // toast.
                val clip = ClipData.newPlainText("Copied Text", fragment.items[position].task_id)
                clipboard.setPrimaryClip(clip)

                ToastUtils.showOnMainThread(
                    fragment.requireContext(),
                    fragment.getString(R.string.key_lv_copy_success),
                    false
                )
            }
        }
    }

    override fun onItemChildLongClick(position: Int, view: View) {
        val f = fragment
        // States 0 and 1 get the rename/delete popup without highlighting the row. Negative states
        // get a delete-only popup, and state 2 and above get nothing.
        if (f.items[position].state == 1 || f.items[position].state == 0) {
            val popupMenu = HistoryOperatePopup2(f.requireActivity())
            popupMenu.onDeleteClick = SubtitleProgressRequest(f, position, popupMenu, 2)
            popupMenu.onRenameClick = SubtitleProgressRequest(f, position, popupMenu, 3)
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0] + view.width - popupMenu.popupWidth / 4 - 40
            // Here y is offset by -12 instead of the +20 used for the more button, so this popup
            // sits higher. For example, an anchor height of 60 and a popupHeight of 200 give
            // bottom minus 20 minus 12.
            val y = location[1] + view.height - popupMenu.popupHeight / 10 - 12
            popupMenu.showAtLocation(view, Gravity.NO_GRAVITY, x, y)
        } else if (f.items[position].state < 0) {
            val context = f.requireContext()
            val deleteMenu = HistoryDeletePopup(context)
            val deleteAction = ThumbScrollTask(f, position, deleteMenu, 6)
            // The delete popup's callback runs ThumbScrollTask in mode 6 for this position.
            deleteMenu.callback = { deleteAction.invoke() }
            deleteMenu.showAtView(view)
        }
    }
}
