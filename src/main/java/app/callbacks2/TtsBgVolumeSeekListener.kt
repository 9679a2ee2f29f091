/*
 * Implements four callback interfaces in one class over a single target, which each method casts
 * to a different type, so each callback works only when built for that type. A ChooseVideoBgDialog
 * receives the picked local background file, and a PolishListFragment receives paged media results
 * and failures. A NewQuaveRioActivity receives media-permission outcomes and the reference-image
 * picker, and a TtsAudioSettingDialog receives background-volume changes. Paging results copy the
 * state of RecDownloadManager's space download tasks into each new FileBean before it joins the
 * fragment's list.
 */
package app.callbacks2

import android.os.Bundle
import android.util.Log
import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import app.choosedialog.ChooseVideoBgDialog
import app.choosedialog.StringCallback
import app.filepicker.MediaImportDialog
import app.filepicker.ReplicaLimitAction
import app.request.SpaceDownloadTask
import app.request.RecDownloadManager
import tts.TtsAudioSettingDialog
import app.util.ToastUtils
import java.io.File
import callback.ClickCallback
import callbacks.ListCallback
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.FragmentSpaceAllBinding
import tickseekbar.TickSeekListener
import com.melvovan.reccloud.databinding.HomeDialogChooseVideoBgBinding

class TtsBgVolumeSeekListener : ListCallback, StringCallback, ClickCallback, TickSeekListener {

    private val target: Any

    /** The object this listener was built for (a dialog when built by a subtitle style dialog). */
    val dialog: Any
        get() = target

    /**
     * Any object implementing View.OnCreateContextMenuListener is accepted; the methods below cast
     * it further.
     */
    constructor(listener: View.OnCreateContextMenuListener) {
        this.target = listener
    }

    // Constructors for the Facebook token preferences and a CrashlyticsHolder (SDK internals, no app
    // caller) were moved verbatim to TtsBgVolumeSeekListenerLibraryInternals.kt.

    override fun onResult(file: String) {
        val dialog = target as ChooseVideoBgDialog
        // Index 2 with the file path as tag records the local-file choice; the label shows only
        // the file name, and the loading indicator is made visible.
        dialog.selectedIndex = 2
        dialog.selectedTag = file
        val localFile = File(dialog.selectedTag)
        (dialog.binding as HomeDialogChooseVideoBgBinding).tvLocal.text = localFile.name
        (dialog.binding as HomeDialogChooseVideoBgBinding).tvLocalLoading.visibility = View.VISIBLE
        target.updateBgmChoice(8, 8, 0, R.color.textLightBlackColor_60, R.color.textLightBlackColor_60, R.color.green_end, 0, target.selectedTag)
    }

    override fun onMediaListLoaded(result: MediaListResponse) {
        val total = result.total_count
        val fragment = target as PolishListFragment
        // The server's total count is stored and passed to the controller before the list is
        // touched.
        fragment.lastRefreshTime = total.toLong()
        fragment.controller?.setAudioCount(total)
        (fragment.binding as FragmentSpaceAllBinding).chatSwipeRefreshLayout.isRefreshing = false


        // Page one replaces the list, which covers both the first load and a refresh.
        if (fragment.pageNo == 1) {
            fragment.items.clear()
            fragment.adapter?.setList(fragment.items)
        }


        // A snapshot of the manager's tasks, limited to module space, is searched so the live task
        // list is not iterated directly.
        val taskList: MutableList<SpaceDownloadTask> =
            RecDownloadManager.spaceTasks.toList()
                .filter { task: SpaceDownloadTask -> task.module == "space" }
                .toMutableList()

        for (bean in result.mediaList) {

            val iterator: Iterator<SpaceDownloadTask> = taskList.iterator()
            while (iterator.hasNext()) {
                val task: SpaceDownloadTask = iterator.next()
                if (bean.uniqid == task.fileBean.uniqid) {
                    // Running maps to 1, finished to -1 and anything else to 0, the values the
                    // list listener tests; when several tasks share a uniqid, the last one
                    // decides.
                    if (task.running) {
                        bean.downloadStatus = 1
                    } else if (task.finished) {
                        bean.downloadStatus = -1
                    } else {
                        bean.downloadStatus = 0
                    }
                    bean.downloadProgress = task.status
                }
            }
        }



        fragment.items.addAll(result.mediaList)
        val t = fragment.items.size
        fragment.adapter?.notifyDataSetChanged()

        // Load-more stays on while fewer rows are held than total_count and the page was not
        // empty. With a total of 25, pages of 10, 10 and 5 end it at 25 rows, and an empty page
        // ends it even below the total.
        if (fragment.items.size < result.total_count && result.mediaList.isNotEmpty()) {
            fragment.adapter?.loadMoreComplete()
        } else {
            fragment.adapter?.loadMoreEnd(true)
        }
    }

