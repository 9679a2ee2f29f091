// Kinds 1, 6, 11, 12, 14 and 20 (and the no-argument kind-3 constructor) of app.textvideo.ListenerAdapter (onError / onSuccess branches),
// moved here verbatim. No file importing app.textvideo.ListenerAdapter constructs these kinds
// (callers pass 0, 2, 4, 5, 7, 8, 10, 21, 22, 23, 24, 26, 28, 29 and the one-argument form).
// Also moved: the seek-bar, gradient seek-bar, permission-prompt, close and window-insets listener
// methods (the last one is Material BottomSheetDialog internals, t7.g); no file uses a
// ListenerAdapter as one of those listeners, and the interfaces they implemented exist nowhere.
// The imports are those of the original file. This file is not compiled and stays out of the build.
package app.textvideo

import actions.DeferredAction
import aivideo.AiVideoSolutionViewModel
import aivideo.TaskErrorType
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.SeekParameters
import api.ApiService
import api.SummaryApi
import callbacks.CloseListener
import callbacks.CloseableCallback
import callbacks.GradientSeekBarListener
import callbacks.MediaInfoCallback
import callbacks.ListCallback as MediaListCallback
import callbacks.ResultCallback
import callbacks.UploadCallback
import camera.ImCameraFragment
import camera.ImCameraPermissionCallback
import cloud.CloudFileApi
import com.pelnemex.common.logger.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.http.data.ResponseCouponCheck
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListResponse
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.melvovan.reccloud.http.data.videolist.ResponseAIFileList
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBar
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient
import com.zhy.http.okhttp.model.State
import controls.ControlListener
import controls.SeekBarListener
import dialogs.DialogActionListener
import history.HistoryViewModel
import manager.FeatureGate
import manager.UserManager
import message.MessageDeleteHelper
import pay.PaymentLauncher
import points.PointsHolder
import requests.SubtitleRequest
import sheets.BuyPointsDialog
import space.SpaceFilesFragment
import speechtext.AudioSummaryFragment
import speechtext.TranslationViewModel
import tasks.TaskCallback
import timers.RefreshTask
import upload.FileUploader
import upload.TaskStatusQuery
import utils.ToastUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.random.Random

// onError, kind 1
            1 -> (target as SubtitleRequest).reportError(code, "get_subtitles", message)

// onError, kind 6
            // The media-info callback receives a fixed -29 as its first argument, with the server
            // code passed second.
            6 -> (target as MediaInfoCallback).onError(-29, code, message)

// onError, kind 11
            11 -> {
                val velvoRioEditMulActivity = target as VelvoRioEditMulActivity
                ToastUtil.show(
                    velvoRioEditMulActivity,
                    velvoRioEditMulActivity.getString(R.string.home_st_ai_content_tips_erro_2),
                    false
                )
                // Kind 11 treats a failed media-info load like an empty one in onSuccess: show the
                // same toast and close the editor.
                velvoRioEditMulActivity.finish()
            }

// onError, kind 12
            // On failure the history is replaced with an empty list rather than left stale, so
            // observers always get a value.
            12 -> (target as HistoryViewModel).historyList.setValue(ArrayList())

// onError, kind 20
            20 -> {
                val aiVideoSolutionViewModel2 = target as AiVideoSolutionViewModel
                // postValue is used because this callback may arrive off the main thread; loading
                // is cleared before the error fields are set.
                aiVideoSolutionViewModel2.isLoading.postValue(false)
                // errorCode and errorMessage are posted before errorType, so an errorType observer
                // runs after both have been posted.
                aiVideoSolutionViewModel2.errorCode.postValue(code)
                aiVideoSolutionViewModel2.errorMessage.postValue(message)
                // Only 19105 and 19463 have a specific error type; every other code, including
                // server-side ones, is reported as a network error.
                when (code) {
                    19105 -> aiVideoSolutionViewModel2.errorType.postValue(TaskErrorType.POINTS_NOT_ENOUGH)
                    19463 -> aiVideoSolutionViewModel2.errorType.postValue(TaskErrorType.IMG_INVALID)
                    else -> aiVideoSolutionViewModel2.errorType.postValue(TaskErrorType.NETWORK_ERROR)
                }
            }

// onSuccess, kind 1
            1 -> {
                // The element type is not checked; the list goes to the deferred action as it is.
                val list = t as List<*>
                val request = target as SubtitleRequest
                // The request's owner must be a FilePlayerActivity and its extra a String, or
                // these casts throw.
                val activity = request.owner as FilePlayerActivity
                val extra = request.extra as String
                // The subtitle list is handed to a deferred action run only after FeatureGate
                // check 3 passes.
                FeatureGate.check(activity, 3, DeferredAction(activity, extra, 11, list))
            }

