// Kinds 0, 2, 3, 6, 8 and 23 of app.textvideo.CallbackDispatcher, moved here verbatim. No file
// of the app constructs these kinds, nor uses the one-argument (CompletionLatch) constructor or
// signalCompletion, also moved here; (callers pass 5, 7, 10, 11, 12, 16, 17, 19, 21, 24, 25, 26 and 27).
// Kinds 5 (FileManager.fetchFileDetail) and 16 (textspeech.MultiCallback) are back in the class.
// The imports are those of the original file. This file is not compiled and stays out of the build.
package app.textvideo

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.HandlerThread
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.SeekParameters
import app.account2.ActionRunnable
import ralmevex.AIVideoViewModel
import app.analytics.Analytics
import app.api.SubtitlesApi
import app.callback.VideoEditCallback
import app.captions.CaptionsCallback
import app.common.BundleHelper
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.VipEntryTracker
import app.common.VipManager
import app.dance.choose.ChooseDanceStyleAction as ChoosePhotoCallback
import app.dialog.SpaceNotEnoughDialog
import app.dialogaction.PointsDialogListener
import app.dialogbuilder.SpaceDialogFactory
import app.dialogfactory.PointsDialogFactory
import app.history.SubtitleHistoryFragment
import app.http.ChooseTermCallback
import app.http.ConfirmCallback
import app.http.HttpCallback
import app.loading.LoadingDialogHelper
import app.membership.VipTimerPresenter
import app.note.AiNoteDialog
import app.permission.PermissionCallback
import app.points.PointsViewModel
import app.refresh.HistoryRefreshTask
import app.seekbar.SeekBarListener
import app.speechtext.TranslateLanguageFragment
import app.sync.CompletionLatch
import app.tasks.TaskResultCallback
import app.timer.UploadTimer
import app.upload.FileUploadTask
import app.upload.SpeechTaskManager
import app.util.ToastUtils
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityChooseDanceStyleBinding
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditBinding
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditMoreBinding
import com.melvovan.reccloud.databinding.DialogAiNoteBinding
import com.melvovan.reccloud.databinding.MineSeniorMembersFragmentBinding
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.captions.SubtitleProgressInfo
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.videolist.ResponseVideoEdit
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.mine.EditAccountActivity
import com.melvovan.reccloud.ui.page.mine.UnRegisterActivity
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer

// onFailure, kind 2
            2 -> {
                val fileUploadTask = target as FileUploadTask
                // The task's callback is told about the failure first, with 0 as its first
                // argument, and the error report follows.
                fileUploadTask.callback?.onFail(0, message, fileUploadTask.endpoint, status, code)
                fileUploadTask.reportRecognitionError(status, code, "\u6587\u4ef6\u4fee\u6539\u540d\u79f0\u5931\u8d25", message)
            }

// onFailure, kind 3
            3 -> {
                // A failure only logs; myPoints keeps its last value.
                Logger.e("AIVideoViewModel", "Load points failed: status=$status, code=$code, message=$message")
            }

// onFailure, kind 6
            6 -> {
                (target as VideoEditCallback).onFailure(status, code, message)
                // The loading dialog stays up until the edit callback has handled the failure.
                LoadingDialogHelper.dismiss()
            }

// onConfirm, kind 23
            // Local login state is cleared before any upload is cancelled.
            23 -> {
                LoginManager.clearUserInfo()
                VipManager.handleLogoutSuccess()

                val taskList = FileUploadTaskManager.allTasks
                val size = taskList.size
                var index = 0
                // The size is read once before the loop, so the list must not change while it
                // runs.
                while (index < size) {
                    val fileTask = taskList[index]
                    index++
                    if (FileUploadTaskManager.observer != null) {
                        fileTask.cancel()
                    }
                }
                taskList.clear()

                // The upload timer is stopped after the task list is emptied.
                UploadTimer.stop()
                // The upload status reset runs on the manager's own scope, off this callback.
                FileUploadTaskManager.scope.launch { FileUploadTaskManager.resetUploadStatus() }

                val editAccountActivity = target as EditAccountActivity
                // The loading dialog is dismissed before the activity finishes.
                editAccountActivity.loadingDialog?.dismiss()
                editAccountActivity.finish()
            }

// onPermissionNeverAsk, kind 8
            8 -> {
                val recActivity = target as RecActivity
                // After "never ask again", only a tip is shown and the permission check is not run
                // again.
                ToastUtils.showOnMainThread(recActivity, recActivity.getString(R.string.permiss_confuse_again_note), false)
            }

// onPermissionDenied, kind 8
            8 -> {
                // A denial goes through the same afterPermissionCheck call as a grant, so that
                // method decides what happens next.
                RecActivity.afterPermissionCheck(target as RecActivity)
            }

// onSuccess, kind 0
            0 -> {
                val timbre = event as ResponseTimbre
                // The items are copied into a new list before being handed to the dialog. Nothing
                // is stored if the dialog is not open.
                val list = ArrayList(timbre.items)
                val voiceDialog = (target as TextLongVideoDetailActivity).voiceDialog
                // With no dialog open, the fetched voices are dropped.
                if (voiceDialog != null) {
                    voiceDialog.timbres = list
                }
            }