    /** The list callback of fetchPlaylistVideos reports pages through onMediaListLoaded only. */
    override fun onSuccess(list: List<FileBean>) {
    }

    /** Media permission granted for NewQuaveRioActivity: open the reference-image picker. */
    override fun onPermissionGranted() = showReferenceImagePicker()

    override fun onPermissionDenied() {
        val activity = target as NewQuaveRioActivity
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.permiss_confuse_again_phoro), false)
    }

    /** The background-volume slider of TtsAudioSettingDialog was released. */
    override fun onTickProgress(seekBar: TickSeekBar) {
        val volumeBar = seekBar

        Log.d("TTSAudioSettingDialog", "bgVolumeSeekBar progress: " + volumeBar.progress)
        (target as TtsAudioSettingDialog).presenter?.let { presenter ->
            val bgMusicVolume = volumeBar.progress
            // Nothing happens when the dialog has no presenter; otherwise currentSpeaker is
            // cleared and the action recorded before the fragment stores and shows the slider
            // value.
            val fragment = presenter.fragment
            fragment.currentSpeaker = ""
            fragment.recordAction("SetBgmVolume")
            fragment.bgMusicVolume = bgMusicVolume
            fragment.binding.tvBgVolume.text = bgMusicVolume.toString()
        }
    }

    override fun onCancel() {
        val activity = target as NewQuaveRioActivity
        ToastUtils.showOnMainThread(
            activity,
            activity.getString(R.string.question_no), false
        )
    }

    override fun onFail(code: Int, message: String) {
        val fragment = target as PolishListFragment
        (fragment.binding as FragmentSpaceAllBinding).chatSwipeRefreshLayout.setRefreshing(false)
        // Completing instead of ending load-more leaves the next scroll free to retry, and
        // onLoadMore recomputes the same page from the row count.
        fragment.adapter?.loadMoreComplete()
    }


    fun showReferenceImagePicker() {
        val activity = target as NewQuaveRioActivity
        val referenceImages = activity.referenceImages
        // Four reference images is the cap; a full list shows a toast and opens nothing.
        if (referenceImages.size >= 4) {
            ToastUtils.showOnMainThread(activity, activity.getString(R.string.key_new_video_replica_reference_limit_tips), false)
            return
        }
        // A dialog already shown under this tag blocks a second one.
        if (activity.supportFragmentManager
                .findFragmentByTag("NewQuaveRioReferenceImageDialog") != null
        ) {
            return
        }
        val args = Bundle()
        val mediaImportDialog = MediaImportDialog()
        mediaImportDialog.setArguments(args)


        mediaImportDialog.multiSelect = true
        mediaImportDialog.singleMode = true
        // The picker may fill only the free slots: with one image held, maxCount is 3.
        mediaImportDialog.maxCount = 4 - referenceImages.size
        val limitAction = ReplicaLimitAction(mediaImportDialog, 1)
        mediaImportDialog.onCancel = { limitAction.invoke() }
        // The picked local images join the reference list, never beyond the four-image cap.
        mediaImportDialog.onConfirm = { picked ->
            val room = 4 - activity.referenceImages.size
            activity.referenceImages.addAll(picked.filterIsInstance<LocalFileBean>().take(maxOf(room, 0)))
            activity.referenceImageAdapter.notifyDataSetChanged()
        }
        mediaImportDialog.show(
            activity.supportFragmentManager,
            "NewQuaveRioReferenceImageDialog"
        )
    }



}
