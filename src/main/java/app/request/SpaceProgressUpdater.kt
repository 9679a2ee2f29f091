package app.request

import app.adapter.FileAdapter
import app.callbacks2.PolishFileFragment
import app.callbacks2.PolishListFragment
import app.callbacks2.SourceFileFragment
import com.melvovan.reccloud.bean.FileBean

/**
 * Progress update of a space download for the space file lists, run on the UI thread: every row
 * showing the task's file is marked as downloading (status 1) with the new percent. kind picks
 * the list: 16 the polish content list, 17 the polish file list, any other the source file list.
 */
class SpaceProgressUpdater(
    private val fragment: Any,
    private val task: SpaceDownloadTask,
    private val progress: Int,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // A fragment of the wrong class for its kind throws ClassCastException here.
            16 -> (fragment as PolishListFragment).let { update(it.items, it.adapter) }
            17 -> (fragment as PolishFileFragment).let { update(it.items, it.adapter) }
            else -> (fragment as SourceFileFragment).let { update(it.videoList, it.adapter) }
        }
    }

    private fun update(items: List<FileBean>, adapter: FileAdapter?) {
        val uniqid = task.fileBean.uniqid
        // Every row with the same uniqid is updated, not just the first one.
        items.forEachIndexed { index, bean ->
            if (bean.uniqid == uniqid) {
                bean.downloadStatus = 1
                bean.downloadProgress = progress
                // A null adapter only skips the redraw; the bean fields still change.
                adapter?.notifyItemChanged(index)
            }
        }
    }
}
