/*
 * One object implements several callback interfaces: HTTP, confirm, permission, choose-term,
 * user-info and result. The integer kind fixed at construction picks the branch that handles each
 * call, and every branch casts target to the screen type that kind expects and acts on it.
 * Failures mostly become error toasts through ToastUtils. Successes write the fetched quota,
 * merge-audio pricing, points, subtitle progress or speech-text results into the target's fields
 * and refresh its views. onError, onFail and onUserInfo forward into onFailure or onSuccess, so
 * each kind needs one branch per outcome, and a kind paired with the wrong target type fails at
 * the cast.
 */
package app.textvideo

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.SeekParameters
import app.account2.ActionRunnable
import app.analytics.Analytics
import app.api.SubtitlesApi
import app.captions.CaptionsCallback
import app.common.RecCloudUtils as BundleHelper
import app.common.LoginManager
import app.analytics.Analytics as VipEntryTracker
import app.dance.choose.ChooseDanceStyleAction as ChoosePhotoCallback
import app.dialog2.BuyQuotaDialog as SpaceNotEnoughDialog
import app.dialogaction.PointsDialogListener
import app.log.UrlBuilder as SpaceDialogFactory
import app.util4.RequestFactory as PointsDialogFactory
import app.history.SubtitleHistoryFragment
import app.http.ChooseTermCallback
import app.http.ConfirmCallback
import app.http.HttpCallback
import app.membership.VipTimerPresenter
import ui.speechnote.NoteDialog as AiNoteDialog
import callback.ClickCallback as PermissionCallback
import app.observers.DispatchTask as HistoryRefreshTask
import app.dialogs.LanguageSelectDialog as TranslateLanguageFragment
import results.DialogCallback as TaskResultCallback
import app.upload.SpeechTaskManager
import app.util.ToastUtils
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.MineSeniorMembersFragmentBinding
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.http.data.captions.SubtitleProgressInfo
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.melvovan.reccloud.http.data.quavenia.QuaveNiaGenerationInfoNew
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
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
    app.upload.UserInfoCallback,
    callback.ResultCallback {

    /**
     * Selects the branch in every dispatching method. A kind with no branch does nothing in
     * onFailure, but in onConfirm, the permission methods and onSuccess it falls to an else branch
     * that still casts target to one fixed activity type.
     */
    @JvmField
    val kind: Int

    /**
     * Every branch casts this to a non-null type, so a null target throws at the cast instead of
     * being skipped.
     */
    @JvmField
    var target: Any? = null

    /**
     * kind is set once here, but target stays a public mutable field that callers may reassign
     * later.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Kinds 13 and 14 (Firebase library constructors) and the library members b() (p8.p_2) and
    // f() (v9.a_2): see CallbackDispatcherLibraryInternals.kt

    override fun onFailure(status: Int, code: Int, message: String) {
        // Only kinds 5, 12, 16, 21 and 25 react to a failure. Every other kind swallows it.
        when (kind) {

            // Kind 5 forwards to the wrapped callback (FileManager.fetchFileDetail). The first
            // commit then closed LoadingDialogHelper's shared dialog, a class that exists nowhere
            // and that nothing shows, so that call is left out.
            5 -> {
                (target as callback.ResultCallback).onFailure(status, code, message)
            }

            // The error toast is shown on the multi-speaker editor activity itself, with the
            // status and code passed through as given.
            16 -> {
                ToastUtils.showErrorCode(target as QuaveNiaEditMoreActivity, status, code)
            }

            12 -> {
                // Only status 19910 reloads the history. Any other failure while polling subtitle
                // progress is ignored.
                if (status == 19910) {
                    (target as SubtitleHistoryFragment).refreshHistory()
                }
            }

            // requireActivity throws if the fragment is no longer attached when the failure
            // arrives.
            21 -> {
                ToastUtils.showErrorCode((target as TranslateLanguageFragment).requireActivity(), status, code)
            }

            // The note dialog reports through its host activity, so it must still be attached, as
            // in kind 21.
            25 -> {
                ToastUtils.showErrorCode((target as AiNoteDialog).requireActivity(), status, code)
            }

            else -> {}
        }
    }

    /**
     * Ignores kind and always treats target as a VipTimerPresenter.
     */
    override fun toggleChooseTerm() {
        val presenter = target as VipTimerPresenter
        // The checkbox state flips on each call, and the icon below is chosen from the new value.
        presenter.agreementChecked = !presenter.agreementChecked
        (presenter.binding as MineSeniorMembersFragmentBinding).tvChoose.setBackgroundResource(if (presenter.agreementChecked) R.mipmap.mine_computing_choose else R.mipmap.mine_choose_term)

        // The pay dialog opens on every toggle, whether the agreement has just been checked or
        // unchecked, and it uses the presenter's current selectedGoods.
        val supportFragmentManager = presenter.requireActivity().supportFragmentManager
        presenter.showPayDialog(supportFragmentManager, presenter.selectedGoods)
    }

    /**
     * Has no effect for any kind.
     */
    override fun close() {}

    /**
     * Kind 17 sends the user to the purchase page. Every other kind is handled as an
     * account-deletion confirmation.
     */
    override fun onConfirm(value: Any?) {
        when (kind) {
            // Before the VIP purchase page starts, the tracker fields are set and the same four
            // values are sent as the Expose_VipPage event. Note that the event uses the snake_case
            // keys sub_feature and trigger_reason.
            17 -> {
                val videoTranslateActivity = target as VideoTranslateActivity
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

            else -> {
                // Any kind other than 17 must carry an UnRegisterActivity as its target.
                val unRegisterActivity = target as UnRegisterActivity
                // The loading text is shown first, even when the request below never starts
                // because login data is missing.
                ToastUtils.showOnMainThread(unRegisterActivity, unRegisterActivity.getString(R.string.key_loading), false)

                // The background request starts only when user info, api_token and user are all
                // non-null. Otherwise the call stops silently after the loading text.
                val userInfoValue = LoginManager.userInfoLiveData.value
                if (userInfoValue != null) {
                    val apiToken = userInfoValue.api_token
                    if (apiToken != null) {
                        val user = userInfoValue.user
                        if (user != null) {
                            // Throws if the activity's viewModel has not been created yet.
                            val viewModel = unRegisterActivity.viewModel!!
                            val userId = user.user_id
                            ThreadManager.getShortPool().execute(ActionRunnable(apiToken, viewModel, userId))
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches show the same message. Only kind 19 also restores the photo picker's
     * clickability.
     */
    fun onPermissionNeverAsk() {
        when (kind) {

            19 -> {
                val chooseDanceStyleActivity = target as ChooseDanceStyleActivity
                // Clickability comes back before the toast, so the user can tap to choose a photo
                // again.
                chooseDanceStyleActivity.binding.llChoosePhoto.isClickable = true
                ToastUtils.showOnMainThread(chooseDanceStyleActivity, chooseDanceStyleActivity.getString(R.string.permiss_confuse_again_phoro), false)
            }

            else -> {
                // Every kind other than 19 is treated as the image-to-video activity.
                val braraRelActivity = target as BraraRelActivity
                ToastUtils.showOnMainThread(braraRelActivity, braraRelActivity.getString(R.string.permiss_confuse_again_phoro), false)
            }
        }
    }

    /**
     * Same split as onPermissionNeverAsk, but with the question_no text. Kind 19 re-enables the
     * picker after the toast.
     */
    override fun onPermissionDenied() {
        when (kind) {

            19 -> {
                val chooseDanceStyleActivity = target as ChooseDanceStyleActivity
                ToastUtils.showOnMainThread(chooseDanceStyleActivity, chooseDanceStyleActivity.getString(R.string.question_no), false)
                chooseDanceStyleActivity.binding.llChoosePhoto.isClickable = true
            }

            else -> {
                // No view state changes for this activity. Only the message appears.
                val braraRelActivity = target as BraraRelActivity
                ToastUtils.showOnMainThread(braraRelActivity, braraRelActivity.getString(R.string.question_no), false)
            }
        }
    }

    /** Request observers (VideoApi's StateErrorHandler) report a failure through ResultCallback.onError. */
    override fun onError(status: Int, code: Int, message: String?) = onFailure(status, code, message.orEmpty())

    /**
     * Each branch casts event to the payload type of its own request, so a kind must only be
     * registered for that request.
     */
    override fun onSuccess(event: Any?) {
        when (kind) {

            5 -> {
                // The cast pins the payload to Quota before it is forwarded to the wrapped
                // ResultCallback.
                val quota = event as Quota
                (target as callback.ResultCallback).onSuccess(quota)
            }

            // Merge-audio equity of the multi-speaker editor (textspeech.MultiCallback, when its
            // task loads). The activity keeps the duration in milliseconds and the price as
            // audioPrice / isFree.
            16 -> {
                // Reads the merge_audio section only. The price is stored on the activity before
                // any free-use check.
                val generationInfo = event as QuaveNiaGenerationInfoNew
                val price = generationInfo.merge_audio.price
                val activity = target as QuaveNiaEditMoreActivity
                activity.audioPrice = price
                // Integer division drops the milliseconds, so 60500 ms gives 60 s and 1 minute.
                val seconds = activity.duration / 1000L
                val secondsPerMinute = 60L
                // Starts at 1, so a clip under one second (0 s, 0 minutes) is still charged as one
                // minute.
                var fullMinutes = 1L
                // 120 seconds give 2 minutes and 125 seconds round up to 3. Any partial minute is
                // always charged as a whole one.
                val minutes = if (seconds % secondsPerMinute == 0L) {
                    seconds / secondsPerMinute
                } else {
                    seconds / secondsPerMinute + 1L
                }
                // A zero result keeps the minimum of one minute instead of overwriting it.
                if (minutes != 0L) {
                    fullMinutes = minutes
                }
                Log.d(activity.TAG, "\u79d2:" + seconds)
                Log.d(activity.TAG, "fullMinutes:" + fullMinutes)
                // isFree is reset here so that a previous free result never carries over.
                activity.isFree = false
                // Example: a limit of 3 with 1 used leaves 2 free uses. The button then reads the
                // free label followed by (2), and needPoint is 0.
                val freeRemaining = generationInfo.merge_audio.limit - generationInfo.merge_audio.used
                // With no free uses left, the cost is the price times the minutes. A price of 5
                // and 3 minutes gives needPoint 15.
                if (freeRemaining <= 0) {
                    activity.binding.tvPreviewTryAgain.text = activity.getString(R.string.ai_vt_new_merge_again)
                    activity.needPoint = activity.audioPrice * fullMinutes
                } else {
                    activity.isFree = true
                    activity.binding.tvPreviewTryAgain.text = activity.getString(R.string.vt_impirt_free_create) + "(" + freeRemaining + ")"
                    activity.needPoint = 0L
                }
                Log.d(activity.TAG, "needPoint:" + activity.needPoint)
            }

            7 -> {
                // The sum of bonus and permanent points is stored in the dialog's lastGenTime
                // field.
                val info = event as UserRecCloudInfo
                val permanent = info.points.permanent
                (target as app.textvideo.ui.RecreateScenesImgDialog).lastGenTime = info.points.bonus + permanent
            }

            12 -> {
                // Unchecked cast, because the list's element type cannot be checked at runtime.
                val progressList = event as List<SubtitleProgressInfo>
                // Each progress entry is matched against every pending task by task id. The
                // pending list's size is read once per entry.
                for (info in progressList) {
                    val fragment = target as SubtitleHistoryFragment
                    val pendingTasks = fragment.pendingTasks
                    val size = pendingTasks.size
                    var index = 0
                    while (index < size) {
                        val subtitleHistory = pendingTasks[index]
                        index++
                        if (subtitleHistory.task_id == info.taskId) {
                            // The matched task is updated in place, so the same object in
                            // histories shows the new progress and state.
                            subtitleHistory.progress = info.progress
                            subtitleHistory.state = info.state
                            // A failed (negative) or finished (1) state reloads the whole history.
                            // In-progress states only redraw their row.
                            if (info.state < 0 || info.state == 1) {
                                fragment.refreshHistory()
                            }
                            // The row is found by the task's position in histories, not in
                            // pendingTasks.
                            fragment.historyAdapter?.notifyItemChanged(fragment.histories.indexOf(subtitleHistory))
                            if (info.state == 1) {
                                // For a finished task, an empty result holder is passed to
                                // CaptionsCallback together with the fragment and task, and the
                                // captions are fetched by the task's uniqid.
                                val ref = kotlin.jvm.internal.Ref.ObjectRef<List<com.melvovan.reccloud.http.data.Subtitle>?>()
                                SubtitlesApi.getCaptions(
                                    RequestGetCaptions(subtitleHistory.uniqid, null),
                                    CaptionsCallback(fragment, subtitleHistory, 7, ref)
                                )
                            }
                        }
                    }
                }
            }

            21 -> {
                // The source language and translation info from the detail response replace the
                // fragment's copies.
                val detailed = event as SpeechTextInfoDetailed
                val fragment = target as TranslateLanguageFragment
                fragment.sourceLanguage = detailed.sourceLanguage
                fragment.translation = detailed.translation
                val languages = fragment.translation.languages
                // A null language list leaves every entry's isCreate flag unchanged.
                if (languages != null) {
                    for (code in languages) {
                        // A code that matches no entry in allLanguages is skipped. Matched entries
                        // are marked as already created.
                        val language = fragment.allLanguages.firstOrNull { it.code == code }
                        if (language != null) {
                            language.isCreate = true
                        }
                        // The adapter refreshes inside the loop, once per returned code.
                        fragment.audioTextLangCreateItemAdapter.notifyDataSetChanged()
                    }
                }
            }

            25 -> {
                // Tracked before the list refreshes. The call never reads event.
                Analytics.track("Expose_AllNote_Edit", null)
                val noteDialog = target as AiNoteDialog
                noteDialog.refreshNotes()
                // The list scrolls back to the top, and both text buffers are cleared so the next
                // edit starts empty.
                noteDialog.binding.reSpeechTextNoteList.scrollToPosition(0)
                noteDialog.referenceText = ""
                noteDialog.editingContent = ""
            }

            26 -> {
                // Points are counted the same way as in kind 7: bonus plus permanent.
                val info = event as UserRecCloudInfo
                val permanent = info.points.permanent
                val points = info.points.bonus + permanent
                val activity = target as STChooseTemplatePageActivity
                activity.myPoints = points
                Logger.d(activity.TAG, "loadPoints: myPoints=" + activity.myPoints)
                // checkPointsState runs on the IO dispatcher inside the activity's lifecycle
                // scope, so it is cancelled when that lifecycle ends.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.checkPointsState() }
            }

            else -> {
                // Every kind without its own branch is treated as a speech-text history poll
                // result.
                val resultList = event as SpeechTextResultList
                var items: List<SpeechTextResultItem>? = resultList.items
                // A null item list counts as empty. Nothing is replaced, but the pruning and timer
                // steps below still run.
                if (items == null) {
                    items = ArrayList()
                }
                val activity = target as SpeechTextHistoryListActivity

                // replace entries whose task got a fresh result
                val historyIterator = activity.itemList.iterator()
                // The index advances in step with the iterator so each match is written back at
                // its own position. If several results share a taskId, the last one wins.
                var historyIndex = 0
                while (historyIterator.hasNext()) {
                    val item = historyIterator.next()
                    for (updated in items) {
                        if (item.taskId == updated.taskId) {
                            activity.itemList[historyIndex] = updated
                        }
                    }
                    historyIndex++
                }
                // selectedList holds the tasks still being polled. It gets the same replacement
                // pass as the visible list.
                val pendingList = activity.selectedList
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
                // One full refresh covers the replacements in both lists.
                activity.historyAdapter.notifyDataSetChanged()

                // finished (1) and failed (< 0) tasks leave the pending list
                val pendingIterator = pendingList.iterator()
                while (pendingIterator.hasNext()) {
                    val item = pendingIterator.next()
                    if (item.state != 1 && item.state >= 0) {
                        continue
                    }
                    // A failed task only reports its exposure. A finished task also has its full
                    // result fetched through TaskResultCallback kind 4.
                    if (item.state < 0) {
                        SpeechTextHistoryListActivity.reportResultExposure(item)
                    } else {
                        SpeechTaskManager.queryTaskResultDefault(item.taskId, TaskResultCallback(4, item, activity), activity)
                    }
                    // Removal goes through the iterator, which allows entries to be dropped while
                    // iterating.
                    pendingIterator.remove()
                }
                // With nothing left pending, polling stops and the timer is cleared so it can be
                // recreated later.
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
     * Kind 19 picks a quota check from the free-use badge. Every other kind reopens the import
     * dialog of the image-to-video activity.
     */
    override fun onPermissionGranted() {
        when (kind) {

            19 -> {
                val chooseDanceStyleActivity = target as ChooseDanceStyleActivity
                // Both dialog paths share this picker callback and hand it to their listeners.
                val choosePhotoCallback = ChoosePhotoCallback(chooseDanceStyleActivity, 3)
                val llFree: View = chooseDanceStyleActivity.binding.llFree
                // A visible free badge leads to the storage or quantity quota dialog. Otherwise
                // the credit check runs.
                if (llFree.visibility == View.VISIBLE) {
                    // Pairs of keys and values go into the bundle. entryPage is added separately.
                    val bundle = BundleHelper.bundleOf("sourceNum", "AiDance_QuantityMax", "sourceSpace", "AiDance_CapacityMax")
                    bundle.putString("entryPage", "Function")
                    val spaceDialog: SpaceNotEnoughDialog = SpaceDialogFactory.createQuotaDialog(bundle, "functionName", "Other", "subFeature", "none")
                    spaceDialog.arguments = bundle
                    spaceDialog.callback = SpaceDialogListener(27, chooseDanceStyleActivity, choosePhotoCallback)
                    spaceDialog.showIfInsufficient(chooseDanceStyleActivity, "AiDance_NotEnough")
                } else {
                    // The credit-insufficient dialog is built with the arguments shown, and
                    // PointsDialogListener kind 29 receives the outcome.
                    val pointsDialog = PointsDialogFactory.newCreditInsufficientDialog(20L, null, null, null, "Function", "Other", "none", 126)
                    pointsDialog.helper = PointsDialogListener(29, chooseDanceStyleActivity, choosePhotoCallback)
                    pointsDialog.checkPointsFromActivity(chooseDanceStyleActivity, "AiDance_NotEnough")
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
                        Log.w(tag, "checkGranted remove existing fragment: " + e.message)
                    }
                }
                // Showing a dialog fragment that is already added throws, so the show runs only
                // when it is detached.
                if (!braraRelActivity.aiPhotoMediaImportDialog.isAdded) {
                    braraRelActivity.aiPhotoMediaImportDialog.show(braraRelActivity.supportFragmentManager, "braraRel")
                }
            }
        }
    }

    /**
     * Has no effect for any kind.
     */
    fun onResumed() {}

    /**
     * The user info is passed as the success event, so only kinds whose branch casts to
     * UserRecCloudInfo, such as 7 and 26, handle it correctly. The j argument is ignored.
     */
    override fun onUserInfo(userRecCloudInfo: UserRecCloudInfo, j: Long) = onSuccess(userRecCloudInfo)

    /**
     * The interface's code becomes onFailure's status, and 0 is passed as its code. Kind 12's
     * 19910 check therefore sees this code value.
     */
    override fun onFail(code: Int, message: String) = onFailure(code, 0, message)

    /**
     * Progress updates are ignored for every kind.
     */
    override fun onProgressChanged(j: Long, j2: Long) {}
}
