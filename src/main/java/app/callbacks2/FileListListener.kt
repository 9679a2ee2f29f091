/*
 * Routes a file list's row taps, child taps, pull-to-refresh and load-more events to
 * PolishListFragment and to the SpaceFragment held as its controller's target. Row handlers read
 * the FileBean at the tapped position from fragment.items and check downloadStatus and restriction
 * first, so a running download ignores taps and a finished one is reset instead of opened. File
 * actions go through SpaceFragment, mostly as a SpaceActionTask wrapped in checkPermissionThen.
 * Paging state lives on the fragment: onRefresh and onLoadMore set pageNo and pageSize, then call
 * loadData.
 */
package app.callbacks2

import android.util.Log
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FileAdapter
import app.request.RecDownloadManager
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class FileListListener(val fragment: PolishListFragment) : SwipeRefreshLayout.OnRefreshListener,
    OnItemClickListener, OnItemChildClickListener, OnLoadMoreListener {

    override fun onItemClick(recyclerAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val item = fragment.items[position]
        // A status of 1 is what the paging callback sets for a running download; such a row takes
        // no taps until it changes.
        if (item.downloadStatus == 1) {
            return
        }
        // Restriction is checked only when an adapter exists; restricted rows and rows in state 6
        // never open.
        if (fragment.adapter?.let { FileAdapter.isRestricted(item) } == true || (item.state == 6)) {
            return
        }

        if (fragment.adapter != null && fragment.adapter!!.isSelectMode) {
            // The selection size is read before toggling, so the multi-select dialog is shown only
            // when the selection goes from none to some.
            val count = fragment.adapter!!.selectedItems?.size ?: 0
            fragment.adapter?.toggleSelection(position)
            if (count == 0 && fragment.adapter?.selectedItems?.isNotEmpty() == true) {
                if (fragment.controller != null) {
                    // The controller's target is cast to SpaceFragment, so any other target type
                    // throws here.
                    val spaceFragment = fragment.controller?.target as SpaceFragment
                    spaceFragment.setMultiSelectDialogVisible(true)
                }
            }
            if (fragment.adapter?.selectedItems?.isEmpty() == true) {
                if (fragment.controller != null) {
                    val spaceFragment = fragment.controller?.target as SpaceFragment
                    SpaceFragment.dismissMultiDialogIfEmpty(spaceFragment)
                }
            }
            return
        }
        // A status of -1 marks a finished download; tapping clears status and progress, redraws
        // the row and drops the task from RecDownloadManager, and the file is not played on this
        // tap.
        if (item.downloadStatus == -1) {

            item.downloadStatus = 0
            item.downloadProgress = 0
            fragment.adapter?.notifyItemChanged(position)

            RecDownloadManager.serviceBinder
            RecDownloadManager.removeSpaceTask(item.uniqid)
            return
        }


        if (fragment.controller != null) {

            // Playback is offered for any state except 4, 5, 6 and 7, and for every state in the
            // overseas distribution; otherwise the tap does nothing.
            if ((item.state != 6 && item.state != 4 && item.state != 5 && item.state != 7) || AppConfig.distribution().isOverseas) {
                val spaceFragment = fragment.controller?.target as SpaceFragment
                spaceFragment.checkPermissionThen(
                    false,
                    SpaceActionTask(spaceFragment, item, 13),
                    "Space",
                    "Other",
                    "play"
                )
            }
        }
    }


    override fun onItemChildClick(recyclerAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.items[position]
        if (item.downloadStatus == 1) {
            return
        }


        // A child tap on a finished row gets the same reset as a row tap and does nothing else.
        if (item.downloadStatus == -1) {
            item.downloadStatus = 0
            item.downloadProgress = 0
            fragment.adapter?.notifyItemChanged(position)


            RecDownloadManager.serviceBinder
            RecDownloadManager.removeSpaceTask(item.uniqid)
            return
        }

        // Restricted rows allow only deletion through the more button; every other child view is
        // ignored.
        if (fragment.adapter?.let { FileAdapter.isRestricted(item) } == true) {
            when (view?.id) {
                R.id.iv_more -> {
                    if (fragment.controller != null) {

                        val spaceFragment = fragment.controller?.target as SpaceFragment
                        spaceFragment.deleteFile(item, null)

                    }
                }
            }
            return
        }

        when (view?.getId()) {
            R.id.ivDel -> {
                if (fragment.controller != null) {
                    val spaceFragment = fragment.controller?.target as SpaceFragment
                    spaceFragment.deleteFile(item, null)

                }
            }


            R.id.iv_more -> {
                if (fragment.controller != null && ((item.state != 6 && item.state != 4 && item.state != 5 && item.state != 7) || AppConfig.distribution().isOverseas)) {
                    SpaceFragment.showOptionsDialog(item, fragment.controller?.target as SpaceFragment)
                }
            }


            // State 6 leaves the manual-review button inert; this return exits the whole handler.
            R.id.tvManualReview -> {
                if (item.state == 6) {
                    return
                }
                if (fragment.controller != null) {
                    SpaceFragment.checkManualReview(item, fragment.controller?.target as SpaceFragment)
                }
            }

            R.id.iv_share -> {
                if (fragment.controller != null && ((item.state != 6 && item.state != 4 && item.state != 5 && item.state != 7) || AppConfig.distribution().isOverseas)) {
                    val spaceFragment = fragment.controller?.target as SpaceFragment
                    spaceFragment.checkPermissionThen(
                        false,
                        SpaceActionTask(spaceFragment, item, 12),
                        "Space",
                        "Other",
                        "none"
                    )
                }
            }


            // The AI action is passed to ActivationHelper.runIfPhoneBound as a block, so whether
            // SpaceActionTask 14 runs is decided there.
            R.id.ll_ai -> {
                if (fragment.controller != null && ((item.state != 6 && item.state != 4 && item.state != 5 && item.state != 7) || AppConfig.distribution().isOverseas)) {
                    val spaceFragment = fragment.controller?.target as SpaceFragment
                    app.common.ActivationHelper.runIfPhoneBound(
                        spaceFragment.requireActivity()
                    ) {
                        SpaceActionTask(
                            spaceFragment,
                            item,
                            14
                        ).invoke()
                    }

                }
            }
        }
    }

    /**
     * Later pages are fetched at the page size that loaded the rows held (10, or the larger size of
     * a refresh that reloaded them as one page).
     */
    override fun onLoadMore() {

        // Integer division counts full pages held: 20 rows at size 10 give page 3, and after a
        // refresh set size 35 for 35 rows, page 2 asks for rows 36 to 70.
        fragment.pageNo = fragment.items.size / fragment.pageSize + 1
        fragment.loadData()
    }


    override fun onRefresh() {
        Log.d(fragment.TAG, "setOnRefreshListener: refreshData")
        fragment.pageNo = 1
        // Page size becomes the larger of 10 and the row count, so 35 held rows reload as one page
        // of 35 and stay on screen once the first page replaces the list.
        fragment.pageSize = if (fragment.items.size <= 10) {
            10
        } else {
            fragment.items.size
        }
        fragment.loadData()
    }
}
