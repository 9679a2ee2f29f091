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
import callbacks.MediaListCallback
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

/*
 * 多个小型回调实现合并在同一个类里，由 `kind` 决定当前调用属于哪一个，
 * `target` 为对应的接收对象。
 */
class ListenerAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ResultCallback<Any?>, CloseListener, UploadCallback, CloseableCallback, SeekBarListener,
    OnApplyWindowInsetsListener, GradientSeekBarListener, DialogActionListener, ControlListener {

    /**
     * The no-argument form binds kind 3 to ApiService; kind 3 has no branch of its own, so onError
     * and onSuccess fall to their else arms, which cast target to FilePlayerActivity.
     */
    constructor() : this(3, ApiService)

    /**
     * Dispatch on kind; any kind not listed falls to the else arm, which casts target to
     * FilePlayerActivity and throws ClassCastException if target is anything else.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            0 -> {}
            1 -> (target as SubtitleRequest).reportError(code, "get_subtitles", message)
            5 -> (target as MediaListCallback).onFail(code, message)
            // The media-info callback receives a fixed -29 as its first argument, with the server
            // code passed second.
            6 -> (target as MediaInfoCallback).onError(-29, code, message)
            7 -> {}
            10 -> {}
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
            // On failure the history is replaced with an empty list rather than left stale, so
            // observers always get a value.
            12 -> (target as HistoryViewModel).historyList.setValue(ArrayList())
            14 -> {}
            20 -> {
                val aiVideoSolutionViewModel2 = target as AiVideoSolutionViewModel
                // postValue is used because this callback may arrive off the main thread; loading
                // is cleared before the error fields are set.
                aiVideoSolutionViewModel2.isLoading.postValue(false)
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
            22 -> ToastUtil.showError((target as SpaceFilesFragment).requireActivity(), code, subCode)
            23 -> {
                val studentBeanCouponActivity = target as StudentBeanCouponActivity
                studentBeanCouponActivity.hideBaseLoadingDialog()
                ToastUtil.showError(studentBeanCouponActivity, code, subCode)
            }
            24 -> {
                // Kind 24 logs, shows the raw server message to the user, then lets the helper
                // restore its own state.
                val tAG = (target as MessageDeleteHelper).TAG
                Logger.d(tAG, "删除消息失败: $message")
                ToastUtil.show((target as MessageDeleteHelper).context, "删除失败: $message", false)
                (target as MessageDeleteHelper).onDeleteFailed()
            }
            // State.error takes the sub code first and the main code second here, the reverse of
            // the onError parameter order.
            28 -> {
                (target as TranslationViewModel).languageUpdateState.postValue(
                    State.error(
                        subCode,
                        code,
                        message
                    )
                )
            }
            else -> ToastUtil.showError(target as FilePlayerActivity, code, null)
        }
    }

    /**
     * t is cast to a different type per kind; a result of the wrong type throws ClassCastException
     * instead of being ignored.
     */
    override fun onSuccess(t: Any?) {
        when (kind) {
            0 -> {
                val timbre = t as ResponseTimbre
                val list = ArrayList<TimbreItem>()
                val items = timbre.items
                // A null item list from the server becomes an empty list, so the adapter always
                // receives a non-null list.
                list.addAll(items ?: ArrayList())
                val timbreAdapter = (target as TextLongVideoScenesActivity).timbreAdapter
                if (timbreAdapter != null) {
                    timbreAdapter.timbreList = list
                }
            }
            1 -> {
                val list = t as List<*>
                val request = target as SubtitleRequest
                val activity = request.owner as FilePlayerActivity
                val extra = request.extra as String
                // The subtitle list is handed to a deferred action run only after FeatureGate
                // check 3 passes.
                FeatureGate.check(activity, 3, DeferredAction(activity, extra, 11, list))
            }
            5 -> {
                val list = t as ResponseAIFileList
                val fileList = ArrayList<FileBean>()
                // With total_count of 0 the items are not read at all and an empty media list is
                // still delivered.
                if (list.total_count > 0L) {
                    for (bean in list.items) {
                        val duration = bean.duration
                        val size = bean.size
                        val cover = bean.cover
                        val uniqid = bean.uniqid
                        val title = bean.title
                        // Escaped ampersands in the cover URL are turned back into '&' before the
                        // URL is stored.
                        val coverUrl = ll.u_2.O(cover, "\\u0026", "&", false)
                        val type = bean.type
                        val url = bean.url
                        val ext = bean.ext
                        fileList.add(
                            FileBean(
                                uniqid, title, duration, size, coverUrl, 0, "", type, 1, 1L, url, 0,
                                ext = ext
                            )
                        )
                    }
                }
                val response = MediaListResponse()
                response.total_count = list.total_count
                response.mediaList = fileList
                (target as MediaListCallback).onMediaList(response)
            }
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
            7 -> {
                val info = t as UserRecCloudInfo
                // Total points are bonus plus permanent, e.g. bonus 30 and permanent 70 give 100.
                val permanent = info.points.permanent
                (target as PointsHolder).totalPoints = info.points.bonus + permanent
            }
            10 -> {
                val response = t as TextSpeechHistoryListResponse
                val items = response.items ?: ArrayList()
                val fragment = target as TextSpeechHistoryListFragment
                val allList = fragment.allList
                // index tracks the position in allList so the matched entry can be replaced in
                // place during iteration.
                var index = 0
                for (mul in allList) {
                    for (mul1 in items) {
                        if (mul.task_id == mul1.task_id) {
                            val localProgress = allList[index].localProgress
                            // Local progress advances by a random 0–19 and is capped at 95, e.g.
                            // 90 + 12 = 102 becomes 95; only a server progress of 100 or more
                            // shows 100.
                            var newProgress = Random.nextInt(0, 20) + localProgress
                            if (newProgress > 95) {
                                newProgress = 95
                            }
                            mul1.localProgress = newProgress
                            // The server item replaces the local one, carrying over the advanced
                            // local progress.
                            allList[index] = mul1
                            if (mul1.progress >= 100) {
                                allList[index].localProgress = 100
                            }
                        }
                    }
                    index++
                }
                val pendingList = fragment.pendingList
                var pendingIndex = 0
                for (mul in pendingList) {
                    for (mul1 in items) {
                        if (mul.task_id == mul1.task_id) {
                            // Pending entries are also replaced by the fresh server copies so the
                            // state checks below see current values.
                            pendingList[pendingIndex] = mul1
                        }
                    }
                    pendingIndex++
                }
                fragment.adapter?.notifyDataSetChanged()
                val iterator = pendingList.iterator()
                while (iterator.hasNext()) {
                    val mul = iterator.next()
                    // Only entries in state 1 or below are handled: below 1 is failed, exactly 1
                    // is queried again; others stay pending.
                    if (mul.state != 1 && mul.state >= 1) {
                        continue
                    }
                    if (mul.state < 1) {
                        TextSpeechHistoryListFragment.onTaskFailed(mul)
                    } else {
                        TaskStatusQuery.query(mul.task_id, TaskCallback(mul, 3), fragment)
                    }
                    // Both failed and re-queried tasks leave the pending list, so each is handled
                    // once per refresh.
                    iterator.remove()
                }
                // The timer stops once nothing is pending and is created only when none exists, so
                // at most one timer runs.
                if (pendingList.isEmpty()) {
                    fragment.timer?.cancel()
                    fragment.timer = null
                } else if (fragment.timer == null) {
                    // 仍有未完成的任务时每 5 秒刷新一次
                    val timer = Timer()
                    fragment.timer = timer
                    // First refresh fires immediately, then every 5000 ms.
                    timer.schedule(RefreshTask(fragment, 5), 0L, 5000L)
                }
            }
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
                    activity.initPlayer(duration, url)
                    activity.binding.recVideoTimeLine.setData(activity.subtitleList)
                    activity.loadSubtitles()
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.home_st_ai_content_tips_erro_2), false)
                    activity.finish()
                }
            }
            12 -> {
                val list = t as List<*>
                (target as HistoryViewModel).historyList.setValue(list.toMutableList())
            }
            14 -> {
                val info = t as UserRecCloudInfo
                val permanent = info.points.permanent
                val total = info.points.bonus + permanent
                (target as BuyPointsDialog).binding.tvComputingNum.text = total.toString()
            }
            20 -> {
                val common = t as ResponseTVTaskIdCommon
                val aiVideoSolutionViewModel = target as AiVideoSolutionViewModel
                aiVideoSolutionViewModel.isLoading.postValue(false)
                // Success forces progress to 100 even when prohibited words are reported below.
                aiVideoSolutionViewModel.progress.postValue(100.0f)
                aiVideoSolutionViewModel.taskId.postValue(common.task_id)
                aiVideoSolutionViewModel.taskResult.postValue(common)
                val prohibitedWords = common.prohibited_words
                // A non-empty prohibited-words list turns the success into a TEXT_INVALID error
                // with code -16.
                if (prohibitedWords != null && !prohibitedWords.isEmpty()) {
                    aiVideoSolutionViewModel.errorCode.postValue(-16)
                    aiVideoSolutionViewModel.errorMessage.postValue("Sensitive Text")
                    aiVideoSolutionViewModel.errorType.postValue(TaskErrorType.TEXT_INVALID)
                }
            }
            22 -> {
                t as Boolean
                val fragment = target as SpaceFilesFragment
                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.space_home_del), false)
                fragment.reload()
            }
            23 -> {
                val check = t as ResponseCouponCheck
                val activity = target as StudentBeanCouponActivity
                activity.hideBaseLoadingDialog()
                // Only status 1 proceeds to payment; any other status shows the
                // invalid-discount-code toast.
                if (check.status == 1) {
                    val goodsData = activity.goodsData
                    if (goodsData != null) {
                        activity.isChecking = false
                        // Payment starts only if both goods data and a logged-in user exist;
                        // otherwise the callback does nothing after hiding the dialog.
                        val value = UserManager.userInfo.value
                        if (value != null) {
                            val launcher = PaymentLauncher(activity)
                            val apiToken = value.api_token
                            val goodsId = goodsData.goodsId
                            // A missing user id is passed as an empty string.
                            val userId = value.user?.user_id ?: ""
                            launcher.startPay(apiToken, goodsId, userId, goodsData.isSubscribe == 1)
                        }
                    }
                } else {
                    ToastUtil.show(activity, activity.getString(R.string.key_error_discount_code), false)
                }
            }
            24 -> {
                t as Boolean
                val helper = target as MessageDeleteHelper
                Logger.d(helper.TAG, "删除消息成功")
                helper.onDeleteSuccess()
            }
            28 -> {
                val booleanValue = t as Boolean
                val viewModel = target as TranslationViewModel
                if (booleanValue) {
                    viewModel.languageUpdateState.postValue(State.success())
                } else {
                    viewModel.languageUpdateState.postValue(State.error(3, -1, "Update translation language failed"))
                }
            }
            else -> {
                // The else arm ignores the boolean's value and always clears subtitles and resets
                // the language button.
                t as Boolean
                val activity = target as FilePlayerActivity
                activity.subtitleList.clear()
                activity.langPopup?.dismiss()
                activity.binding.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_close)
                activity.binding.includeLandBottom.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_close)
                activity.binding.llText.visibility = View.GONE
            }
        }
    }

    override fun onUploadError(code: Int, uniqid: String, message: String?, errorCode: Int, subCode: Int) {
        val uploader = target as FileUploader
        // The listener receives the raw message; notifyFailure also gets a fixed description.
        uploader.listener?.onFailed(0, message, uniqid, errorCode, subCode)
        uploader.notifyFailure(errorCode, subCode, "文件上传失败", message)
    }

    override fun onUploadComplete(data: PutVideoData?, filaPath: String, index: Int) {
        val uploader = target as FileUploader
        // Upload completion reports 95%; the rest waits for file creation.
        uploader.listener?.onProgress(0.95f)
        val fileBean = uploader.fileBean
        // An empty title is filled from the uploaded file's name.
        if (fileBean.title.length == 0) {
            val name = File(filaPath).name
            fileBean.title = ll.n.x0(name)
        }
        val aliUniqidTemp = fileBean.aliUniqidTemp
        // A null temporary id is sent as an empty string.
        CloudFileApi.createFile(null, aliUniqidTemp ?: "", ll.n.x0(fileBean.title), TaskCallbacks(uploader, 2))
    }

    override fun close() {}

    override fun onProgressChanged(seekBar: RecSeekBar?, progress: Int) {
        val quaveNiaEditMoreActivity2 = target as QuaveNiaEditMoreActivity
        // Marked as dragging so playback progress updates do not fight the user.
        quaveNiaEditMoreActivity2.isDragging = true
        val quaveNiaEditMoreBinding = quaveNiaEditMoreActivity2.binding
        quaveNiaEditMoreBinding.tvCurrentTime.text =
            QuaveNiaEditMoreActivity.formatTime(progress)
        // The seek uses the bar's current value; seekBar must not be null or this throws.
        quaveNiaEditMoreActivity2.seekToProgress(seekBar!!.progress)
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
        audioRecordResultActivity2.mExoPlayer.seekTo(gradient!!.progress)
        audioRecordResultActivity2.handler.postDelayed(audioRecordResultActivity2.progressRunnable, 0L)
    }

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
        val insetsListener: t7.f? = bottomSheetDialog.h
        if (insetsListener != null) {
            bottomSheetDialog.a.c0.remove(insetsListener)
        }
        // Null insets just clear the old listener and are returned unchanged.
        if (insets != null) {
            val insetsListener2 = t7.f(bottomSheetDialog.d, insets)
            bottomSheetDialog.h = insetsListener2
            insetsListener2.e(bottomSheetDialog.getWindow())
            val bottomSheetBehavior: BottomSheetBehavior<*> = bottomSheetDialog.a
            // The contains check avoids adding the same listener twice.
            if (!bottomSheetBehavior.c0.contains(insetsListener2)) {
                bottomSheetBehavior.c0.add(insetsListener2)
            }
        }
        return insets
    }

    override fun clearSpecialChars() {
        when (kind) {
            // Only kind 19 reacts; for other kinds this call does nothing.
            19 -> CustomBraraRelActivity.deleteSymbols(
                target as CustomBraraRelActivity,
                arrayListOf("*")
            )
        }
    }

    override fun requestStoragePermission() {
        val recActivity2 = target as RecActivity
        FeatureGate.check(recActivity2, 7, TaskCallbacks(recActivity2, 8))
    }

    override fun onTrigger(value: Any?) {
        when (kind) {
            19 -> {
                val customBraraRelActivity = target as CustomBraraRelActivity
                // Every '*' is removed from the text, and the cursor is put at the end of the
                // result.
                val text = ll.u_2.O(
                    customBraraRelActivity.binding.edContent.text.toString(),
                    "*", "", false
                )
                customBraraRelActivity.binding.edContent.setText(text)
                customBraraRelActivity.binding.edContent.setSelection(text.length)
                customBraraRelActivity.updateInputState()
            }

            else -> {
                val n2 = target as AudioSummaryFragment
                n2.viewModel.showProgress.setValue(true)
                n2.binding.llAiTips.visibility = View.GONE
                n2.binding.llTips.visibility = View.GONE
                n2.binding.llProgress.visibility = View.VISIBLE
                n2.binding.llWrite.visibility = View.GONE
                // The stop flag is reset before the new request so it is not cancelled at once.
                n2.stopFlag.set(false)
                n2.isEditable = false
                n2.viewModel.editable.setValue(n2.isEditable)
                n2.binding.edContent.text.clear()
                n2.speechTextInfo.summaryType
                val callback = n2.summaryCallback
                // The summary is requested only when both a callback and a task id exist;
                // otherwise the UI stays in progress mode.
                if (callback != null) {
                    val taskId = n2.speechTextInfo.taskId
                    if (taskId != null) {
                        val summaryType = n2.speechTextInfo.summaryType
                        SummaryApi.requestSummary(
                            taskId,
                            summaryType,
                            0,
                            callback,
                            n2.stopFlag
                        )
                    }
                }
            }
        }
    }
}
