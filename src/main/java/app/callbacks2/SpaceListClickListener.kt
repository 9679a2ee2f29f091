/*
 * Handles refresh, paging, row clicks and child view clicks for the host's file list. Refresh and
 * load more both compute the page, and refresh also sets the page size, before calling loadData.
 * Row and child clicks first skip rows that are downloading, restricted or in certain states. A
 * status of -1 is reset. Other clicks are passed on to the SpaceFragment found as the presenter's
 * target.
 */
package app.callbacks2

import app.adapter.FileAdapter
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvovan.reccloud.R
import app.request.RecDownloadManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class SpaceListClickListener(val host: SourceFileFragment) : SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Load more fetches the next page at the page size that loaded the rows held (10, or the
     * larger size of a refresh that reloaded them as one page).
     */
    override fun onLoadMore() {
        with(host) {
            // Integer division gives the page after the last full one. For example, 20 rows at
            // size 10 give page 3, and 25 rows also give page 3.
            page = videoList.size / pageSize + 1
            loadData()
        }
    }

    override fun onRefresh() {
        with(host) {
            page = 1
            // The page size is the current row count when it is above 10, otherwise 10. For
            // example, after a refresh of 35 rows, the next load more asks for page 35/35+1 = 2.
            pageSize = videoList.size.takeIf { it > 10 } ?: 10
            loadData()
        }
    }

    override fun onItemClick(
        parent: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        with(host) {
            val file = videoList[position]
            // A row is ignored when its downloadStatus is 1, when it is restricted (checked only
            // if an adapter exists), or when its state is 6.
            if (file.downloadStatus == 1 || adapter != null && FileAdapter.isRestricted(file) || file.state == 6) return
            if (adapter?.selectMode == true) {
                // The count is taken before toggling, so the dialog is shown only on the first
                // selection.
                val selSize = adapter?.selectedItems?.size ?: 0
                adapter?.toggleSelection(position)
                // Going from none selected to some selected shows the multi-select dialog.
                // Becoming empty after the toggle lets the fragment dismiss it instead.
                if (selSize == 0 && adapter?.selectedItems?.isNotEmpty() == true) {
                    presenter?.let { cb ->
                        (cb.target as SpaceFragment).setMultiSelectDialogVisible(true)
                    }
                } else if (adapter?.selectedItems?.isEmpty() == true) {
                    presenter?.let { cb ->
                        SpaceFragment.dismissMultiDialogIfEmpty(cb.target as SpaceFragment)
                    }
                }
            } else {
                // A downloadStatus of -1 is reset to 0, progress is cleared, the row is redrawn
                // and its space task is removed by uniqid. Nothing else happens on this click.
                if (file.downloadStatus == -1) {
                    file.downloadStatus = 0
                    file.downloadProgress = 0
                    adapter?.notifyItemChanged(position)
                    RecDownloadManager.removeSpaceTask(file.uniqid)
                } else presenter?.let { cb ->
                    // A click without a view is not expected here.
                    view
                    // States 4, 5, 6 and 7 do not start playback. State 6 has already returned
                    // above, so here it only matters for 4, 5 and 7.
                    if (!(file.state == 6 || file.state == 4 || file.state == 5 || file.state == 7)) {
                        val target = cb.target as SpaceFragment
                        // Playback runs as a kind 16 action task after the permission check,
                        // tagged with the labels below.
                        target.checkPermissionThen(
                            false,
                            SpaceActionTask(target, file, 16),
                            "Space",
                            "Other",
                            "play"
                        )
                    }
                }
            }
        }
    }

    override fun onItemChildClick(
        parent: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        with(host) {
            val file = videoList[position]
            // Status 1 ignores every child view, and status -1 is reset and returns before any
            // view id is checked.
            if (file.downloadStatus == 1) return
            if (file.downloadStatus == -1) {
                file.downloadStatus = 0
                file.downloadProgress = 0
                adapter?.notifyItemChanged(position)
                RecDownloadManager.removeSpaceTask(file.uniqid)
                return
            }
            // For a restricted file, only the more button responds, and it deletes the file
            // instead of opening the options.
            if (adapter != null && FileAdapter.isRestricted(file)) {
                if (view.id == com.melvovan.reccloud.R.id.iv_more) {
                    presenter?.let { cb ->
                        (cb.target as SpaceFragment).deleteFile(file, null)
                    }
                }
                return
            }
            when (view.id) {
                // Delete has no state check, so it works for files in any state.
                com.melvovan.reccloud.R.id.ivDel -> presenter?.let { cb ->
                    (cb.target as SpaceFragment).deleteFile(file, null)
                }


                com.melvovan.reccloud.R.id.iv_more -> {
                    presenter?.let { cb ->
                        if (!(file.state == 6 || file.state == 4 || file.state == 5 || file.state == 7)) {
                            SpaceFragment.showOptionsDialog(file, cb.target as SpaceFragment)
                        }
                    }
                }


                com.melvovan.reccloud.R.id.iv_share -> {
                    presenter?.let { cb ->
                        if (!(file.state == 6 || file.state == 4 || file.state == 5 || file.state == 7)) {
                            val target = cb.target as SpaceFragment
                            // Sharing runs as a kind 15 action task after the same permission
                            // check used for playback.
                            target.checkPermissionThen(
                                false, SpaceActionTask(target, file, 15),
                                "Space",
                                "Other",
                                "none"
                            )
                        }
                    }
                }

                com.melvovan.reccloud.R.id.ll_ai -> {
                    presenter?.let { cb ->
                        if ((file.state != 6 && file.state != 4 && file.state != 5 && file.state != 7)) {
                            SpaceFragment.showAiTranscribeDialog(file, cb.target as SpaceFragment)
                        }
                    }
                }

                com.melvovan.reccloud.R.id.tvManualReview -> {
                    // Manual review is skipped for state 6 only, so states 4, 5 and 7 still reach
                    // the check.
                    if (file.state == 6) return
                    presenter?.let { cb ->
                        SpaceFragment.checkManualReview(file, cb.target as SpaceFragment)
                    }
                }
            }
        }
    }
}