// onSuccess, kind 6
            6 -> {
                val info = t as ResponseMediaInfo
                val currentTimeMillis = System.currentTimeMillis()
                val date = Date(currentTimeMillis)
                // The formatted date is computed and discarded; the result has no effect on the
                // callback.
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                (target as MediaInfoCallback).onMediaInfo(info)
                // The cloud file cache is refreshed after the callback, so the callback sees the
                // info before any refresh.
                CloudFileApi.refresh()
            }

// onSuccess, kind 11
            11 -> {
                val info = t as ResponseMediaInfo
                // Without any format there is no playable URL, so the editor shows an error and
                // closes.
                val empty = info.formats.isEmpty()
                val activity = target as VelvoRioEditMulActivity
                if (!empty) {
                    // Only the first format's URL is used.
                    val url = info.formats[0].url
                    val duration = info.duration
                    // The player is set up before the timeline gets the subtitle list and
                    // loadSubtitles runs.
                    activity.initPlayer(duration, url)
                    activity.binding.recVideoTimeLine.setData(activity.subtitleList)
                    activity.loadSubtitles()
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.home_st_ai_content_tips_erro_2), false)
                    activity.finish()
                }
            }

// onSuccess, kind 12
            12 -> {
                // toMutableList copies, so later changes to the history do not touch the list this
                // callback received.
                val list = t as List<*>
                (target as HistoryViewModel).historyList.setValue(list.toMutableList())
            }

// onSuccess, kind 14
            14 -> {
                val info = t as UserRecCloudInfo
                val permanent = info.points.permanent
                // Bonus and permanent points are shown as one number; for example 30 bonus and 120
                // permanent show 150.
                val total = info.points.bonus + permanent
                (target as BuyPointsDialog).binding.tvComputingNum.text = total.toString()
            }

// onSuccess, kind 20
            20 -> {
                val common = t as ResponseTVTaskIdCommon
                val aiVideoSolutionViewModel = target as AiVideoSolutionViewModel
                aiVideoSolutionViewModel.isLoading.postValue(false)
                // Success forces progress to 100 even when prohibited words are reported below.
                aiVideoSolutionViewModel.progress.postValue(100.0f)
                // The task id is posted on its own and again inside taskResult.
                aiVideoSolutionViewModel.taskId.postValue(common.task_id)
                aiVideoSolutionViewModel.taskResult.postValue(common)
                val prohibitedWords = common.prohibited_words
                // A non-empty prohibited-words list turns the success into a TEXT_INVALID error
                // with code -16.
                if (prohibitedWords != null && !prohibitedWords.isEmpty()) {
                    // -16 is fixed here rather than taken from the response.
                    aiVideoSolutionViewModel.errorCode.postValue(-16)
                    aiVideoSolutionViewModel.errorMessage.postValue("Sensitive Text")
                    aiVideoSolutionViewModel.errorType.postValue(TaskErrorType.TEXT_INVALID)
                }
            }

// constructor, kind 3 (no file calls ListenerAdapter() without arguments)
    /**
     * The no-argument form binds kind 3 to ApiService; kind 3 has no branch of its own, so onError
     * and onSuccess fall to their else arms, which cast target to FilePlayerActivity.
     */
    constructor() : this(3, ApiService)

