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

/**
 * Shared callback whose behaviour is chosen by [kind]; [target] holds the object it acts on.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher : HttpCallback<Any?>,
    ConfirmCallback,
    PermissionCallback,
    ChooseTermCallback,
    SeekBarListener {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Every kind except 20 starts with a fresh CompletionLatch, so signalCompletion can only be
     * used on those kinds. Other callers replace target through the two-argument constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 20) {
            this.target = CompletionLatch()
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Kinds 13 and 14 (Firebase library constructors) and the library members b() (p8.p_2) and
    // f() (v9.a_2): see CallbackDispatcherLibraryInternals.kt

    /**
     * Failures are routed by kind. Kinds without a branch ignore the failure.
     */
    override fun onFailure(status: Int, code: Int, message: String) {
        when (kind) {
            2 -> {
                val fileUploadTask = target as FileUploadTask
                fileUploadTask.callback?.onFail(0, message, fileUploadTask.endpoint, status, code)
                fileUploadTask.reportRecognitionError(status, code, "\u6587\u4ef6\u4fee\u6539\u540d\u79f0\u5931\u8d25", message)
            }

            3 -> {
                Logger.e("AIVideoViewModel", "Load points failed: status=$status, code=$code, message=$message")
            }

            // Kinds 5 and 6 forward to the wrapped callback first, then close the shared loading
            // dialog in every case.
            5 -> {
                (target as HttpCallback<Any?>).onFailure(status, code, message)
                LoadingDialogHelper.dismiss()
            }

            6 -> {
                (target as VideoEditCallback).onFailure(status, code, message)
                LoadingDialogHelper.dismiss()
            }

            // Only status 19910 triggers a history refresh. Other failures of kind 12 are dropped
            // silently.
            12 -> {
                if (status == 19910) {
                    (target as SubtitleHistoryFragment).refreshHistory()
                }
            }

            16 -> {
                ToastUtils.showErrorCode(target as QuaveNiaEditMoreActivity, status, code)
            }

            21 -> {
                ToastUtils.showErrorCode((target as TranslateLanguageFragment).requireActivity(), status, code)
            }

            25 -> {
                ToastUtils.showErrorCode((target as AiNoteDialog).requireActivity(), status, code)
            }

            else -> {}
        }
    }

    /**
     * Each call flips the chosen state, updates the icon to match and reopens the purchase dialog
     * for the current goods.
     */
    override fun toggleChooseTerm() {
        val presenter = target as VipTimerPresenter
        presenter.termChosen = !presenter.termChosen
        (presenter.binding as MineSeniorMembersFragmentBinding).tvChoose.setBackgroundResource(if (presenter.termChosen) R.mipmap.mine_computing_choose else R.mipmap.mine_choose_term)

        val supportFragmentManager = presenter.requireActivity().supportFragmentManager
        presenter.showPurchaseDialog(supportFragmentManager, presenter.selectedGoods)
    }

    override fun close() {}

    override fun onSeekProgressChanged(bar: RecSeekBar, progress: Int) {
        val activity = target as QuaveNiaEditActivity
        activity.isScrubbing = true
        (activity.binding as ActivityQuaveNiaEditBinding).tvCurrentTime.text = QuaveNiaEditActivity.formatTime(progress)
        activity.seekTo(bar.progress)
        (activity.binding as ActivityQuaveNiaEditBinding).recVideoTimeLine.setCurrentTime(activity.playPosition.toInt())
        // The player position is read back after the seek and is not taken from the bar. Later
        // updates then follow where the player actually landed.
        activity.playPosition = activity.mExoPlayer.currentPosition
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

    override fun onConfirm(value: Any?) {
        when (kind) {
            17 -> {
                val videoTranslateActivity = target as VideoTranslateActivity
                // The tracker fields and the "Expose_VipPage" event carry the same four values.
                // Both must be changed together.
                VipEntryTracker.entryPage = "Function"
                VipEntryTracker.functionName = "VideoTrans"
                VipEntryTracker.subFeature = "generate"
                VipEntryTracker.triggerReason = "credit_insufficient"

                val event = HashMap<String, String>()
                event["entryPage"] = "Function"
                event["functionName"] = "VideoTrans"
                event["sub_feature"] = "generate"
                event["trigger_reason"] = "credit_insufficient"
                Analytics.track("Expose_VipPage", event)

                videoTranslateActivity.startActivity(Intent(videoTranslateActivity, VipPurchaseActivity::class.java))
            }

            // Local login state is cleared before any upload is cancelled.
            23 -> {
                LoginManager.clearUserInfo()
                VipManager.handleLogoutSuccess()

                val taskList = FileUploadTaskManager.allTasks
                val size = taskList.size
                var index = 0
                while (index < size) {
                    val fileTask = taskList[index]
                    index++
                    if (FileUploadTaskManager.observer != null) {
                        fileTask.cancel()
                    }
                }
                taskList.clear()

                UploadTimer.stop()
                // The upload status reset runs on the manager's own scope, off this callback.
                FileUploadTaskManager.scope.launch { FileUploadTaskManager.resetUploadStatus() }

                val editAccountActivity = target as EditAccountActivity
                editAccountActivity.loadingDialog?.dismiss()
                editAccountActivity.finish()
            }

            else -> {
                val unRegisterActivity = target as UnRegisterActivity
                ToastUtils.showOnMainThread(unRegisterActivity, unRegisterActivity.getString(R.string.key_loading), false)

                val userInfoValue = LoginManager.userInfoLiveData.value
                // The unregister request is sent only when the user info, its token and its user
                // are all present. Otherwise only the loading toast appears.
                if (userInfoValue != null) {
                    val apiToken = userInfoValue.api_token
                    if (apiToken != null) {
                        val user = userInfoValue.user
                        if (user != null) {
                            val viewModel = unRegisterActivity.viewModel!!
                            val userId = user.user_id
                            ThreadManager.getShortPool().execute(ActionRunnable(apiToken, viewModel, userId))
                        }
                    }
                }
            }
        }
    }

    override fun onSeekStop(bar: RecSeekBar) {
        val activity = target as QuaveNiaEditActivity
        activity.isScrubbing = false
        activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)
        // Progress 0 restarts playback rather than seeking to the start.
        if (bar.progress == 0) {
            activity.restartPlayback()
        } else {
            activity.seekTo(bar.progress)
            activity.playPosition = activity.mExoPlayer.currentPosition
            (activity.binding as ActivityQuaveNiaEditBinding).recVideoTimeLine.setCurrentTime(activity.playPosition.toInt())
        }
        activity.updatePlayState(false)
        val handler = activity.handler
        // Progress updates resume at once, and the controls hide 3 seconds after the drag ends.
        handler.postDelayed(activity.progressRunnable, 0L)
        handler.postDelayed(activity.hideControlsRunnable, 3000L)
    }

    override fun onPermissionNeverAsk() {
        when (kind) {
            8 -> {
                val recActivity = target as RecActivity
                ToastUtils.showOnMainThread(recActivity, recActivity.getString(R.string.permiss_confuse_again_note), false)
            }

            19 -> {
                val chooseDanceStyleActivity = target as ChooseDanceStyleActivity
                (chooseDanceStyleActivity.binding as ActivityChooseDanceStyleBinding).llChoosePhoto.isClickable = true
                ToastUtils.showOnMainThread(chooseDanceStyleActivity, chooseDanceStyleActivity.getString(R.string.permiss_confuse_again_phoro), false)
            }

            else -> {
                val braraRelActivity = target as BraraRelActivity
                ToastUtils.showOnMainThread(braraRelActivity, braraRelActivity.getString(R.string.permiss_confuse_again_phoro), false)
            }
        }
    }

    override fun onPermissionDenied() {
        // For kind 8, a denial takes the same path as a grant. afterPermissionCheck decides what
        // to do next.
        when (kind) {
            8 -> {
                RecActivity.afterPermissionCheck(target as RecActivity)
            }

            19 -> {
                val chooseDanceStyleActivity = target as ChooseDanceStyleActivity
                ToastUtils.showOnMainThread(chooseDanceStyleActivity, chooseDanceStyleActivity.getString(R.string.question_no), false)
                (chooseDanceStyleActivity.binding as ActivityChooseDanceStyleBinding).llChoosePhoto.isClickable = true
            }

            else -> {
                val braraRelActivity = target as BraraRelActivity
                ToastUtils.showOnMainThread(braraRelActivity, braraRelActivity.getString(R.string.question_no), false)
            }
        }
    }

    /**
     * Success is routed by kind. Every kind without its own branch is handled as a speech-text
     * history list result.
     */
    override fun onSuccess(event: Any?) {
        when (kind) {
            0 -> {
                val timbre = event as ResponseTimbre
                // The items are copied into a new list before being handed to the dialog. Nothing
                // is stored if the dialog is not open.
                val list = ArrayList(timbre.items)
                val voiceDialog = (target as TextLongVideoDetailActivity).voiceDialog
                if (voiceDialog != null) {
                    voiceDialog.timbres = list
                }
            }

            2 -> {
                val fileUploadTask = target as FileUploadTask
                // Progress is reported as complete before success. The result is saved before the
                // next upload starts.
                fileUploadTask.callback?.onProgress(1.0f)
                fileUploadTask.callback?.onSuccess(fileUploadTask.endpoint)
                fileUploadTask.saveUploadResult(fileUploadTask.uploadInfo)
                fileUploadTask.uploadNext()
            }

            3 -> {
                val info = event as UserRecCloudInfo
                // The shown points total is bonus plus permanent points.
                val permanent = info.points.permanent
                (target as AIVideoViewModel).myPoints = info.points.bonus + permanent
            }

            5 -> {
                val quota = event as Quota
                (target as HttpCallback<Any?>).onSuccess(quota)
                LoadingDialogHelper.dismiss()
            }

            6 -> {
                val edit = event as ResponseVideoEdit
                (target as VideoEditCallback).onSuccess(edit)
                LoadingDialogHelper.dismiss()
            }

            7 -> {
                val info = event as UserRecCloudInfo
                val permanent = info.points.permanent
                (target as PointsViewModel).myPoints = info.points.bonus + permanent
            }

            12 -> {
                val progressList = event as List<SubtitleProgressInfo>
                // Each progress entry is matched against every pending task by task id.
                for (info in progressList) {
                    val fragment = target as SubtitleHistoryFragment
                    val pendingTasks = fragment.pendingTasks
                    val size = pendingTasks.size
                    var index = 0
                    while (index < size) {
                        val subtitleHistory = pendingTasks[index]
                        index++
                        if (subtitleHistory.task_id == info.taskId) {
                            subtitleHistory.progress = info.progress
                            subtitleHistory.state = info.state
                            // A negative state means failure and state 1 means finished. Both
                            // reload the history.
                            if (info.state < 0 || info.state == 1) {
                                fragment.refreshHistory()
                            }
                            fragment.historyAdapter?.notifyItemChanged(fragment.histories.indexOf(subtitleHistory))
                            // Captions are fetched only for finished tasks.
                            if (info.state == 1) {
                                val ref = kotlin.jvm.internal.v_2()
                                SubtitlesApi.getCaptions(
                                    RequestGetCaptions(subtitleHistory.uniqid, null),
                                    CaptionsCallback(fragment, subtitleHistory, 7, ref)
                                )
                            }
                        }
                    }
                }
            }

            16 -> {
                val generationInfo = event as QuaveNiaGenerationInfoNew
                val price = generationInfo.merge_audio.price
                val activity = target as QuaveNiaEditMoreActivity
                activity.pricePerMinute = price
                val seconds = activity.durationSeconds
                val secondsPerMinute = 60L
                var fullMinutes = 1L
                // A duration of exactly 120 seconds with minuteMultiplier 1 gives 2 minutes, and
                // 125 seconds rounds up to 3. Any partial minute is always charged as a whole one.
                val minutes = if (seconds % secondsPerMinute == 0L) {
                    seconds / (activity.minuteMultiplier * 60)
                } else {
                    seconds / secondsPerMinute + 1L
                }
                // A zero result, from a zero duration, falls back to the one-minute minimum set
                // above.
                if (minutes != 0L) {
                    fullMinutes = minutes
                }
                Log.d(activity.TAG, "fileTime:" + activity.fileTime)
                Log.d(activity.TAG, "\u79d2:" + activity.durationSeconds)
                Log.d(activity.TAG, "fullMinutes:" + fullMinutes)
                activity.fullMinutes = fullMinutes
                activity.isFreeCreate = false
                // A used count at or past the limit means no free runs are left, so points are
                // charged. The free branch shows the remaining count and needs no points.
                val freeRemaining = generationInfo.merge_audio.limit - generationInfo.merge_audio.used
                if (freeRemaining <= 0) {
                    (activity.binding as ActivityQuaveNiaEditMoreBinding).tvPreviewTryAgain.text = activity.getString(R.string.ai_vt_new_merge_again)
                    // At 10 points per minute and 3 full minutes, needPoint is 30.
                    activity.needPoint = activity.pricePerMinute * activity.fullMinutes
                } else {
                    activity.isFreeCreate = true
                    (activity.binding as ActivityQuaveNiaEditMoreBinding).tvPreviewTryAgain.text = activity.getString(R.string.vt_impirt_free_create) + "(" + freeRemaining + ")"
                    activity.needPoint = 0L
                }
                Log.d(activity.TAG, "needPoint:" + activity.needPoint)
            }

            21 -> {
                val detailed = event as SpeechTextInfoDetailed
                val fragment = target as TranslateLanguageFragment
                fragment.sourceLanguage = detailed.sourceLanguage
                fragment.translation = detailed.translation
                val languages = fragment.translation.languages
                if (languages != null) {
                    for (code in languages) {
                        // A language is marked as created only when its code is found in the list.
                        // Unknown codes are skipped.
                        val language = fragment.languageList.firstOrNull { it.code == code }
                        if (language != null) {
                            language.create = true
                        }
                        fragment.audioTextLangCreateItemAdapter.notifyDataSetChanged()
                    }
                }
            }

            25 -> {
                Analytics.track("Expose_AllNote_Edit", null)
                val noteDialog = target as AiNoteDialog
                noteDialog.refreshNotes()
                (noteDialog.binding as DialogAiNoteBinding).reSpeechTextNoteList.scrollToPosition(0)
                // Clearing the editing fields ends edit mode after the notes are reloaded.
                noteDialog.editingNoteId = ""
                noteDialog.editingText = ""
            }

            26 -> {
                val info = event as UserRecCloudInfo
                val permanent = info.points.permanent
                val points = info.points.bonus + permanent
                val activity = target as STChooseTemplatePageActivity
                activity.myPoints = points
                Logger.d(activity.TAG, "loadPoints: myPoints=" + activity.myPoints)
                // The points check runs on the IO dispatcher and is tied to the activity's
                // lifecycle.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.checkPointsState() }
            }

            else -> {
                val resultList = event as SpeechTextResultList
                var items: List<SpeechTextResultItem>? = resultList.items
                // A null item list is treated as empty. The pending cleanup and timer logic below
                // still run.
                if (items == null) {
                    items = ArrayList()
                }
                val activity = target as SpeechTextHistoryListActivity

                // replace entries whose task got a fresh result
                val historyIterator = activity.historyList.iterator()
                // Entries are replaced by index during iteration. This changes no list size, so
                // the iterator stays valid.
                var historyIndex = 0
                while (historyIterator.hasNext()) {
                    val item = historyIterator.next()
                    for (updated in items) {
                        if (item.taskId == updated.taskId) {
                            activity.historyList[historyIndex] = updated
                        }
                    }
                    historyIndex++
                }
                val pendingList = activity.pendingList
                val pendingUpdateIterator = pendingList.iterator()
                var pendingIndex = 0
                while (pendingUpdateIterator.hasNext()) {
                    val item = pendingUpdateIterator.next()
                    for (updated in items) {
                        if (item.taskId == updated.taskId) {
                            pendingList[pendingIndex] = updated
                        }
                    }
                    pendingIndex++
                }
                activity.speechTextHistoryItemAdapter.notifyDataSetChanged()

                // finished (1) and failed (< 0) tasks leave the pending list
                val pendingIterator = pendingList.iterator()
                while (pendingIterator.hasNext()) {
                    val item = pendingIterator.next()
                    // Tasks still running are skipped. Only finished or failed ones are handled
                    // and removed.
                    if (item.state != 1 && item.state >= 0) {
                        continue
                    }
                    if (item.state < 0) {
                        SpeechTextHistoryListActivity.onTaskFailed(item)
                    } else {
                        SpeechTaskManager.queryTaskResult(item.taskId, TaskResultCallback(4, item, activity), activity, null)
                    }
                    // The entry is removed through the iterator, since removing it from the list
                    // during iteration would fail.
                    pendingIterator.remove()
                }
                // The timer is stopped once nothing is pending. Otherwise one 2-second polling
                // timer is started, and never a second one.
                if (pendingList.isEmpty()) {
                    activity.refreshTimer?.cancel()
                    activity.refreshTimer = null
                } else if (activity.refreshTimer == null) {
                    val timer = Timer()
                    activity.refreshTimer = timer
                    timer.schedule(HistoryRefreshTask(activity, 10), 0L, 2000L)
                }
            }
        }
    }

    /**
     * Completion happens once. Repeat calls do nothing, and waiters are woken while the lock is
     * held.
     */
    fun signalCompletion() {
        val latch = target as CompletionLatch
        synchronized(latch.lock) {
            if (!latch.done) {
                latch.done = true
                (latch.lock as Object).notifyAll()
                latch.onComplete()
            }
        }
    }

    override fun onPermissionGranted() {
        when (kind) {
            8 -> {
                RecActivity.afterPermissionCheck(target as RecActivity)
            }

            19 -> {
                val chooseDanceStyleActivity = target as ChooseDanceStyleActivity
                val choosePhotoCallback = ChoosePhotoCallback(chooseDanceStyleActivity, 3)
                // A visible free view leads to the space dialog. Otherwise the points dialog is
                // shown with a cost of 20.
                val llFree: View = (chooseDanceStyleActivity.binding as ActivityChooseDanceStyleBinding).llFree
                if (llFree.visibility == View.VISIBLE) {
                    val bundle = BundleHelper.of("sourceNum", "AiDance_QuantityMax", "sourceSpace", "AiDance_CapacityMax")
                    bundle.putString("entryPage", "Function")
                    val spaceDialog: SpaceNotEnoughDialog = SpaceDialogFactory.create(bundle, "functionName", "Other", "subFeature", "none")
                    spaceDialog.arguments = bundle
                    spaceDialog.listener = SpaceDialogListener(27, chooseDanceStyleActivity, choosePhotoCallback)
                    spaceDialog.showSafely(chooseDanceStyleActivity, "AiDance_NotEnough")
                } else {
                    val pointsDialog = PointsDialogFactory.create(20L, null, null, null, "Function", "Other", "none", 126)
                    pointsDialog.listener = PointsDialogListener(29, chooseDanceStyleActivity, choosePhotoCallback)
                    pointsDialog.showSafely(chooseDanceStyleActivity, "AiDance_NotEnough")
                }
            }

            else -> {
                val braraRelActivity = target as BraraRelActivity
                // Any dialog already tagged "braraRel" is removed first. The removal runs
                // synchronously so the tag is free before the dialog is shown again.
                val fragment = braraRelActivity.supportFragmentManager.findFragmentByTag("braraRel")
                if (fragment != null) {
                    try {
                        braraRelActivity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                        braraRelActivity.supportFragmentManager.executePendingTransactions()
                    } catch (e: Exception) {
                        val tag = braraRelActivity.TAG
                        androidx.recyclerview.widget.a_2.w(e, StringBuilder("checkGranted remove existing fragment: "), tag)
                    }
                }
                // The isAdded check stops the same dialog instance from being added twice.
                if (!braraRelActivity.aiPhotoMediaImportDialog.isAdded) {
                    braraRelActivity.aiPhotoMediaImportDialog.show(braraRelActivity.supportFragmentManager, "braraRel")
                }
            }
        }
    }

    override fun onResumed() {}
}
