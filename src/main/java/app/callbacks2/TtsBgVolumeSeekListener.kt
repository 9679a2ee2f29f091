package app.callbacks2

import android.os.Bundle
import android.util.Log
import android.view.View
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import auth.CrashlyticsController
import auth.CrashlyticsHolder
import app.choosedialog.ChooseVideoBgDialog
import app.choosedialog.StringCallback
import app.filepicker.MediaImportDialog
import app.filepicker.ReplicaLimitAction
import app.request.SpaceDownloadTask
import app.request.RecDownloadManager
import app.settings.AppSettingsData
import tts.TtsAudioSettingDialog
import app.util.ToastUtils
import ci.CrashCallback
import ci.CrashReport
import jf.ClickCallback
import jf.UploadCallback
import java.io.File

/**
 * One class serves several callbacks. Each override casts target to the type it needs, so calling
 * a callback on an instance built for another target throws ClassCastException.
 */
class TtsBgVolumeSeekListener : UploadCallback, SuccessContinuation<AppSettingsData?, Void?>,
    CrashCallback, StringCallback,
    ClickCallback {

    private val target: Any

    /** The object this listener was built for (a dialog when built by a subtitle style dialog). */
    val dialog: Any
        get() = target

    constructor(listener: View.OnCreateContextMenuListener) {
        this.target = listener
    }

    /**
     * The target becomes the Facebook authentication-token preferences. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    constructor() {
        val sharedPreferences = FacebookSdk.getApplicationContext()
            .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
        this.target = sharedPreferences
    }


    constructor(holder: CrashlyticsHolder, tag: String) {
        // The tag is not stored.
        this.target = holder
    }

    override fun onResult(file: String) {
        val dialog = target as ChooseVideoBgDialog
        // Index 2 selects the local option. The label shows only the file name, not the full path.
        dialog.selectedIndex = 2
        dialog.selectedTag = file
        val localFile = File(dialog.selectedTag)
        dialog.binding.tvLocal.text = localFile.name
        dialog.binding.tvLocalLoading.visibility = View.VISIBLE
        (target as ChooseVideoBgDialog).updateBgmChoice(8, 8, 0, R.color.textLightBlackColor_60, R.color.textLightBlackColor_60, R.color.green_end, 0, (target as ChooseVideoBgDialog).selectedTag)
    }

    override fun onAction(report: CrashReport) {

    }

    override fun onMediaListLoaded(result: MediaListResponse) {
        val total = result.total_count
        val fragment = target as PolishListFragment
        fragment.lastRefreshTime = total.toLong()
        fragment.controller?.onDurationChanged(total)
        fragment.binding.chatSwipeRefreshLayout.isRefreshing = false


        // Page 1 replaces the list and resets the adapter; later pages append.
        if (fragment.pageNo == 1) {
            fragment.items.clear()
            fragment.adapter?.reset()
            fragment.adapter?.setNewData(fragment.items)
        }


        // Only tasks from the space module are matched against the loaded beans.
        val taskList: MutableList<SpaceDownloadTask> =
            RecDownloadManager.spaceTasks.toList()
                .filter { task: SpaceDownloadTask -> task.module == "space" }
                .toMutableList()

        // A bean with a matching task takes its state from it: running is 1, finished is -1,
        // otherwise 0, with progress from task.status. Beans without a task keep their own fields.
        for (bean in result.mediaList) {

            val iterator: Iterator<SpaceDownloadTask> = taskList.iterator()
            while (iterator.hasNext()) {
                val task: SpaceDownloadTask = iterator.next()
                if (bean.uniqid == task.fileBean.uniqid) {
                    if (task.running) {
                        bean.downloadStatus = 1
                    } else if (task.isFinished) {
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

        // More pages are allowed only while fewer than total_count rows are loaded and this page
        // was non-empty. An empty page ends paging even if the count is short.
        if (fragment.items.size < result.total_count && result.mediaList.isNotEmpty()) {
            fragment.adapter?.loadMoreEnd(false)
        } else {
            fragment.adapter?.loadMoreEnd(true)
        }
        fragment.adapter?.loadMoreComplete()
    }

    override fun onPermissionDenied() {
        val activity = target as NewQuaveRioActivity
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.permiss_confuse_again_phoro), false)
    }

    override fun onVolumeChanged(volumeBar: TickSeekBar) {

        Log.d("TTSAudioSettingDialog", "bgVolumeSeekBar progress: " + volumeBar.progress)
        (target as TtsAudioSettingDialog).presenter?.let { presenter ->
            val bgMusicVolume = volumeBar.progress
            val fragment = presenter.fragment
            // Clears the selected speaker and records the action before storing the new volume.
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
        // Stops both the refresh and load-more indicators so the list can be refreshed again after
        // a failure.
        val fragment = target as PolishListFragment
        fragment.binding.chatSwipeRefreshLayout.setRefreshing(false)
        fragment.adapter?.loadMoreComplete()
    }


    override fun showReferenceImagePicker() {
        val activity = target as NewQuaveRioActivity
        val referenceImages = activity.referenceImages
        // At most 4 reference images are allowed. The picker is capped at the remaining slots, for
        // example 1 held image gives maxCount 3.
        if (referenceImages.size >= 4) {
            app.util.ToastUtils.showShort(activity.getString(R.string.key_new_video_replica_reference_limit_tips))
            return
        }
        // The tag check stops a second picker opening while one is already shown.
        if (activity.supportFragmentManager
                .findFragmentByTag("NewQuaveRioReferenceImageDialog") != null
        ) {
            return
        }
        val args = Bundle()
        val mediaImportDialog = MediaImportDialog()
        mediaImportDialog.setArguments(args)


        mediaImportDialog.isMultiSelect = true
        mediaImportDialog.singleMode = true
        mediaImportDialog.maxCount = 4 - referenceImages.size
        mediaImportDialog.onCancel = ReplicaLimitAction(mediaImportDialog, 1)
        mediaImportDialog.onConfirm = activity::addReferenceImages
        mediaImportDialog.show(
            activity.supportFragmentManager,
            "NewQuaveRioReferenceImageDialog"
        )
    }

    /**
     * With null settings, a task completed with null is returned and no reports are sent.
     * Otherwise the event is recorded and reports are sent, and the result completes when both
     * tasks do.
     */
    override fun then(settings: AppSettingsData?): Task<Void?> {
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult<Void?>(null)
        }
        val controller = (target as CrashlyticsHolder).controller
        val tasks = arrayOf(
            CrashlyticsController.recordEvent(controller),
            controller.reportSender.send(controller.worker.executor, null)
        )
        return Tasks.whenAll(*tasks)
    }


}
