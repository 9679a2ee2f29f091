package app.font

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.core.content.edit
import androidx.media3.common.MediaItem
import app.api.TextSpeechApi
import app.api.UserApi
import com.alipay.sdk.app.AuthTask
import com.pelnemex.common.Thread.ThreadManager
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.HasAttend
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import crash.CrashCallback
import crash.CrashEvent
import dialog.ActionCallback
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import dialog.PendingAction
import app.listener.ClickCallback as PermissionCallback
import callback.ResultCallback
import font.FontViewModel
import billing.BillingManager
import java.util.concurrent.CountDownLatch
import tickseekbar.TickSeekListener as StateListener
import logging.CallbackDispatcher
import app.common.SettingManager
import app.common.LoginManager as UserStore
import app.common.VipManager
import app.dispatch2.MultiTypeHandler
import billing.BillingCallback as PayCallback
import pay.PayListener
import billing.BillingResult2 as PayType
import app.textspeech.VoiceListCallback
import app.dialog5.ShareFileDialog
import task.MultiRunnable
import app.subtitle.LoadingDialog
import app.subtitle.VoiceSettingDialog
import app.util.ToastUtils
import app.textspeech.SpeakerChooseDialog

/**
 * One object serves many callback roles; `kind` picks the behaviour and `target` holds the object
 * that behaviour acts on. Each method casts `target` to the type its kind expects, so a kind
 * paired with the wrong target throws ClassCastException on first use.
 */
