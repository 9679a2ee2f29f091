/*
 * Handles the clicks on the subtitle-removal screen, with one listener instance per button
 * selected by its action number. Most actions forward to the activity. Action 7 requests a
 * preview: it reuses a cached result when the box settings are unchanged, otherwise checks the
 * preview allowance and then either starts a preview or asks the user to confirm replacing one.
 * Action 8 submits the full removal task and starts the file upload, and action 11 toggles
 * playback.
 */
package app.dispatch4

import android.view.View
import app.auth2.AppConfig2
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.SubmitSubtitleRemoveTask
import app.callback.IntelligentCallback
import app.ui.BoxType
import app.util.ToastUtils
import app.quavenia.ui.WatermarkRemoveCompareDialog
import com.pelnemex.common.network.NetWorkUtil
import com.google.gson.Gson
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.SubtitleRemoveTask
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class SubtitleRemoveClickListener(val activity: SubtitleRemoveActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 ->  activity.hideGuides()
            1 ->  activity.addSelectionBox(BoxType.SUBTITLE)
            2 ->  activity.addSelectionBox(BoxType.WATERMARK)
            3 ->  activity.switchModel(true)
            4 ->  activity.switchModel(false)
            5 ->  WatermarkRemoveCompareDialog().show(activity.supportFragmentManager, "WatermarkRemoveCompare")
            6 -> handleClick6()
            7 -> handleClick7()
            8 -> handleClick8()
            // Actions 9 and 10 show the same remaining-points toast.
            9 -> ToastUtils.showRemainPoints(
                activity,
                activity.initialRemainingTime
            )

            10 -> ToastUtils.showRemainPoints(
                activity,
                activity.initialRemainingTime
            )

            11 -> handleClick11()
            else -> activity.hideGuides()
        }
    }

    private fun handleClick6() {
        // Closing the screen is blocked while a task is running.
        if (activity.isTaskStarted) return
        activity.finish()
    }

    private fun handleClick7() {
        if (activity.isTaskStarted) return
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtils.showStringResource(
                activity.applicationContext,
                R.string.toast_network_erro,
                false
            )
            return
        }
        val items = activity.removeItems
        if (items.isEmpty()) {
            ToastUtils.showOnMainThread(
                activity,
                activity.getString(R.string.key_remove_watermark_guide),
                false
            )
            return
        }
        // Mode flag followed by every box as "x,y,width,height,removeType;"
        val signature = buildString {
            // 1 marks the non-basic model and 0 the basic one, so the signature changes when the
            // model or any box changes. For example, one box at 10,20 of 300x40 with removeType 1
            // in basic mode gives "0|10,20,300,40,1;".
            append(if (!activity.isBasicModel) 1 else 0)
            append('|')
            for (item in items) {
                append(item.x)
                append(',')
                append(item.y)
                append(',')
                append(item.width)
                append(',')
                append(item.height)
                append(',')
                append(item.removeType)
                append(';')
            }
        }
        // A cached preview is reused only when its signature matches exactly and it has a
        // non-blank output URL. Otherwise the flow falls through to the allowance check.
        activity.previewDialog?.let { dialog ->
            if (dialog.signature == signature) {
                val detail = dialog.taskDetail
                if (!detail.outputUrl.isNullOrBlank()) {
                    activity.trackClick("preview", null)
                    activity.showComparePreview(detail)
                    return
                }
            }
        }
        // Remaining previews are limit minus used, with a missing equity counted as 0 and negative
        // results raised to 0. For example, limit 3 and used 3 gives 0, which shows the used-up
        // toast.
        val remaining = (activity.equity?.let { it.limit - it.used } ?: 0).coerceAtLeast(0)
        if (remaining <= 0) {
            activity.trackClick("previewLimit", null)
            ToastUtils.showOnMainThread(
                activity,
                activity.getString(
                    R.string.key_subtitle_remove_preview_used_up,
                    activity.equity?.limit.toString()
                ),
                false
            )
            return
        }
        activity.trackClick("preview", null)
        // An earlier preview for different settings would be replaced, so a choice dialog asks
        // first. Its callback carries the items and the new signature.
        if (activity.previewDialog != null) {
            val callback = androidx.room.b_2(activity, items, 3, signature)

            val dialog = AppConfig2.createChoiceDialog(
                activity.getString(R.string.key_subtitle_remove_preview_regenerate_title),
                "",
                activity.getString(R.string.key_subtitle_remove_preview_original),
                activity.getString(R.string.rec_try_again),
                true
            )
            dialog.setDialogChoiceCallback(IntelligentCallback(21, activity, callback))
            dialog.show(
                activity.supportFragmentManager,
                "SubtitleRemoveRegeneratePreview"
            )
            return
        }
        // With no earlier preview, the preview starts straight away.
        activity.startRemove(signature, items)
    }

    private fun handleClick8() {
        // Nothing is submitted while the selection box is missing or holds no boxes.
        if ((activity.selectionBox?.getBoxCount() ?: 0) <= 0) {
            return
        }
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtils.showStringResource(
                activity.applicationContext,
                R.string.toast_network_erro,
                false
            )
            return
        }
        val items = activity.removeItems
        if (items.isEmpty()) {
            ToastUtils.showOnMainThread(
                activity,
                activity.getString(R.string.key_remove_watermark_guide),
                false
            )
            return
        }
        val file = activity.localFileBean
        if (file == null) {
            ToastUtils.showOnMainThread(
                activity,
                activity.getString(R.string.home_st_ai_content_tips_erro_2),
                false
            )
            return
        }
        file.fileTaskType = 4
        activity.skipCancelTask = true
        activity.trackClick("startRemove", items)
        val videoViewModel = activity.videoViewModel
        val modelType =
            if (activity.isBasicModel) 0 else 1
        // The view model now follows this file's id, and clearing previewState drops any earlier
        // pending settings.
        videoViewModel.taskId = file.id
        videoViewModel.previewState = null
        file.fileTaskType = 4
        val userId = LoginManager.getUserInfo()?.user?.user_id.orEmpty()
        val removeTask = SubtitleRemoveTask(
            userId = userId,
            fileId = file.id,
            removeModelType = modelType,
            removeItems = Gson().toJson(items)
        )
        file.createTask = 1
        file.fileTaskType = 4
        // runBlocking waits on the IO dispatcher until SubmitSubtitleRemoveTask finishes, and only
        // then is the file record updated and the upload started.
        runBlocking(Dispatchers.IO, SubmitSubtitleRemoveTask(removeTask))
        FileUploadTaskManager.updateFile(file)
        // The task in the upload manager whose local file has this id gets the same flags on its
        // localFile. If no task matches, nothing changes.
        val fileUploadTask = FileUploadTaskManager.tasks.firstOrNull {
            it.localFile.id == file.id
        }
        if (fileUploadTask != null) {
            val updatedFile = fileUploadTask.localFile
            updatedFile.createTask = 1
            updatedFile.fileTaskType = 4
        }
        // Progress is reset to idle before the upload runs, and a loading dialog is shown after it
        // is queued.
        videoViewModel.progressLiveData.setValue(IdleState.IDLE)
        FileUploadTaskManager.runFileUploadTask(file)
        activity.showLoadingDialog(true)
    }

    private fun handleClick11() {
        // Pausing goes through activity.pausePlayer, while resuming calls play directly and
        // switches the button to the pause icon.
        if (activity.exoPlayer.isPlaying) {
            activity.pausePlayer()
        } else {
            activity.exoPlayer.play()
            activity.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
        }
    }
}
