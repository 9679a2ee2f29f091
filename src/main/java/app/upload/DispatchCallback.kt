package app.upload

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.SeekParameters

import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AIFunName
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.SpeechTextAnswer
import com.melvovan.reccloud.databinding.ActivitySpeechTextChooseTypeBinding
import com.melvovan.reccloud.http.data.ResponseVideoExamples
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.melvovan.reccloud.http.data.quavenia.VTTaskProgress
import com.melvovan.reccloud.http.data.quavenia.VTTasksProgressResp
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.widgets.RecSeekBar
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar

import com.pelnemex.common.business.api.AppConfig
import app.common.SettingManager
import app.dialog.DialogFactory
import callback.ClickCallback
import callback.ResultCallback
import app.analytics.Analytics
import app.callbacks2.SpaceFragment
import seekbar.RecSeekBarListener
import com.melvovan.reccloud.base.BaseFragmentDialog
import app.dialogs.TemplateChooseDialog
import app.home.HomeFragment
import tickseekbar.SeekProgress
import tickseekbar.TickSeekListener
import tts.BgMusicDialog
import app.dialog3.MultiSpeakerRoleSettingDialog

import app.util.ToastUtils
import app.history.HostFragment


import java.io.File
import java.util.Timer

import kotlin.coroutines.Continuation as CoroutineContinuation
import api.http.ApiException

/**
 * One class serves many callback interfaces; kind picks the branch and target holds the object
 * each branch casts to, so a kind paired with the wrong target type fails with a
 * ClassCastException at callback time.
 */
