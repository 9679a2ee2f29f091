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
import com.melvovan.reccloud.databinding.ActivityChooseDanceStyleBinding
import com.melvovan.reccloud.databinding.ActivitySpeechTextChooseTypeBinding
import com.melvovan.reccloud.databinding.ActivityVelvoRioBlackBinding
import com.melvovan.reccloud.databinding.DialogDanceMediaImportBinding
import com.melvovan.reccloud.databinding.DialogFragmentProcessBinding
import com.melvovan.reccloud.databinding.FragmentSpaceNewBinding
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

import account.RedeemCodeFragment
import action.KindRunnable
import config.AppConfig
import credit.CreditDialogs
import exception.RequestException
import fido.CredentialResultCallback
import fido.FidoRegisterClient
import func.CategoryCallback
import holder.InstanceHolder
import listener.AiFunCallback
import listener.PermissionCallback
import listener.RequestCallback
import listener.RetryCallback
import app.common.UploadCallback
import login.LoginFragment
import messaging.MainMessageCallback
import page.EventReporter
import app.callbacks2.SpaceFragment
import progress.TaskResultCallback
import recaptcha.RecaptchaTokenCall
import record.RecVideoFragment
import request.SpeechAnswerCallback
import request.VideoTranRequest
import request.VoiceRequest
import retry.RetryableFragment
import runnable.SpeechEventRunnable
import seekbar.RecSeekBarListener
import speechtext.SpeechTextClient
import subtitles.VideoSubtitlesViewModel
import supplier.InstanceSupplier
import template.TemplateFragment
import tickseekbar.SeekProgress
import tickseekbar.TickSeekListener
import timer.ProgressTimerTask
import transport.EventSchemaManager
import translatespeech.QuaveNiaSpeechFragment
import tts.MultiTTSDialog
import upload.UploadManager
import util.ToastUtil
import videotranslate.QuaveNiaFragment
import voice.QuestionDialog
import voice.VoiceSelectDialog
import volume.VolumeDialog

import java.io.File
import java.util.Timer

import kotlin.coroutines.Continuation as CoroutineContinuation

/**
 * One class serves many callback interfaces; kind picks the branch and target holds the object
 * each branch casts to, so a kind paired with the wrong target type fails with a
 * ClassCastException at callback time.
 */