// listener methods (interfaces CloseableCallback, controls.SeekBarListener, GradientSeekBarListener,
// DialogActionListener, OnApplyWindowInsetsListener)
    override fun onProgressChanged(seekBar: RecSeekBar?, progress: Int) {
        val quaveNiaEditMoreActivity2 = target as QuaveNiaEditMoreActivity
        // Marked as dragging so playback progress updates do not fight the user.
        quaveNiaEditMoreActivity2.isDragging = true
        val quaveNiaEditMoreBinding = quaveNiaEditMoreActivity2.binding
        quaveNiaEditMoreBinding.tvCurrentTime.text =
            QuaveNiaEditMoreActivity.formatTime(progress)
        // The seek uses the bar's current value; seekBar must not be null or this throws.
        quaveNiaEditMoreActivity2.seekToProgress(seekBar!!.progress)
        // The position is read back from the player after the seek, not derived from progress.
        quaveNiaEditMoreActivity2.currentPosition = quaveNiaEditMoreActivity2.mExoPlayer.currentPosition
        quaveNiaEditMoreActivity2.setPlayState(false)
        // Controls stay visible while dragging.
        quaveNiaEditMoreActivity2.handler.removeCallbacks(quaveNiaEditMoreActivity2.hideControlRunnable)
        quaveNiaEditMoreActivity2.binding.recVideoTimeLine.setCurrentTime(quaveNiaEditMoreActivity2.currentPosition.toInt())
    }

    override fun onTouchStart(seekBar: RecSeekBar?) {
        val quaveNiaEditMoreActivity3 = target as QuaveNiaEditMoreActivity
        // Closest-sync seeking during the drag trades precision for speed; onTouchEnd restores
        // exact seeking.
        quaveNiaEditMoreActivity3.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        // Progress updates stop while the finger is down; onTouchEnd posts the runnable again.
        quaveNiaEditMoreActivity3.handler.removeCallbacks(quaveNiaEditMoreActivity3.progressRunnable)
    }

    override fun onTouchEnd(seekBar: RecSeekBar?) {
        val quaveNiaEditMoreActivity = target as QuaveNiaEditMoreActivity
        quaveNiaEditMoreActivity.isDragging = false
        quaveNiaEditMoreActivity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)
        // A release at 0 restarts playback from the beginning instead of seeking.
        if (seekBar!!.progress == 0) {
            quaveNiaEditMoreActivity.playFromStart()
        } else {
            quaveNiaEditMoreActivity.seekToProgress(seekBar.progress)
            quaveNiaEditMoreActivity.currentPosition = quaveNiaEditMoreActivity.mExoPlayer.currentPosition
            quaveNiaEditMoreActivity.binding.recVideoTimeLine.setCurrentTime(
                quaveNiaEditMoreActivity.currentPosition.toInt()
            )
        }
        quaveNiaEditMoreActivity.setPlayState(false)
        // Progress updates resume at once and controls auto-hide after 3 seconds.
        quaveNiaEditMoreActivity.handler.postDelayed(quaveNiaEditMoreActivity.progressRunnable, 0L)
        quaveNiaEditMoreActivity.handler.postDelayed(quaveNiaEditMoreActivity.hideControlRunnable, 3000L)
    }

    /**
     * Closing needs no action for this adapter.
     */
    override fun onClose() {}

    override fun onGradientProgressChanged(gradient: RecSeekBarGradient?, progress: Int) {
        val audioRecordResultActivity3 = target as AudioRecordResultActivity
        // The player seeks to the reported progress, but the time label reads the bar's own value.
        audioRecordResultActivity3.mExoPlayer.seekTo(progress)
        audioRecordResultActivity3.binding.tvNowTime.text =
            AudioRecordResultActivity.formatTime(gradient!!.progress)
    }

    override fun onGradientTouchStart(gradient: RecSeekBarGradient?) {
        val audioRecordResultActivity = target as AudioRecordResultActivity
        // Progress updates pause during the drag so they do not move the bar under the finger.
        audioRecordResultActivity.handler.removeCallbacks(audioRecordResultActivity.progressRunnable)
    }

    override fun onGradientTouchEnd(gradient: RecSeekBarGradient?) {
        val audioRecordResultActivity2 = target as AudioRecordResultActivity
        // On release the player seeks to the bar's final value, then progress updates resume at
        // once.
        audioRecordResultActivity2.mExoPlayer.seekTo(gradient!!.progress)
        audioRecordResultActivity2.handler.postDelayed(audioRecordResultActivity2.progressRunnable, 0L)
    }

    /**
     * Done and idle need no action here.
     */
    override fun onDone() {}

    override fun onIdle() {}

    override fun onMicPermissionDenied() {
        val recActivity = target as RecActivity
        ToastUtil.show(recActivity, recActivity.getString(R.string.permiss_confuse_again_mic), false)
    }

    override fun onDeclined() {
        val recActivity = target as RecActivity
        ToastUtil.show(recActivity, recActivity.getString(R.string.question_no), false)
    }

    /**
     * The record permission request goes through FeatureGate check 6, with
     * ImCameraPermissionCallback as its follow-up.
     */
    override fun requestRecordPermission() {
        val imCameraFragment2 = target as ImCameraFragment
        FeatureGate.check(
            imCameraFragment2.requireActivity(),
            6,
            ImCameraPermissionCallback(imCameraFragment2)
        )
    }

    override fun onApplyWindowInsets(view: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? {
        // The previous insets listener is removed before a new one is added, so only one stays
        // registered.
        val bottomSheetDialog = target as t7.g
        // h holds the listener added by the previous call, if any.
        val insetsListener: t7.f? = bottomSheetDialog.h
        if (insetsListener != null) {
            bottomSheetDialog.a.c0.remove(insetsListener)
        }
        // Null insets just clear the old listener and are returned unchanged.
        if (insets != null) {
            val insetsListener2 = t7.f(bottomSheetDialog.d, insets)
            bottomSheetDialog.h = insetsListener2
            // The new listener is applied to the window before it is registered with the behavior.
            insetsListener2.e(bottomSheetDialog.getWindow())
            val bottomSheetBehavior: BottomSheetBehavior<*> = bottomSheetDialog.a
            // The contains check avoids adding the same listener twice.
            if (!bottomSheetBehavior.c0.contains(insetsListener2)) {
                bottomSheetBehavior.c0.add(insetsListener2)
            }
        }
        return insets
    }

    override fun requestStoragePermission() {
        val recActivity2 = target as RecActivity
        // Storage permission goes through FeatureGate check 7, followed by TaskCallbacks kind 8.
        FeatureGate.check(recActivity2, 7, TaskCallbacks(recActivity2, 8))
    }