class DispatchCallback : ResultCallback, ClickCallback, RecSeekBarListener, TickSeekListener,
    UploadListener, callback.UploadStateView
{
    // Fixed at construction; every when(kind) below relies on it never changing.
    val kind : Int
    var target : Any? = null

    constructor(t : Int)
    {
        kind = t
    }

    constructor(target : Any?, t : Int)
    {
        kind = t
        this.target = target
    }

    // VelvoRioEditMulActivity's RecSeekBar listener: only the RecSeekBarListener methods use it.
    constructor(target : Any?)
    {
        kind = -1
        this.target = target
    }

    // constructor(client : FidoRegisterClient, options): moved to DispatchCallbackUnusedKinds.kt

    // constructor(): moved to DispatchCallbackUnusedKinds.kt

    // constructor(fragment : LoginFragment, bean): moved to DispatchCallbackUnusedKinds.kt

    private fun onIdle(data : Any?)
    {
    }

    private fun onSeekParams(seekParams : SeekProgress)
    {
    }

    private fun onIdleStart()
    {
    }

    private fun onIdleStop()
    {
    }

    private fun onIdleEnd()
    {
    }

    override fun onPermissionGranted() = openRecordPageImpl()

    // Kind 11: AiTipsDialog confirmed from the home page, so the AI video translation opens
    // (after the login check). Kind 25: the space-limit dialog only closes, as SpaceLimitCallback
    // kind 0 does. Other kinds keep ClickCallback's confirm (permission granted).
    override fun onConfirm(result : Any?)
    {
        when (kind) {
            11 -> (target as HomeFragment).checkLoginAndOpen(AIFunName.AI_VIDEO_TRANS)
            25 -> dismiss()
            else -> super.onConfirm(result)
        }
    }

    override fun onConfirm()
    {
        when (kind) {
            11 -> (target as HomeFragment).checkLoginAndOpen(AIFunName.AI_VIDEO_TRANS)
            25 -> dismiss()
        }
    }

    override fun confirm()
    {
        if (kind == 25) dismiss()
    }

    override fun dismiss()
    {
        if (kind == 25) {
            val dialog = target as BaseFragmentDialog<*>
            if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        }
    }


    fun openRecordPageImpl()
    {
        when(kind)
        {
            16 ->
            {       // customBraraRelActivity
                val activity = target as CustomBraraRelActivity

                // 先移除现有的 fragment
                val existingFragment = activity.supportFragmentManager.findFragmentByTag("customBraraRel")
                // A stale dialog under the same tag would make show() add a second fragment with
                // that tag, so it is removed first.
                if (existingFragment != null) {
                    try {
                        activity.supportFragmentManager.beginTransaction()
                            .remove(existingFragment)
                            .commitAllowingStateLoss()
                        // Runs the removal now, so the isAdded check below sees the state after
                        // removal rather than a queued transaction.
                        activity.supportFragmentManager.executePendingTransactions()
                    } catch (e: Exception) {
                        Log.w(activity.TAG, "checkGranted remove existing fragment: $e")
                    }
                }

                // show() on a dialog that is already added throws IllegalStateException, so it is
                // only shown when not attached.
                val dialog = activity.aiPhotoMediaImportDialog
                if (dialog != null && !dialog.isAdded) {
                    dialog.show(
                        activity.supportFragmentManager, "customBraraRel"
                    )
                }
            }
            else ->
            {      // recVideoFragment
                // Every kind other than 16 lands here, so any such kind must carry a
                // RecVideoFragment target.
                val fragment = target as androidx.fragment.app.Fragment

                val pageFrom = "SpeechTextFragment"
                // The guide page is shown instead of the start page while the record guide flag is
                // on; both get the same pageFrom extra.
                if (SettingManager.recGuildShow) {
                    val intent = Intent(fragment.requireContext(), RecGuidePageActivity::class.java)
                    intent.putExtra("pageFrom", pageFrom)
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(fragment.requireContext(), RecStartPageActivity::class.java)
                    intent.putExtra("pageFrom", pageFrom)
                    fragment.startActivity(intent)
                }
            }
        }

    }

    fun onPermissionRefused()
    {
        when(kind)
        {
            16 ->
            {       // CustomBraraRelActivity
                val activity = target as CustomBraraRelActivity

                ToastUtils.show(
                    activity,
                    activity.getString(R.string.question_no),
                    false
                )
            }
            else ->
            {       // recVideoFragment
                val fragment = target as androidx.fragment.app.Fragment

                ToastUtils.show(fragment.requireActivity(), fragment.getString(R.string.question_no), false)
            }
        }
    }

    // fun onPermissionRationale): moved to DispatchCallbackUnusedKinds.kt (PermissionCallback is gone; needs QuestionDialog, which exists nowhere)

    // onAiFunSelected (kind 11, AiFunCallback): moved to DispatchCallbackUnusedKinds.kt; kind 11
    // now confirms through onConfirm (above).

    override fun onFailure(errorCode : Int, status : Int, message : String)
    {
        when (kind)
        {
            // kind 0: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            // kind 3: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            6 ->
            {
            }
            // kind 8: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            // kind 10: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            12 ->
            {
                val activity = target as QuaveNiaEditActivity

                ToastUtils.showErrorCode(activity, errorCode, status)
            }
            15 ->
            {     //需要获取推荐模版的详细信息
                val fragment = target as TemplateChooseDialog

                Logger.e(fragment.TAG, "getTemplateDetailed onFail: $errorCode $status $message")
            }
            17 ->
            {
                // Kind 17 (VideoExamplesViewModel.requestExamples) bridges the examples request into
                // a suspended coroutine; each path resumes it once.
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CoroutineContinuation<ResponseVideoExamples>
                continuation.resumeWith(Result.failure(ApiException(errorCode, status, message)))
            }
            // kind 18: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
        }
    }

    override fun onSuccess(t : Any?)
    {
        when (kind) {
            // kind 0: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            // kind 3: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            6 ->
            {     //get task progress 定时任务刷新进度、状态
                val resp = t as VTTasksProgressResp
                var mItems: List<VTTaskProgress>? = resp.items

                // A null item list is treated as empty, so the loops still run and the cleanup
                // below still removes finished tasks.
                if (mItems == null) {
                    mItems = ArrayList()
                }

                // Target: the video-translation HostFragment polling its pending tasks
                // (SpeechTextLoadTask kind 0). Its own 5-second refreshTimer keeps polling and the
                // poll itself queries finished (state 1) tasks and drops settled ones, so this
                // branch only copies the progress onto the listed items.
                val fragment = target as HostFragment

                //set state and progress
                for (item in fragment.items) {
                    for (vtTaskProgress in mItems) {
                        if (item.task_id == vtTaskProgress.task_id) {
                            item.state = vtTaskProgress.state
                            item.step = vtTaskProgress.step
                            item.progress = vtTaskProgress.progress
                        }
                    }
                }

                fragment.adapter?.notifyDataSetChanged()
            }
            // kind 8: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            // kind 10: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            12 ->
            {   //audio needPoint
                val it = t as QuaveNiaGenerationInfoNew

                val activity = target as QuaveNiaEditActivity

                val basePrice = it.merge_audio.price
                activity.audioPrice = basePrice

                Log.d(activity.TAG, "秒fileDuration,:${activity.fileDuration}")

                // 向上取整
                activity.fullMinutes = if (activity.fileDuration % 60 == 0L) {
                    activity.fileDuration / 60L
                } else {
                    activity.fileDuration / 60L + 1L
                }

                Log.d(activity.TAG, "fullMinutes:${activity.fullMinutes}")

                activity.isFree = false
                // Once used reaches limit, the cost is price times minutes, for example 10 × 3 =
                // 30 points. Below the limit it is free and needPoint is 0.
                if (it.merge_audio.limit <= it.merge_audio.used) {
                    activity.needPoint = activity.audioPrice * activity.fullMinutes

                } else {
                    //used<limit
                    activity.isFree = true
                    activity.needPoint = 0L
                }


                Log.d(activity.TAG, "needPoint:${activity.needPoint}")
            }
            15 ->
            {    //需要获取推荐模版的详细信息
                val fragment = target as TemplateChooseDialog
                val dataList = (t as List<*>).filterIsInstance<TemplateItem>()
                fragment.templates.clear()
                fragment.templates.addAll(dataList)

                // TemplateChooseDialog builds its adapter (private setupAdapter) only on its
                // realtime path; until it exists there is nothing to refresh or select.
                val adapter = try {
                    fragment.templateItemAIAdapter
                } catch (e: UninitializedPropertyAccessException) {
                    Logger.e(fragment.TAG, "template adapter not built yet: " + e.message)
                    return
                }
                adapter.notifyDataSetChanged()

                // needFlag is the index of the matching template. The early return keeps the
                // current selection when the selected id still exists.
                var needFlag = 0
                for (data in fragment.templates) {
                    if (data.id == fragment.summaryType) {
                        adapter.setCurrentPosition(needFlag)
                        return
                    }
                    ++needFlag
                }

                // If the selected id is gone, selection falls back to the first template. An empty
                // list leaves selectedId unchanged.
                if (fragment.templates.size > 0) {
                    fragment.summaryType = fragment.templates[0].id
                    adapter.setCurrentPosition(0)
                }
            }
            17 ->
            {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CoroutineContinuation<ResponseVideoExamples>
                continuation.resumeWith(Result.success(t as ResponseVideoExamples))
            }
            // kind 18: no caller constructs it; branch moved to DispatchCallbackUnusedKinds.kt
            // else (STChooseTemplatePageActivity target): no caller passes that target; branch
            // moved to DispatchCallbackUnusedKinds.kt
        }
    }

    override fun onVolumeUpdate(seekParams : SeekProgress?)
    {
        when (kind) {
            24 -> {
            }
            else -> {
                // A null progress defaults to volume 20, which is 0.2 after dividing by 100.
                val volume = seekParams?.progress ?: 20
                val fragment = target as BgMusicDialog
                fragment.volume = volume
                val level = seekParams?.progress ?: 20
                // The players take volume on a 0 to 1 scale, so percent values are divided by 100.
                fragment.player?.setVolume(level / 100f)
                val adapter = fragment.adapter
                if (adapter != null) {
                    val adapterVolume = level / 100f
                    adapter.player.setVolume(adapterVolume)
                }
            }
        }
    }

    // get(): Any: moved to DispatchCallbackUnusedKinds.kt

    fun onClose()
    {
    }

    override fun close()
    {
        if (kind == 25) dismiss()
    }

    override fun onProgressChanged(tsb : RecSeekBar, progress : Int)
    {
        val activity = target as VelvoRioEditMulActivity
        val position = progress.toLong()
        Log.d(activity.TAG, "onProgressChanged:fromUser:true,progress.toLong():$position")

        // The frame updater is stopped while dragging (onStartTrackingTouch), so nothing else
        // moves the bar during the drag.
        activity.binding.tvCurrentTime.text =
            VelvoRioEditMulActivity.formatTime(position)
        activity.mExoPlayer.seekTo(position)
        activity.currentPosition = activity.mExoPlayer.currentPosition

        // 拖动进度条时更新文本框
        activity.updateCurrentSubtitle(false)
        // A pending auto-resume is cancelled while the user drags; onStopTrackingTouch posts it
        // again.
        activity.mainHandler.removeCallbacks(activity.hideControlsRunnable)
        // 更新时间线位置
        activity.binding.recVideoTimeLine.setCurrentTime(activity.currentPosition.toInt())
    }

    override fun onStartTrackingTouch(tsb : RecSeekBar)
    {
        val activity = target as VelvoRioEditMulActivity
        // While dragging, seeks snap to the nearest sync frame, which is cheaper. Exact seeking
        // comes back when the drag ends.
        activity.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        // Periodic progress updates pause so they do not move the bar while the user drags it.
        activity.mainHandler.removeCallbacks(activity.frameUpdater)
    }

    override fun onStopTrackingTouch(tsb : RecSeekBar)
    {
        val activity = target as VelvoRioEditMulActivity
        Log.d(activity.TAG, "onStopTrackingTouch:seekBar?.progress:" + tsb.progress)

        activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)

        // Releasing at 0 restarts playback instead of seeking. Otherwise the last drag position is
        // sought exactly.
        if (tsb.progress == 0) {
            activity.mExoPlayer.seekTo(0L)
            activity.currentPosition = 0L
            activity.playPlayback()
        } else {
            activity.mExoPlayer.seekTo(activity.currentPosition)
            activity.currentPosition = activity.mExoPlayer.currentPosition
        }

        // 更新文本框
        activity.updateCurrentSubtitle(false)

        // 更新时间线位置
        activity.binding.recVideoTimeLine.setCurrentTime(activity.currentPosition.toInt())

        // 拖动结束后恢复定时更新（让进度条跟随实际播放）
        val handler_ = activity.mainHandler
        // Progress updates restart at once, and the play/pause overlay hides 3 seconds later.
        handler_.postDelayed(activity.frameUpdater, 0L)
        handler_.postDelayed(activity.hideControlsRunnable, 3000L)
    }

    // accept: moved to DispatchCallbackUnusedKinds.kt

    // then: moved to DispatchCallbackUnusedKinds.kt

    override fun onTickProgress(tsb: TickSeekBar)
    {
        when (kind) {
            24 -> {
                val progress = tsb.progress
                val fragment = target as MultiSpeakerRoleSettingDialog
                fragment.volume = progress

                // The character volume gets the raw progress value.
                fragment.currentCharacter?.volume = progress

                val currentBean = fragment.selectedTimbre
                if (currentBean != null) {

                    // Changing the volume replays the selected timbre preview from the start at
                    // the current speed.
                    fragment.player.stop()
                    fragment.player.setMediaItem(MediaItem.fromUri(Uri.parse(currentBean.url)))
                    fragment.player.setPlaybackSpeed(fragment.rate)
                    // The preview divides by 200 here, not 100, so progress 100 plays at volume
                    // 0.5.
                    fragment.player.volume = fragment.volume / 200f
                    fragment.player.prepare()
                    fragment.player.play()
                }
            }
            else -> {
                val fragment = target as BgMusicDialog
                fragment.volume = tsb.progress
                fragment.player?.setVolume((fragment.volume / 100f))
                val adapter = fragment.adapter
                if (adapter != null) {
                    val adapterVolume = fragment.volume / 100f
                    adapter.player.setVolume(adapterVolume)
                }
            }
        }
    }

    fun onDismiss()
    {
    }

    // fun saveFilePath): moved to DispatchCallbackUnusedKinds.kt (no caller; needs UploadManager, which exists nowhere)

    // onError4: moved to DispatchCallbackUnusedKinds.kt

    // onStart(): moved to DispatchCallbackUnusedKinds.kt

    // onData: moved to DispatchCallbackUnusedKinds.kt

    // onMessage: moved to DispatchCallbackUnusedKinds.kt

    // onRetry(): moved to DispatchCallbackUnusedKinds.kt

    fun onFinish()
    {
    }

    /** Kind 27 (dance generation): shows the overall progress (0..100) in the activity's process dialog. */
    fun updateProgress(progress : Int)
    {
        val activity = target as ChooseDanceStyleActivity
        activity.processDialog?.takeIf { it.isAdded }?.let {
            it.binding.tvProcess.text = "$progress%"
        }
    }

    // fun onUploadProgress): moved to DispatchCallbackUnusedKinds.kt (no interface or caller after the merge; needs UploadManager, which exists nowhere)

    // fun onUploadComplete): moved to DispatchCallbackUnusedKinds.kt (no interface or caller after the merge; needs UploadManager, which exists nowhere)

    fun onUploadSuccess(data : PutVideoData?, filaPath : String)
    {
    }

    override fun onPermissionDenied()
    {
        when(kind)
        {
            16 ->
            {       // CustomBraraRelActivity
                val activity = target as CustomBraraRelActivity

                ToastUtils.show(
                    activity,
                    activity.getString(R.string.permiss_confuse_again_phoro),
                    false
                )
            }
            else ->
            {     // recVideoFragment
                val fragment = target as androidx.fragment.app.Fragment

                ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.permiss_confuse_again_save), false)
            }
        }
    }

    fun onVideoCountChanged(count : Long)
    {
        val fragment = target as SpaceFragment
        fragment.binding.tvVideoSelector.text =
            fragment.getString(R.string.space_search_video) + "(" + count + ")"
    }

    override fun onGenerateFailed(message : String, errorType : Int, errorCode : Int, sourcePath : String, modifyPath : String, status : Int)
    {
        val activity = target as ChooseDanceStyleActivity
        activity.binding.llChoosePhoto.isClickable = true
        Log.d("qatest", "modifyPath" + modifyPath)
        // The modified file is deleted only when it differs from the source, so the user's
        // original file is never removed.
        if (sourcePath != modifyPath) {
            val file = File(modifyPath)
            if (file.exists()) {
                file.delete()
            }
        }
        Analytics.logEvent("isSuccess", "0", "Expose_AiDance_Generate")
        val processDialog = activity.processDialog
        // Dismissing after the state is saved throws IllegalStateException; it is caught so the
        // error handling below still runs.
        if (processDialog != null && processDialog.isVisible) {
            try {
                activity.processDialog?.dismiss()
            } catch (e: IllegalStateException) {
                Log.e("DialogDismissError", "Error while dismissing dialog: " + e.message)
            }
        }
        activity.aiPhotoMediaImportDialog.binding.upload.isClickable = true

        when (errorType) {
            // Types 0 and 2 show the same generic toast. Only type 1 and unknown types open
            // dialogs.
            0 -> {
                ToastUtils.show(activity, activity.getString(R.string.respuest_file_tips_common), false)
            }
            1 -> {
                activity.showErrorDialog(activity.getString(R.string.home_dance_process_erro1))
            }
            2 -> {
                ToastUtils.show(activity, activity.getString(R.string.respuest_file_tips_common), false)
            }
            else -> {
                when (errorCode) {
                    -4, -1, 500, -12, -11, -10, -9 -> {
                        activity.showErrorDialog(activity.getString(R.string.home_dance_process_erro4))
                    }
                    // 19105 opens the credit dialog for insufficient credits; other unlisted codes
                    // fall back to a code toast.
                    19105 -> {
                        val dialog = DialogFactory.create(null, null, null, 0L, true, "Function", "Other", "none",
                            "credit_insufficient", 28)
                        dialog.show(activity.supportFragmentManager, "AiDance_NotEnough")
                    }
                    else -> {
                        ToastUtils.showErrorCode(activity, errorCode, status)
                    }
                }
            }
        }
    }

    override fun onProcessUpdate(process : Int)
    {
        val activity = target as ChooseDanceStyleActivity
        val processDialog = activity.processDialog
        // The text is only updated while the dialog is showing; the value is shown as plain
        // digits.
        if (processDialog != null && processDialog.isVisible) {
            val dialog = activity.processDialog
            if (dialog != null) {
                val text = process.toString()
                dialog.binding.tvProcess.text = text
            }
        }
    }

    /**
     * Kind 4 (UploadFileManager.uploadMultiFiles, target = the batch's path-to-type map): the file
     * at [path] failed to upload, so it is counted as a failure of the batch.
     */
    fun onFileFailed(path : String?)
    {
        if (path == null) return
        app.filemanager.UploadFileManager.addAliyunFailure(path, (target as? Map<*, *>)?.get(path) as String?)
    }

    /** Kind 4: the batch's progress view is the path-to-type map in target (see JsBridgeHost). */
    @Suppress("UNCHECKED_CAST")
    override fun showUploadProgress(data : com.melvovan.reccloud.http.data.uploadcloud.PutVideoData?, filePath : String, progress : Int) =
        openapi.dialog.JsBridgeHost(target as HashMap<String, String>).showUploadProgress(data, filePath, progress)

    @Suppress("UNCHECKED_CAST")
    override fun showUploadFailure(uniqid : String, message : String?) =
        openapi.dialog.JsBridgeHost(target as HashMap<String, String>).showUploadFailure(uniqid, message)

    companion object
    {
        // A single shared holder that nothing in this class sets.
        var instance : DispatchCallback? = null
    }
}
