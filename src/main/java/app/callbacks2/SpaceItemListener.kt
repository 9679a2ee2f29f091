/*
 * Handles pull-to-refresh, load-more, row taps and child-view taps for PolishFileFragment, reading
 * and changing its items, pageNo, pageSize and adapter. Before anything runs, each tap is filtered
 * by the row's downloadStatus, restriction and state. Actions that reach the enclosing screen go
 * through fragment.controller, whose target is cast to SpaceFragment, and playing or sharing waits
 * on checkPermissionThen. Refresh and load-more only adjust paging and call loadData.
 */
package app.callbacks2

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FileAdapter
import app.request.RecDownloadManager
import com.melvovan.reccloud.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class SpaceItemListener(
    private val fragment: PolishFileFragment
) : SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener {
    /**
     * Requests the next page after the rows held, at the page size that loaded them (10, or the
     * larger size of a refresh that reloaded them as one page).
     */
    override fun onLoadMore() {
        // Integer division; for example, 20 rows at size 10 give page 3, and after a refresh
        // loaded 23 rows at size 23, 23 / 23 + 1 gives page 2.
        fragment.pageNo = fragment.items.size / fragment.pageSize + 1
        fragment.loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // position indexes items directly, so adapter positions must match this list.
        val item = fragment.items[position]
        // A row with downloadStatus 1 ignores taps; this is checked first, so select mode cannot
        // pick it either.
        if (item.downloadStatus == 1) {
            return
        }

        // 受限文件不响应点击
        if (fragment.adapter != null && FileAdapter.isRestricted(item)) return

        if (item.state == 6) {
            return
        }

        // 多选模式：点击切换选中
        if (fragment.adapter != null && fragment.adapter!!.selectMode) {
            // The count is taken before toggling to tell a change from none selected to some apart
            // from later toggles; a null selectedItems counts as 0.
            val prev = if (fragment.adapter!!.selectedItems == null) 0
            else fragment.adapter!!.selectedItems.size
            fragment.adapter?.toggleSelection(position)

            // 如果选中状态从 0 -> >0，显示多选对话框
            if (prev == 0) {
                if (fragment.adapter!!.selectedItems != null && fragment.adapter!!.selectedItems.isNotEmpty()) {
                    fragment.controller?.let {
                        (it.target as SpaceFragment).setMultiSelectDialogVisible(true)
                    }
                }
            }

            // 如果选中状态从 >0 -> 0，隐藏对话框
            if (fragment.adapter!!.selectedItems != null && fragment.adapter!!.selectedItems.isEmpty()) {
                fragment.controller?.let {
                    SpaceFragment.dismissMultiDialogIfEmpty(it.target as SpaceFragment)
                }
            }

            // 多选模式下不执行播放或显示 AI 弹窗
            return
        }
        // A tap on a row with downloadStatus -1 resets its status and progress to 0, redraws the
        // row, drops its task from RecDownloadManager and does nothing else.
        if (item.downloadStatus == -1) {
            item.downloadStatus = 0
            item.downloadProgress = 0
            fragment.adapter?.notifyItemChanged(position)
            RecDownloadManager.removeSpaceTask(item.uniqid)
            return
        }
        fragment.controller?.let {
            // States 4, 5, 6 and 7 never start playback; other states go through
            // checkPermissionThen with a SpaceActionTask built with 18.
            if (item.state == 6 || item.state == 4 || item.state == 5 || item.state == 7) {
                return
            }
            (it.target as SpaceFragment).checkPermissionThen(false, SpaceActionTask(it.target as SpaceFragment, item, 18), "Space", "Other", "play")
        }
    }

    /**
     * Uses the same downloadStatus checks as row taps, but here they run before the restriction
     * check, and there is no select-mode branch.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val item = fragment.items[position]
        if (item.downloadStatus == 1) {
            return
        }
        if (item.downloadStatus == -1) {
            item.downloadStatus = 0
            item.downloadProgress = 0
            fragment.adapter?.notifyItemChanged(position)
            RecDownloadManager.removeSpaceTask(item.uniqid)
            return
        }
        // For a restricted row only iv_more reacts, and it deletes the file instead of opening
        // options; every other child tap is dropped.
        if (fragment.adapter != null && FileAdapter.isRestricted(item)) {
            when (v.id) {
                R.id.iv_more -> {
                    fragment.controller?.let {
                        (it.target as SpaceFragment).deleteFile(item, null)
                    }
                }
            }
            return
        }

        when (v.id) {
            // Deletion is not blocked by state, unlike the options, share and AI buttons below.
            R.id.ivDel -> {
                fragment.controller?.let {
                    (it.target as SpaceFragment).deleteFile(item, null)
                }
            }

            R.id.iv_more -> {
                fragment.controller?.let {
                    // States 4, 5, 6 and 7 block the options dialog, as they do share and AI.
                    if (item.state == 6 || item.state == 4 || item.state == 5 || item.state == 7) {
                        return
                    }
                    SpaceFragment.showOptionsDialog(item, (it.target as SpaceFragment))
                }
            }

            R.id.iv_share -> {
                fragment.controller?.let {
                        if (item.state == 6 || item.state == 4 || item.state == 5 || item.state == 7) {
                            return
                        }
                        (it.target as SpaceFragment).checkPermissionThen(
                            false,
                            SpaceActionTask(it.target as SpaceFragment, item, 17),
                            "Space",
                            "Other",
                            "none"
                        )

                }
            }

            R.id.ll_ai -> {
               fragment.controller?.let {
                   if (item.state == 6 || item.state == 4 || item.state == 5 || item.state == 7) {
                       return
                   }
                   SpaceFragment.showAiTranscribeDialog(item,(it.target as SpaceFragment))
               }
            }

            R.id.tvManualReview -> {
                // Manual review is skipped only for state 6, so rows in states 4, 5 and 7 still
                // reach it.
                if(item.state!=6) {
                    fragment.controller?.let {
                        SpaceFragment.checkManualReview(item, (it.target as SpaceFragment))
                    }
                }
            }

        }
    }

    override fun onRefresh() {
        // For example, with 7 rows pageSize becomes 10; with 23 rows it becomes 23, so page 1
        // reloads all 23 rows in one request.
        fragment.pageNo = 1
        if (fragment.items.size <= 10) {
            fragment.pageSize = 10
        } else {
            fragment.pageSize = fragment.items.size
        }
        fragment.loadData()
    }
}