// onSuccess, kind 2
            2 -> {
                val fileUploadTask = target as FileUploadTask
                // Progress is reported as complete before success. The result is saved before the
                // next upload starts.
                fileUploadTask.callback?.onProgress(1.0f)
                // Success is reported with the task's endpoint.
                fileUploadTask.callback?.onSuccess(fileUploadTask.endpoint)
                fileUploadTask.saveUploadResult(fileUploadTask.uploadInfo)
                // The next upload starts only after this task's result has been saved.
                fileUploadTask.uploadNext()
            }

// onSuccess, kind 3
            3 -> {
                val info = event as UserRecCloudInfo
                // The shown points total is bonus plus permanent points.
                val permanent = info.points.permanent
                (target as AIVideoViewModel).myPoints = info.points.bonus + permanent
            }

// onSuccess, kind 6
            6 -> {
                val edit = event as ResponseVideoEdit
                (target as VideoEditCallback).onSuccess(edit)
                // The loading dialog is dismissed after the edit callback has received the result.
                LoadingDialogHelper.dismiss()
            }

// onPermissionGranted, kind 8
            8 -> {
                RecActivity.afterPermissionCheck(target as RecActivity)
            }

// one-argument constructor and signalCompletion (CompletionLatch; no caller)
    /**
     * Every kind except 20 starts with a fresh CompletionLatch, so signalCompletion can only be
     * used on those kinds. Other callers replace target through the two-argument constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        // Kind 20 leaves target unchanged here.
        if (kind != 20) {
            this.target = CompletionLatch()
        }
    }


    /**
     * Completion happens once. Repeat calls do nothing, and waiters are woken while the lock is
     * held.
     */
    fun signalCompletion() {
        // For kind 20, target is not a CompletionLatch, so this cast fails.
        val latch = target as CompletionLatch
        synchronized(latch.lock) {
            if (!latch.done) {
                latch.done = true
                (latch.lock as Object).notifyAll()
                // onComplete runs while the lock is held, so it must not wait on anything that
                // needs this lock.
                latch.onComplete()
            }
        }
    }


// seek-bar listener methods (app.seekbar.SeekBarListener, which exists nowhere; no file uses a
// CallbackDispatcher as a seek-bar listener, and no caller passes a QuaveNiaEditActivity)
    override fun onSeekProgressChanged(bar: RecSeekBar, progress: Int) {
        val activity = target as QuaveNiaEditActivity
        // isScrubbing is set before the seek, so code that checks it sees the drag already in
        // progress.
        activity.isScrubbing = true
        (activity.binding as ActivityQuaveNiaEditBinding).tvCurrentTime.text = QuaveNiaEditActivity.formatTime(progress)
        activity.seekTo(bar.progress)
        (activity.binding as ActivityQuaveNiaEditBinding).recVideoTimeLine.setCurrentTime(activity.playPosition.toInt())
        // The player position is read back after the seek and is not taken from the bar. Later
        // updates then follow where the player actually landed.
        activity.playPosition = activity.mExoPlayer.currentPosition
        // Play state is refreshed with false after every drag step.
        activity.updatePlayState(false)
        // Controls stay visible while dragging. onSeekStop schedules the auto-hide again.
        activity.handler.removeCallbacks(activity.hideControlsRunnable)
    }

    override fun onSeekStart(bar: RecSeekBar) {
        val activity = target as QuaveNiaEditActivity
        // CLOSEST_SYNC keeps seeks cheap while dragging. onSeekStop restores EXACT for the final
        // position.
        activity.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        // Progress updates are paused while dragging so they do not overwrite the scrubbed
        // position. onSeekStop posts them again.
        activity.handler.removeCallbacks(activity.progressRunnable)
    }

    override fun onSeekStop(bar: RecSeekBar) {
        val activity = target as QuaveNiaEditActivity
        // isScrubbing is cleared before the final seek.
        activity.isScrubbing = false
        // EXACT is set before the final seek, so that seek lands on the exact position.
        activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)
        // Progress 0 restarts playback rather than seeking to the start.
        if (bar.progress == 0) {
            activity.restartPlayback()
        } else {
            activity.seekTo(bar.progress)
            // The position is read back from the player after the seek, as during the drag.
            activity.playPosition = activity.mExoPlayer.currentPosition
            (activity.binding as ActivityQuaveNiaEditBinding).recVideoTimeLine.setCurrentTime(activity.playPosition.toInt())
        }
        activity.updatePlayState(false)
        val handler = activity.handler
        // Progress updates resume at once, and the controls hide 3 seconds after the drag ends.
        handler.postDelayed(activity.progressRunnable, 0L)
        // The 3000 ms auto-hide starts only when the drag ends.
        handler.postDelayed(activity.hideControlsRunnable, 3000L)
    }