class AttendCallback(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : CrashCallback, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener,
    DialogChoiceCallback, StateListener, PermissionCallback,
    PayListener, ActionCallback, ResultCallback {

    /**
     * Kind 7 keeps the null target and kind 11 sets it to null. Every other kind gets a fresh
     * one-shot CountDownLatch, released by onSuccess (kind 5), onFailure or onCanceled, so a
     * waiter is freed whatever the task outcome.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            7 -> {}
            11 -> target = null
            else -> target = CountDownLatch(1)
        }
    }

    override fun onError(code: Int, subCode: Int, message: String) {
        // Kind 24 closes the activity after the error toast. Kinds 25 and 27 ignore errors, and
        // any other kind assumes a TextSpeechMoreEditActivity target.
        when (kind) {
            24 -> {
                val activity = target as SubtitleRemoveActivity
                ToastUtils.showErrorCode(activity, code, subCode)
                activity.finish()
            }
            25 -> {}
            27 -> {}
            else -> ToastUtils.showErrorCode(target as TextSpeechMoreEditActivity, code, subCode)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            5 -> (target as CountDownLatch).countDown()
            24 -> {
                val info = result as ResponseMediaInfo
                val url = info.formats.firstOrNull()?.url
                val activity = target as SubtitleRemoveActivity
                // A missing or blank first format URL shows an error toast and closes the activity
                // instead of playing.
                if (url != null && !url.isBlank()) {
                    activity.fileBean?.filePlayerUrl = url
                    activity.localFileBean?.filePath = url
                    activity.playVideo(url)
                } else {
                    ToastUtils.showToast(activity, activity.getString(R.string.home_st_ai_content_tips_erro_2), false)
                    activity.finish()
                }
            }
            25 -> {
                val attend = result as HasAttend
                val value = UserStore.userInfo.value as UserInfo?
                if (value != null) {
                    val user = value.user
                    if (user != null) {
                        // The cached user's flag is updated even when it is 0. The activity is
                        // only notified when it is 1.
                        user.has_attend = attend.has_attend
                    }
                }
                if (attend.has_attend == 1) {
                    (target as SummaryYearGiftActivity).onAttendConfirmed()
                }
            }
            27 -> {
                val list = result as ResponseVoiceList
                val categories = list.categories
                if (categories != null) {
                    val dialog = target as SpeakerChooseDialog
                    dialog.voiceCategories.clear()
                    dialog.voiceCategories.addAll(categories)
                    dialog.vtVoiceCategoryAdapter.notifyDataSetChanged()
                    if (dialog.defaultTimbres.isEmpty()) {
                        // With no preset timbres, the first category's list is fetched; the
                        // callback is given that category so the result can be filed under it.
                        val category = categories[0]
                        TextSpeechApi.getVoiceList(
                            RequestTimbre(dialog.voiceLanguage, category),
                            VoiceListCallback(23, dialog, category),
                            dialog.lifecycleOwner
                        )
                    } else {
                        // Preset timbres are shown directly under the first category
                        val timbres = ArrayList<TimbreItem>()
                        // The cache gets its own copy, while `timbreList` is cleared and refilled
                        // in place so the adapter keeps the same list instance.
                        timbres.addAll(dialog.defaultTimbres)
                        dialog.timbreCache[categories[0]] = timbres
                        val current = dialog.timbreList
                        current.clear()
                        current.addAll(timbres)
                        dialog.multiTTSTimbreAdapter.setList(current)
                        dialog.updateTimbreSelection()
                    }
                }
            }
            else -> {
                // Only checks that the result is a Boolean; its value is not used.
                result as Boolean
                val activity = target as TextSpeechMoreEditActivity
                (activity.binding as HomeFragmentMoreEditTextSpeechBinding).tvTitle.text = activity.titleText
            }
        }
    }

    /**
     * Casts to CountDownLatch whatever the kind. Only register this as a failure or cancel
     * listener where the target is a latch.
     */
    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onConfirm() {
        (target as PendingAction).perform()
    }

    override fun onPermissionDenied() {
        // Kind 13 targets a ShareFileDialog; every other kind assumes MainActivity. The same split
        // applies to the other permission callbacks.
        when (kind) {
            13 -> {
                val context = (target as ShareFileDialog).context
                ToastUtils.showToast(context, context.getString(R.string.question_no), false)
            }
            else -> {
                val activity = target as MainActivity
                ToastUtils.showToast(activity, activity.getString(R.string.question_no), false)
            }
        }
    }

    override fun onPermissionDeniedAgain() {
        when (kind) {
            13 -> {
                val context = (target as ShareFileDialog).context
                ToastUtils.showToast(context, context.getString(R.string.permiss_confuse_again_save), false)
            }
            else -> {
                val activity = target as MainActivity
                ToastUtils.showToast(activity, activity.getString(R.string.permiss_confuse_again_save), false)
            }
        }
    }

    override fun onTickProgress(bar: TickSeekBar) {
        // Volume is taken from the bar only on release. The preview restarts only when a timbre is
        // selected.
        when (kind) {
            1 -> {
                val dialog = target as VoiceSettingDialog
                dialog.volume = bar.progress
                val timbre = dialog.multiTTSTimbreAdapter.selection as TimbreItem?
                if (timbre != null) {
                    // Stopping before setting the new item keeps the old preview from overlapping.
                    dialog.mExoPlayer.stop()
                    dialog.multiTTSTimbreAdapter.setAutoPlay(true)
                    dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(timbre.url)))
                    dialog.mExoPlayer.setPlaybackSpeed(dialog.speed)
                    // Progress is scaled by 200, e.g. 100 gives 0.5 and 200 gives 1.0.
                    dialog.mExoPlayer.volume = dialog.volume / 200.0f
                    dialog.mExoPlayer.prepare()
                    dialog.mExoPlayer.play()
                }
            }

            else -> {
                val dialog = target as LoadingDialog
                dialog.volume = bar.progress
                val timbre = dialog.multiTTSTimbreAdapter.selection as TimbreItem?
                if (timbre != null) {
                    dialog.mExoPlayer.stop()
                    dialog.multiTTSTimbreAdapter.setAutoPlay(true)
                    dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(timbre.url)))
                    dialog.mExoPlayer.setPlaybackSpeed(dialog.speed)
                    dialog.mExoPlayer.volume = dialog.volumeProgress / 200.0f
                    dialog.mExoPlayer.prepare()
                    dialog.mExoPlayer.play()
                }
            }
        }
    }

    override fun cancelAuth() {
        (target as AuthTask).d()
    }

    override fun onEvent(event: CrashEvent) {
    }

    override fun close() {
    }

    override fun onDismissed() {
    }

    override fun onClose() {
    }

    override fun onPermissionGranted() {
        when (kind) {
            13 -> {
                val dialog = target as ShareFileDialog
                // Example: title "a" gives "filea.png". Saving runs on the short pool, off the
                // calling thread.
                val fileName = "file" + dialog.fileInfo.title + ".png"
                ThreadManager.getShortPool().execute(MultiRunnable(dialog, fileName, 6))
            }
            else -> {
                val activity = target as MainActivity
                // The setting chooses between the guide page and the start page; both receive the
                // same pageFrom extra.
                if (SettingManager.showRecGuide) {
                    val intent = Intent(activity, RecGuidePageActivity::class.java)
                    intent.putExtra("pageFrom", "MainActivity")
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, RecStartPageActivity::class.java)
                    intent.putExtra("pageFrom", "MainActivity")
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onRecordConfirmed() {
        when (kind) {
            6 -> {
                val activity = target as RealTimeSTTActivity
                // Recognition is stopped and the manual flag set before saving, so the save sees a
                // finished, manually stopped session.
                activity.stopRecognition()
                activity.isManualStop = true
                activity.saveResult()
            }
            else -> {}
        }
    }

    override fun onPayFailure(code: String, message: String) {
        // Nothing is reported when no payCallback is set. Failures are always reported as
        // GOOGLEPAY.
        val callback = BillingManager.instance.callback
        if (callback != null) {
            callback.onPayResult(PayType.GOOGLEPAY, code, message)
        }
    }

    override fun onSuccess(result: String) {
        val callback = BillingManager.instance.callback
        if (callback != null) {
            callback.onSuccess(result)
        }
    }

    override fun onRequestStart() {
    }

    fun onFontDownloadFailed(id: Int, message: String) {
        val viewModel = target as FontViewModel
        // The font state is reset to (0, 0) and the selection falls back to the applied font.
        // postValue delivers later on the main thread.
        viewModel.updateFontState(id, 0, 0)
        viewModel.selectedFont.postValue(viewModel.appliedFont.value)
        viewModel.errorMessage.postValue(message)
        ToastUtils.showToast(
            GlobalApplication.appContext!!,
            GlobalApplication.appContext!!.getString(R.string.key_font_down_fail),
            false
        )
        // The download bookkeeping is cleared last, after the state and messages are posted.
        viewModel.downloadingIds.remove(id)
        viewModel.isDownloading = false
    }

    fun onFontDownloaded(id: Int) {
        val viewModel = target as FontViewModel
        viewModel.isDownloading = false
        // A finished download is recorded as state 2 with progress 100, even when the font is not
        // in the current list.
        viewModel.updateFontState(id, 2, 100)
        val fonts = viewModel.fontList.value
        if (fonts != null) {
            val font = fonts.firstOrNull { it.id == id }
            if (font != null) {
                val selected = viewModel.selectedFont
                val current = selected.value
                // Only refresh the selection when the downloaded font is the selected one
                if (current != null && current.id == id) {
                    selected.postValue(font)
                    viewModel.appliedFont.postValue(font)
                }
            }
        }
        viewModel.downloadingIds.remove(id)
    }

    fun onStoryboardImagesResult(trackKey: String, results: List<StoryboardImageResult>) {
        val tracker = (target as ToolsChatDemoActivity).storyboardTracker()
        val size = results.size
        // A result counts as generated when it finished without error and has any image source
        val successCount = results.count { result ->
            val hasImage = !result.imageURL.isNullOrBlank() ||
                    !result.remoteImageURL.isNullOrBlank() ||
                    !result.imageOssObject.isNullOrBlank()
            !result.isLoading && result.error.isNullOrBlank() && hasImage
        }
        // Success needs a non-empty list with every item generated. Otherwise zero successes gives
        // code 29002 and some successes gives 29001. An empty list is reported as a total failure,
        // "0/0".
        if (size > 0 && successCount == size) {
            tracker.trackSuccess("storyboard", trackKey, null)
            return
        }
        val code = if (successCount == 0) "29002" else "29001"
        tracker.trackFailure(
            "storyboard", trackKey,
            if (successCount == 0) "分镜生成全部失败，成功$successCount/$size"
            else "分镜生成部分失败，成功$successCount/$size",
            code
        )
    }

    fun onStoryboardError(trackKey: String, error: Exception) {
        ToolsChatDemoActivity.trackException(target as ToolsChatDemoActivity, "storyboard", trackKey, error)
    }

    fun onStoryboardRefresh() {
        ToolsChatDemoActivity.refreshStoryboard(target as ToolsChatDemoActivity)
    }

    fun createStoryboardTrackKey(): String {
        return ToolsChatDemoActivity.createTrackKey(target as ToolsChatDemoActivity, "storyboard")
    }

    fun onStoryboardStart() {
        ToolsChatDemoActivity.handleStoryboardStart(target as ToolsChatDemoActivity)
    }

    fun onStoryboardStop() {
        ToolsChatDemoActivity.handleStoryboardStop(target as ToolsChatDemoActivity)
    }

    fun onStoryboardImagesChecked(results: List<StoryboardImageResult>) {
        val activity = target as ToolsChatDemoActivity
        // Switches to the scenes tab if any single result's error qualifies.
        if (results.any { ToolsChatDemoActivity.shouldShowScenes(it.error) }) {
            activity.switchTab("scenes")
        }
    }

    fun onStoryboardFailed(error: Exception) {
        ToolsChatDemoActivity.handleStoryboardFailure(target as ToolsChatDemoActivity, error)
    }

    override fun onResult(value: Any?) {
        when (kind) {
            // Kind 6 ignores the result.
            6 -> {}
            else -> {
                // Settings are refreshed first. A logged-out user gets a session request, a
                // logged-in user a user-info fetch.
                SettingManager.refresh()
                val activity = target as NewMainActivity
                if (!VipManager.isLoggedIn()) {
                    UserApi.requestUserSession(MultiTypeHandler(activity, 14), activity)
                } else {
                    activity.reqUserInfo()
                }
            }
        }
    }

}
