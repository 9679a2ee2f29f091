/*
 * Routes the history list's user events to its activity. Pull-to-refresh resets paging and
 * reloads, and reaching the end loads the next page of 10. A long press opens the item menu, and
 * child-view clicks open the template page, the more menu, a delete dialog or a VIP-gated retry. A
 * plain item click depends on the adapter's select mode. In select mode it toggles selection and
 * shows or hides the delete bar when the count crosses zero. Otherwise it opens the result screen
 * with extras built from the item or its local file record.
 */
package app.runnables

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseRecyclerAdapter
import app.adapter.LoadMoreListener
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemChildLongClickListener
import app.adapter.OnItemClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

// 历史列表的刷新、加载更多和列表项点击回调。
class SpeechTextHistoryClickListener(
    private val activity: SpeechTextHistoryListActivity,
) : SwipeRefreshLayout.OnRefreshListener,
    LoadMoreListener,
    OnItemClickListener,
    OnItemChildLongClickListener,
    OnItemChildClickListener {

    override fun onRefresh() {
        activity.resetPagingAndLoad()
    }

    override fun onItemChildLongClick(position: Int, view: View) {
        // The true flag marks a long press; the more icon calls the same menu with false.
        activity.showItemMenu(view, position, true)
    }

    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        if (activity.historyAdapter.selectMode) {
            val item = activity.itemList[position] as SpeechTextResultItem
            // Items in state 0 or 4, and local-file items in state 1, cannot be selected, so the
            // click is ignored for them. For example, a local file in state 1 is skipped, while a
            // cloud item in state 1 is toggled.
            if (item.state != 0 && item.state != 4 &&
                (!item.isLocalFile || item.state != 1)
            ) {
                // The count before toggling is kept so the bar animates only on transitions. Going
                // from 0 to 1 shows it from the tapped view, and any change down to 0 hides it.
                // Changes between nonzero counts leave it alone.
                val previousSelectedCount = activity.historyAdapter.selectedItems.size
                activity.historyAdapter.toggleSelection(position)
                if (previousSelectedCount == 0 && activity.historyAdapter.selectedItems.isNotEmpty()) {
                    activity.animateLayoutVisibility(activity.binding.rlDel, true, view)
                } else if (activity.historyAdapter.selectedItems.isEmpty()) {
                    activity.animateLayoutVisibility(activity.binding.rlDel, false, null)
                }
            }
        } else {
            val item = activity.itemList[position] as SpeechTextResultItem
            if (item.isLocalFile) {
                // Local files with createTask 1 open the result screen as a task not yet created;
                // other local files go to the template page instead.
                if (item.localFileBean.createTask == 1) {
                    val localFileBean = item.localFileBean
                    val intent = Intent(activity, AudioRecordResultActivity::class.java)
                    intent.putExtra("isUnCreateTask", true)
                    intent.putExtra(
                        "isSource",
                        when {
                            localFileBean.isSource == 0 -> "LocalVideo"
                            localFileBean.isSource == 1 -> "LocalAudio"
                            localFileBean.isSource == 2 -> "RealTime"
                            else -> "Reccloud"
                        },
                    )
                    intent.putExtra("localFileBean", localFileBean)
                    intent.putExtra("recordTime", localFileBean.duration)
                    activity.startActivity(intent)
                } else {
                    activity.openTemplatePage(activity.itemList[position] as SpeechTextResultItem)
                }
            } else {
                val intent = Intent(activity, AudioRecordResultActivity::class.java)
                if (item.isLocalFile) {
                    item.localFileBean.jumpResultUploadFalse = item.state < 0
                    intent.putExtra("isLocalFile", true)
                    if (item.localFileBean.isSource == 0) {
                        item.localFileBean.isSource = item.localFileBean.fileType
                    }
                    intent.putExtra(
                        "isSource",
                        if (item.localFileBean.fileType == 0) "LocalVideo" else "LocalAudio",
                    )
                    intent.putExtra("isTruncation", item.isTruncation)
                    intent.putExtra("localFileBean", item.localFileBean)
                } else {
                    // Cloud items are identified to the result screen by their task id, with their
                    // duration passed as recordTime.
                    intent.putExtra("isSource", "Reccloud")
                    intent.putExtra("recordTime", item.duration)
                    intent.putExtra("taskId", item.taskId)
                    intent.putExtra("isLocalFile", false)
                }
                // Every result-screen launch in this branch carries its origin and the item's
                // state.
                intent.putExtra("fromHistoryList", true)
                intent.putExtra("state", item.state)
                intent.putExtra("pageFrom", "SpeechTextHistoryList")
                activity.startActivity(intent)
            }
        }
    }

    override fun onItemChildClick(position: Int, view: View) {
        when (view.id) {
            R.id.ll_ai_take_text -> activity.openTemplatePage(activity.itemList[position] as SpeechTextResultItem)
            R.id.iv_more -> {
                SpeechTextHistoryListActivity.reportClick("More")
                // Marks this item as the one whose menu is open and redraws the list before the
                // menu appears, so the adapter can show that mark.
                activity.historyAdapter.moreSelected = true
                activity.historyAdapter.selectedPosition = position
                activity.historyAdapter.notifyDataSetChanged()
                activity.showItemMenu(view, position, false)
            }
            R.id.iv_del -> activity.showDeleteDialog(activity.itemList[position] as SpeechTextResultItem)
            // The retry action, bound to this position, is handed to ensureVipThen rather than run
            // directly.
            R.id.ll_retry -> activity.ensureVipThen(
                "extract",
                SpeechTextTaskAction(activity, position, 0),
            )
            R.id.iv_ai_take_del -> activity.showDeleteDialog(activity.itemList[position] as SpeechTextResultItem)
        }
    }

    override fun onLoadMore() {
        // Advances one page and fixes the page size at 10 before loading; only refresh resets
        // paging.
        activity.pageNum++
        activity.pageSize = 10
        activity.loadList()
    }
}
