/*
 * One listener class serves many unrelated screens, dialogs and view models. The integer kind
 * picks which branch each callback runs and how the untyped target is cast. Task success, failure
 * and cancel callbacks release a CountDownLatch that the one-argument constructor creates for most
 * kinds, so a waiting thread resumes whatever the outcome. Other callbacks push API results into
 * the target's lists, adapters and player, forward payment outcomes to BillingManager's registered
 * callback, and record font download results in a FontViewModel. Kind and target must match, since
 * each branch casts target without checking.
 */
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
import com.pelnemex.common.Thread.ThreadManager
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.HasAttend
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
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
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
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
import app.subtitle.LoadingDialog
import app.subtitle.VoiceSettingDialog
import app.util.ToastUtils
import app.textspeech.SpeakerChooseDialog

/**
 * target is a var so the secondary constructor can replace it after delegating with null; kind
 * never changes after construction.
 */
class AttendCallback(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener,
    DialogChoiceCallback, StateListener,
    PayListener, ResultCallback {

    /**
     * Kind 7 keeps the null target, and kind 11 sets it to null explicitly. Every other kind gets
     * a fresh one-count latch, so the first onSuccess (kind 5), onFailure or onCanceled call
     * releases its waiter.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            7 -> {}
            11 -> target = null
            else -> target = CountDownLatch(1)
        }
    }

    /** The screen this instance serves, under the name the file-choose adapter's clicks read. */
    val fragment: Any?
        get() = target

    /**
     * Kind 24 shows the error codes and closes the activity. Kinds 25 and 27 ignore errors. All
     * other kinds must target a TextSpeechMoreEditActivity, or the cast throws.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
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
                // Only the first format's URL is used. An empty format list, or a null or blank
                // URL, leads to an error toast and the activity closing instead of playback.
                val url = info.formats.firstOrNull()?.url
                val activity = target as SubtitleRemoveActivity
                if (url != null && !url.isBlank()) {
                    // Both beans are optional; the URL is written into whichever of them exist
                    // before playVideo starts.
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
                // The cached login user is patched in place with the returned attend flag; if the
                // user info or its user is null, this step is skipped.
                val value = UserStore.userInfo.value
                if (value != null) {
                    val user = value.user
                    if (user != null) {
                        user.has_attend = attend.has_attend
                    }
                }
                // Only the value 1 triggers the confirmation; any other value just updates the
                // cached flag.
                if (attend.has_attend == 1) {
                    (target as SummaryYearGiftActivity).onAttendConfirmed()
                }
            }
            27 -> {
                val list = result as ResponseVoiceList
                val categories = list.categories
                // A null or empty category list leaves the dialog's lists and adapters untouched.
                if (categories != null && categories.isNotEmpty()) {
                    val dialog = target as SpeakerChooseDialog
                    dialog.voiceCategories.clear()
                    dialog.voiceCategories.addAll(categories)
                    dialog.vtVoiceCategoryAdapter.notifyDataSetChanged()
                    // With no preset timbres, the first category's voices are requested through a
                    // kind-23 VoiceListCallback tied to the dialog's lifecycle owner, so the
                    // timbre list fills in later from that callback.
                    if (dialog.defaultTimbres.isEmpty()) {
                        val category = categories[0]
                        TextSpeechApi.getVoiceList(
                            RequestTimbre(dialog.voiceLanguage, category),
                            VoiceListCallback(23, dialog, category),
                            dialog.lifecycleOwner
                        )
                    } else {
                        // Preset timbres are shown directly under the first category
                        val timbres = ArrayList<TimbreItem>()
                        // A separate list is cached for the first category, so clearing and
                        // refilling timbreList below does not empty the cache entry.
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
                // The cast only checks that the result is a Boolean, throwing otherwise; its value
                // is never read before the title is refreshed.
                result as Boolean
                val activity = target as TextSpeechMoreEditActivity
                activity.binding.tvTitle.text = activity.taskName
            }
        }
    }

    /**
     * Releases the latch so a thread awaiting the task is not left blocked when the task fails.
     */
    override fun onFailure(exception: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Cancellation releases the same latch as success and failure, so the waiter cannot tell the
     * outcomes apart from the latch alone.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Kind 6: RealTimeSTTActivity's credit dialog confirmed stopping, so the session is saved.
     * Any other kind holds the pending action itself and runs it.
     */
    override fun onConfirm() {
        when (kind) {
            6 -> onRecordConfirmed()
            else -> (target as () -> Any?).invoke()
        }
    }

    /**
     * Each change of the bar stores the new volume and, if a timbre is selected, restarts its
     * preview from the beginning at the dialog's speed. With no selection, only the stored volume
     * changes.
     */
    override fun onTickProgress(bar: TickSeekBar) {
        when (kind) {
            1 -> {
                val dialog = target as VoiceSettingDialog
                dialog.volume = bar.progress
                val timbre = dialog.multiTTSTimbreAdapter.selection as TimbreItem?
                if (timbre != null) {
                    dialog.mExoPlayer.stop()
                    dialog.multiTTSTimbreAdapter.setAutoPlay(true)
                    dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(timbre.url)))
                    dialog.mExoPlayer.setPlaybackSpeed(dialog.speed)
                    // Progress is divided by 200, so progress 100 plays at volume 0.5 and progress
                    // 200 at 1.0.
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
                    // In this branch the player volume comes from volumeProgress, not from the
                    // volume field just assigned.
                    dialog.mExoPlayer.volume = dialog.volumeProgress / 200.0f
                    dialog.mExoPlayer.prepare()
                    dialog.mExoPlayer.play()
                }
            }
        }
    }

    override fun close() {
    }

    fun onDismissed() {
    }

    fun onClose() {
    }

    /**
     * Only kind 6 acts here. Recognition is stopped and isManualStop is set before saveResult runs
     * on the activity.
     */
    fun onRecordConfirmed() {
        when (kind) {
            6 -> {
                val activity = target as RealTimeSTTActivity
                activity.stopRecognition()
                activity.isManualStop = true
                activity.saveResult()
            }
            else -> {}
        }
    }

    /**
     * Failures are reported as GOOGLEPAY results to whatever callback BillingManager currently
     * holds; with none registered, they are dropped.
     */
    override fun onPayFailure(code: String, message: String) {
        val callback = BillingManager.instance.callback
        if (callback != null) {
            callback.onPayResult(PayType.GOOGLEPAY, code, message)
        }
    }

    /**
     * The result string is passed unchanged to BillingManager's registered callback, or dropped if
     * no callback is set.
     */
    override fun onSuccess(result: String) {
        val callback = BillingManager.instance.callback
        if (callback != null) {
            callback.onSuccess(result)
        }
    }

    override fun onRequestStart() {
    }

    /**
     * Resets the font's state and progress to 0, reverts the selection to the applied font, and
     * posts the message for observers before the toast.
     */
    fun onFontDownloadFailed(id: Int, message: String) {
        val viewModel = target as FontViewModel
        viewModel.updateFontState(id, 0, 0)
        viewModel.selectedFont.postValue(viewModel.appliedFont.value)
        viewModel.errorMessage.postValue(message)
        // appContext is force-unwrapped, so this throws if the application context has not been
        // set.
        ToastUtils.showToast(
            GlobalApplication.appContext!!,
            GlobalApplication.appContext!!.getString(R.string.key_font_down_fail),
            false
        )
        // The id leaves downloadingIds and the downloading flag clears only after the state and
        // selection have been posted.
        viewModel.downloadingIds.remove(id)
        viewModel.isDownloading = false
    }

    /**
     * Sets the font to state 2 with progress 100 and clears isDownloading before the selection is
     * checked.
     */
    fun onFontDownloaded(id: Int) {
        val viewModel = target as FontViewModel
        viewModel.isDownloading = false
        viewModel.updateFontState(id, 2, 100)
        val fonts = viewModel.fontList.value
        if (fonts != null) {
            // The font is taken from fontList by id. If the list is null or lacks the id, the
            // selection is not touched, but the id is still released below.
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
        // This removal runs on every path, whether or not the selection was refreshed.
        viewModel.downloadingIds.remove(id)
    }


}