class DispatchCallback : RequestCallback, InstanceSupplier, PermissionCallback, RecSeekBarListener,
    Continuation<Any?, Any?>, UploadCallback, AiFunCallback, RemoteCall<zzp, Any?>, RetryCallback,
    SpeechAnswerCallback, TickSeekListener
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

    // Kind 21 is the FIDO registration path: accept() reads target back as the creation options,
    // so target must stay those options. The client argument is not stored.
    constructor(client : FidoRegisterClient, options : PublicKeyCredentialCreationOptions)
    {
        kind = 21
        target = options
    }

    // Kind 13 with a placeholder target. The Handler built here is not kept, so only
    // MainMessageCallback holds the reference to this object.
    constructor()
    {
        kind = 13
        target = Any()
        Handler(Looper.getMainLooper(), MainMessageCallback(this))
    }

    // Kind 3 stores only the fragment; the bean is ignored. onFailure for kind 3 casts target to
    // LoginFragment.
    constructor(fragment : LoginFragment, bean : FileBean)
    {
        kind = 3
        target = fragment
    }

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

    override fun openRecordPageImpl()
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
                        androidx.recyclerview.widget.a_2.w(
                            e, StringBuilder("checkGranted remove existing fragment: "), activity.TAG
                        )
                    }
                }

                // show() on a dialog that is already added throws IllegalStateException, so it is
                // only shown when not attached.
                if (!activity.aiPhotoMediaImportDialog.isAdded) {
                    activity.aiPhotoMediaImportDialog.show(
                        activity.supportFragmentManager, "customBraraRel"
                    )
                }
            }
            else ->
            {      // recVideoFragment
                // Every kind other than 16 lands here, so any such kind must carry a
                // RecVideoFragment target.
                val fragment = target as RecVideoFragment

                val pageFrom = "SpeechTextFragment"
                // The guide page is shown instead of the start page while the record guide flag is
                // on; both get the same pageFrom extra.
                if (AppConfig.showRecordGuide) {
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

    override fun onPermissionRefused()
    {
        when(kind)
        {
            16 ->
            {       // CustomBraraRelActivity
                val activity = target as CustomBraraRelActivity

                ToastUtil.show(
                    activity,
                    activity.getString(R.string.question_no),
                    false
                )
            }
            else ->
            {       // recVideoFragment
                val fragment = target as RecVideoFragment

                ToastUtil.show(fragment.requireActivity(), fragment.getString(R.string.question_no), false)
            }
        }
    }

    override fun onPermissionRationale()
    {
        when(kind)
        {
            // Kind 11 does nothing on rationale; every other kind must carry a QuestionDialog.
            11 ->
            {
            }
            else ->
            {
                val fragment = target as QuestionDialog

                fragment.dismiss()
            }
        }
    }

    override fun onAiFunSelected(aiFunName: Any?)
    {
        when(kind)
        {
            11 ->
            {       // quaveNiaSpeechFragment
                // Config is refreshed before the AI function opens, so the function page reads
                // current settings.
                AppConfig.refresh()
                val fragment = target as QuaveNiaSpeechFragment
                fragment.openAiFunction(AIFunName.AI_VIDEO_TRANS)
            }
        }
    }

    override fun onFailure(errorCode : Int, status : Int, message : String)
    {
        when (kind)
        {
            // Kind 0 forwards only the message; errorCode and status are dropped.
            0 ->
            {
                val listener = target as TimbreListener

                listener.onTimbreFailed(message)
            }
            3 ->
            {
                val fragment = target as LoginFragment

                // The login fragment always gets -11 here, whatever errorCode the request
                // reported.
                fragment.onLoginError(-11, message)
            }
            6 ->
            {
            }
            8 ->
            {
            }
            10 ->
            {
            }
            12 ->
            {
                val activity = target as QuaveNiaEditActivity

                ToastUtil.showErrorCode(activity, errorCode, status)
            }
            15 ->
            {     //需要获取推荐模版的详细信息
                val fragment = target as TemplateFragment

                Logger.e(fragment.TAG, "getTemplateDetailed onFail: $errorCode $status $message")
            }
            17 ->
            {
                // Kind 17 bridges the callback into a suspended coroutine. Each path must resume
                // it exactly once, because a second resume throws IllegalStateException.
                val fragment = target as CoroutineContinuation<ResponseVideoExamples>

                val resultFail: Result<ResponseVideoExamples> =
                    Result.failure(RequestException(status, errorCode, message, null))
                fragment.resumeWith(resultFail)
            }
            18 ->
            {        //调用兑换
                val fragment = target as RedeemCodeFragment

                when (errorCode) {
                    // Codes 13202 and 13400 share one message. Any code not listed falls to the
                    // generic err_2 text, the same text a false success result shows.
                    13202, 13400 -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err), false)
                    }

                    13203 -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_3), false)
                    }

                    13402 -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_4), false)
                    }

                    else -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_2), false)

                    }
                }
            }
        }
    }

    override fun onSuccess(t : Any?)
    {
        when (kind) {
            0 ->
            {     //getAuthList
                val timbre = t as ResponseTimbre
                val listener = target as TimbreListener

                listener.onTimbreLoaded(timbre)
            }
            3 ->
            {     //getUserRecCloudInfo
                // Kind 3 only checks the result type; a wrong type throws, otherwise nothing is
                // done.
                t as UserRecCloudInfo
            }
            6 ->
            {     //get task progress 定时任务刷新进度、状态
                val resp = t as VTTasksProgressResp
                var mItems: List<VTTaskProgress>? = resp.items

                // A null item list is treated as empty, so the loops still run and the cleanup
                // below still removes finished tasks.
                if (mItems == null) {
                    mItems = ArrayList()
                }

                val fragment = target as QuaveNiaFragment

                //set state and progress
                var count = 0
                for (item in fragment.items) {
                    for (vtTaskProgress in mItems) {
                        if (item.task_id == vtTaskProgress.task_id) {
                            fragment.items[count].state = vtTaskProgress.state
                            fragment.items[count].step = vtTaskProgress.step
                            fragment.items[count].progress = vtTaskProgress.progress
                        }
                    }
                    ++count
                }

                count = 0
                for (item in fragment.processingItems) {
                    for (vtTaskProgress in mItems) {
                        if (item.task_id == vtTaskProgress.task_id){
                            fragment.processingItems[count].state = vtTaskProgress.state
                            fragment.processingItems[count].step = vtTaskProgress.step
                            fragment.processingItems[count].progress = vtTaskProgress.progress
                        }
                    }
                    ++count
                }

                fragment.adapter?.notifyDataSetChanged()

                // 状态不是 0/4 的任务从处理中列表移除
                var needDelete = false
                val iterator = fragment.processingItems.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // A negative state counts as a failure. The item is still removed below,
                    // because only 0 and 4 are kept.
                    if (item.state < 0) {
                        QuaveNiaFragment.reportFailure(item)
                    }
                    // State 1 triggers a result query. That item is also removed from the
                    // processing list in the same pass.
                    if (item.state == 1) {
                        //callback
                        val callback = TaskResultCallback(13, fragment, item)

                        VideoTranRequest.instance.queryTaskResult(item.task_id, callback, fragment)
                    }

                    // Only states 0 and 4 stay in processingItems; every other state leaves it
                    // through the iterator, which avoids a ConcurrentModificationException.
                    if (item.state == 0 || item.state == 4) {
                    } else {
                        iterator.remove()
                        needDelete = true
                    }
                }

                //刷新界面
                if (needDelete){
                    fragment.refreshList()
                }

                // Polling stops once nothing is processing. Otherwise a 5-second timer starts if
                // none exists; it fires at once with delay 0, and only one timer runs at a time.
                if (fragment.processingItems.isEmpty()) {
                    fragment.progressTimer?.cancel()
                    fragment.progressTimer = null
                } else if (fragment.progressTimer == null) {
                    fragment.progressTimer = Timer()
                    fragment.progressTimer!!.schedule(ProgressTimerTask(fragment, 7), 0L, 5000L)
                }
            }
            8 ->
            {    //get user info
                val fragment = target as VideoSubtitlesViewModel
                fragment.userInfo.value = t as VSUserInfo
            }
            10 ->
            {    // get voice list
                val list = t as ResponseVoiceList
                val categories = list.categories
                // A null category list leaves the dialog unchanged. categories[0] below assumes
                // the list is not empty, or it throws.
                if (categories != null) {
                    val fragment = target as VoiceSelectDialog
                    fragment.categories.clear()
                    fragment.categories.addAll(categories)
                    fragment.vtVoiceCategoryAdapter.notifyDataSetChanged()

                    // With no custom timbres, the first category is fetched from the server.
                    // Otherwise the custom timbres are cached under the first category and shown
                    // directly.
                    if (fragment.customTimbres.isEmpty()) {
                        val category = categories[0]
                        VoiceRequest.instance.requestVoices(
                            fragment.voiceType,
                            category,
                            CategoryCallback(20, fragment, category),
                            fragment.owner)
                    } else {
                        val mClLoading_ = ArrayList<TimbreItem>()
                        mClLoading_.addAll(fragment.customTimbres)
                        fragment.voiceMap[categories[0]] = mClLoading_
                        fragment.timbres.clear()
                        fragment.timbres.addAll(mClLoading_)
                        fragment.multiTTSTimbreAdapter.submitItems(fragment.timbres)
                        fragment.updateSelection()
                    }
                }
            }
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
                val fragment = target as TemplateFragment
                val dataList = t as List<TemplateItem>
                fragment.templates.clear()
                fragment.templates.addAll(dataList)

                fragment.updateTemplateView()

                // needFlag is the index of the matching template. The early return keeps the
                // current selection when the selected id still exists.
                var needFlag = 0
                for (data in fragment.templates) {
                    if (data.id == fragment.selectedId) {
                        fragment.templateItemAIAdapter.setSelectedPosition(needFlag)
                        return
                    }
                    ++needFlag
                }

                // If the selected id is gone, selection falls back to the first template. An empty
                // list leaves selectedId unchanged.
                if (fragment.templates.size > 0) {
                    fragment.selectedId = fragment.templates[0].id
                    fragment.templateItemAIAdapter.setSelectedPosition(0)
                }
            }
            17 ->
            {
                val fragment = target as CoroutineContinuation<ResponseVideoExamples>
                val resultSucess: Result<ResponseVideoExamples> = Result.success(t as ResponseVideoExamples)
                fragment.resumeWith(resultSucess)
            }
            18 ->
            {     //调用兑换
                val fragment = target as RedeemCodeFragment

                val succeed = t as Boolean
                if (succeed) {
                    ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_success), false)
                    fragment.onRedeemSuccess()
                } else {
                    ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_2), false)
                }
            }
            else ->
            {
                val fragment = target as STChooseTemplatePageActivity

                val templates = t as List<TemplateItem>
                fragment.templates.clear()
                fragment.templates.addAll(templates)

                // 查找 id 为 255 的项更新 extraHint
                var extraHintItem: TemplateItem? = null
                for (item in fragment.templates) {
                    // The item with id 255 carries the extra hint text in remark; the first match
                    // wins.
                    if (item.id == 255) {
                        extraHintItem = item
                        break
                    }
                }
                if (extraHintItem != null) {
                    fragment.extraHint = extraHintItem.remark
                }

                fragment.templateItemAIAdapter.notifyDataSetChanged()

                // position retention
                var scrollToPxPosition = fragment.templates.indexOfFirst { it.id == fragment.selectedTemplateId }
                // A missing selected id maps to index 0. The range check then also guards an empty
                // list, where 0 is out of range.
                scrollToPxPosition = if (scrollToPxPosition == -1) 0 else scrollToPxPosition
                if (!fragment.templates.isEmpty() && scrollToPxPosition >=0 && scrollToPxPosition <fragment.templates.size) {
                    fragment.templateItemAIAdapter.setSelectedPosition(scrollToPxPosition)
                    (fragment.binding as ActivitySpeechTextChooseTypeBinding).ivBottom.reFunctions.scrollToPosition(scrollToPxPosition)
                    val item = fragment.templates[scrollToPxPosition]
                    fragment.selectedTemplateId = item.id
                    // The chosen template id is saved so the next open can restore the same
                    // selection.
                    SPUtils.getInstance("")
                        .put("STTChooseTemplate", fragment.selectedTemplateId)
                }
            }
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
                val fragment = target as VolumeDialog
                fragment.volume = volume
                val level = seekParams?.progress ?: 20
                // The players take volume on a 0 to 1 scale, so percent values are divided by 100.
                fragment.player?.setVolume(level / 100f)
                val adapter = fragment.audioAdapter
                if (adapter != null) {
                    val adapterVolume = level / 100f
                    adapter.volume = adapterVolume
                    adapter.player.setVolume(adapterVolume)
                }
            }
        }
    }

    override fun get(): Any
    {
        val fragment = target as InstanceHolder
        // The context comes from the holder's instance, which must be a Context or the cast
        // throws.
        return EventSchemaManager(
            fragment.instance as Context,
            "com.google.android.datatransport.events",
            EventSchemaManager.SCHEMA_VERSION
        )
    }

    override fun onClose()
    {
    }

    override fun close()
    {
    }

    override fun onProgressChanged(tsb : RecSeekBar, progress : Int)
    {
        val activity = target as VelvoRioEditMulActivity
        val position = progress.toLong()
        Log.d(activity.TAG, "onProgressChanged:fromUser:true,progress.toLong():$position")

        // isSeeking is set before seeking so other progress updates can tell a drag is in
        // progress.
        activity.isSeeking = true
        (activity.binding as ActivityVelvoRioBlackBinding).tvCurrentTime.text =
            VelvoRioEditMulActivity.formatTime(position)
        activity.mExoPlayer.seekTo(position)
        activity.playPosition = activity.mExoPlayer.currentPosition

        // 拖动进度条时更新文本框
        activity.refreshSubtitle(false)
        // A pending auto-resume is cancelled while the user drags; onStopTrackingTouch posts it
        // again.
        activity.progressHandler.removeCallbacks(activity.resumeRunnable)
        // 更新时间线位置
        (activity.binding as ActivityVelvoRioBlackBinding).recVideoTimeLine.setCurrentTime(activity.playPosition.toInt())
    }

    override fun onStartTrackingTouch(tsb : RecSeekBar)
    {
        val activity = target as VelvoRioEditMulActivity
        // While dragging, seeks snap to the nearest sync frame, which is cheaper. Exact seeking
        // comes back when the drag ends.
        activity.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        // Periodic progress updates pause so they do not move the bar while the user drags it.
        activity.progressHandler.removeCallbacks(activity.progressRunnable)
    }

    override fun onStopTrackingTouch(tsb : RecSeekBar)
    {
        val activity = target as VelvoRioEditMulActivity
        activity.isSeeking = false
        Log.d(activity.TAG, "onStopTrackingTouch:seekBar?.progress:" + tsb.progress)

        activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)

        // Releasing at 0 restarts playback instead of seeking. Otherwise the last drag position is
        // sought exactly.
        if (tsb.progress == 0) {
            activity.restartPlayback()
        } else {
            activity.mExoPlayer.seekTo(activity.playPosition)
            activity.playPosition = activity.mExoPlayer.currentPosition
        }

        // 更新文本框
        activity.refreshSubtitle(false)

        // 更新时间线位置
        (activity.binding as ActivityVelvoRioBlackBinding).recVideoTimeLine.setCurrentTime(activity.playPosition.toInt())

        // 拖动结束后恢复定时更新（让进度条跟随实际播放）
        val handler_ = activity.progressHandler
        // Progress updates restart at once, and the resume runnable fires 3 seconds later.
        handler_.postDelayed(activity.progressRunnable, 0L)
        handler_.postDelayed(activity.resumeRunnable, 3000L)
    }

    override fun accept(client : zzp, source : TaskCompletionSource<Any?>)
    {
        val service = client.service as zzs
        val callback = CredentialResultCallback(source)
        // target must be the creation options stored by the FIDO constructor; the result reaches
        // source through the callback.
        service.zzc(callback, target as PublicKeyCredentialCreationOptions)
    }

    override fun then(task : Task<Any?>): Any?
    {
        val fragment = target as RecaptchaTokenCall
        // On failure the call still goes ahead with the placeholder token "NO_RECAPTCHA" instead
        // of failing. checkNotNull throws if the failed task has no exception.
        if (!task.isSuccessful) {
            val e = task.exception
            Preconditions.checkNotNull(e)
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + e!!.message + "\n\n Failing open with a fake token.")
            return fragment.callWithToken("NO_RECAPTCHA")
        }

        // A successful task may still give a null token, which is passed through unchanged.
        val result = task.result as String?
        return fragment.callWithToken(result)
    }

    override fun onTickProgress(tsb: TickSeekBar)
    {
        when (kind) {
            24 -> {
                val progress = tsb.progress
                val fragment = target as MultiTTSDialog
                fragment.volume = progress

                // The character volume gets the raw progress value.
                fragment.character?.setVolume(progress)

                val currentBean = fragment.multiTTSTimbreAdapter.selectedItem as TimbreItem?
                if (currentBean != null) {

                    // Changing the volume replays the selected timbre preview from the start at
                    // the current speed.
                    fragment.mExoPlayer.stop()
                    fragment.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(currentBean.url)))
                    fragment.mExoPlayer.setPlaybackSpeed(fragment.speed)
                    // The preview divides by 200 here, not 100, so progress 100 plays at volume
                    // 0.5.
                    fragment.mExoPlayer.volume = fragment.volume / 200f
                    fragment.mExoPlayer.prepare()
                    fragment.mExoPlayer.play()
                }
            }
            else -> {
                val fragment = target as VolumeDialog
                fragment.player?.setVolume((fragment.volume / 100f))
                val adapter = fragment.audioAdapter
                if (adapter != null) {
                    val adapterVolume = fragment.volume / 100f
                    adapter.volume = adapterVolume
                    adapter.player.setVolume(adapterVolume)
                }
                fragment.onVolumeChanged?.invoke(tsb.progress)
            }
        }
    }

    override fun onDismiss()
    {
    }

    fun saveFilePath(filaPath : String)
    {
        val fragment = target as HashMap<String, String>

        // Only paths present in the map are recorded, but the remaining count drops on every call.
        val s = fragment[filaPath]
        if (s != null) {
            UploadManager.savedPaths[filaPath] = s
        }

        UploadManager.updateRemaining(UploadManager.remainingCount - 1)
    }

    override fun onError4(error : Exception)
    {
        val d = target as SpeechTextClient
        d.mainHandler.post(SpeechEventRunnable(2, d, error))
    }

    override fun onStart()
    {
        val d = target as SpeechTextClient
        d.mainHandler.post(KindRunnable(24))
    }

    override fun onData(t : Any?)
    {
        val answer = t as SpeechTextAnswer

        val d = target as SpeechTextClient
        d.mainHandler.post(SpeechEventRunnable(3, d, answer))
    }

    override fun onMessage(info : String?)
    {
        val d = target as SpeechTextClient
        d.mainHandler.post(SpeechEventRunnable(4, d, info))
    }

    override fun onRetry()
    {
        val fragment = target as RetryableFragment
        fragment.retry()
    }

    override fun onFinish()
    {
    }

    override fun onUploadProgress(data : PutVideoData?, filaPath : String, progress : Int)
    {
        for (callback in UploadManager.progressListeners) {
            (callback as SpaceFragment).updateUploadProgress(data, filaPath)
        }

        val fragment = target as HashMap<*, *>

        // progress is used as the file index. The last file gets 100 minus the shares of the
        // others, so the total is exactly 100: with 3 files at 33 each, the last gets 100 - 2 × 33
        // = 34.
        if (progress == fragment.size - 1) {
            // 最后一个文件取剩余的百分比
            val share = (UploadManager.percentages() as ArrayList<Int>)[progress]
            // This reads the last file's own slot as the share, so the slots before it must
            // already hold the even share.
            val remaining = 100 - (fragment.size - 1) * share
            (UploadManager.percentages() as ArrayList<Int>)[fragment.size - 1] = remaining
        } else {
            // 其他文件均分
            val mTempPercentage = (100.0 / fragment.size).toInt() // 得到每个文件的百分比
            (UploadManager.percentages() as ArrayList<Int>)[progress] = mTempPercentage
        }
        UploadManager.updateRemaining(UploadManager.remainingCount - 1)
    }

    override fun onUploadComplete(uniqid: String, filePath: String?)
    {
        val fragment = target as HashMap<String, String>

        // The map is keyed by uniqid here, while saveFilePath keys it by file path.
        val s = fragment[uniqid]
        if (s != null) {
            UploadManager.uploadedIds[uniqid] = s
        }

        UploadManager.updateRemaining(UploadManager.remainingCount - 1)
    }

    override fun onUploadSuccess(data : PutVideoData?, filaPath : String)
    {
    }

    override fun onPermissionDenied()
    {
        when(kind)
        {
            16 ->
            {       // CustomBraraRelActivity
                val activity = target as CustomBraraRelActivity

                ToastUtil.show(
                    activity,
                    activity.getString(R.string.permiss_confuse_again_phoro),
                    false
                )
            }
            else ->
            {     // recVideoFragment
                val fragment = target as RecVideoFragment

                ToastUtil.show(fragment.requireContext(), fragment.getString(R.string.permiss_confuse_again_save), false)
            }
        }
    }

    fun onVideoCountChanged(count : Long)
    {
        val fragment = target as SpaceFragment
        (fragment.binding as FragmentSpaceNewBinding).tvVideoSelector.text =
            fragment.getString(R.string.space_search_video) + "(" + count + ")"
    }

    fun onGenerateFailed(message : String, errorType : Int, errorCode : Int, sourcePath : String, modifyPath : String, status : Int)
    {
        val activity = target as ChooseDanceStyleActivity
        (activity.binding as ActivityChooseDanceStyleBinding).llChoosePhoto.isClickable = true
        Log.d("qatest", "modifyPath" + modifyPath)
        // The modified file is deleted only when it differs from the source, so the user's
        // original file is never removed.
        if (sourcePath != modifyPath) {
            val file = File(modifyPath)
            if (file.exists()) {
                file.delete()
            }
        }
        EventReporter.report("isSuccess", "0", "Expose_AiDance_Generate")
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
        (activity.aiPhotoMediaImportDialog.binding as DialogDanceMediaImportBinding).upload.isClickable = true

        when (errorType) {
            // Types 0 and 2 show the same generic toast. Only type 1 and unknown types open
            // dialogs.
            0 -> {
                ToastUtil.show(activity, activity.getString(R.string.respuest_file_tips_common), false)
            }
            1 -> {
                activity.showErrorDialog(activity.getString(R.string.home_dance_process_erro1))
            }
            2 -> {
                ToastUtil.show(activity, activity.getString(R.string.respuest_file_tips_common), false)
            }
            else -> {
                when (errorCode) {
                    -4, -1, 500, -12, -11, -10, -9 -> {
                        activity.showErrorDialog(activity.getString(R.string.home_dance_process_erro4))
                    }
                    // 19105 opens the credit dialog for insufficient credits; other unlisted codes
                    // fall back to a code toast.
                    19105 -> {
                        val dialog = CreditDialogs.create(null, null, null, 0L, true, "Function", "Other", "none",
                            "credit_insufficient", 28)
                        dialog.show(activity.supportFragmentManager, "AiDance_NotEnough")
                    }
                    else -> {
                        ToastUtil.showErrorCode(activity, errorCode, status)
                    }
                }
            }
        }
    }

    fun onProcessUpdate(process : Int)
    {
        val activity = target as ChooseDanceStyleActivity
        val processDialog = activity.processDialog
        // The text is only updated while the dialog is showing; the value is shown as plain
        // digits.
        if (processDialog != null && processDialog.isVisible) {
            val dialog = activity.processDialog
            if (dialog != null) {
                val text = process.toString()
                (dialog.binding as DialogFragmentProcessBinding).tvProcess.text = text
            }
        }
    }

    companion object
    {
        // A single shared holder that nothing in this class sets.
        var instance : DispatchCallback? = null
    }
}
