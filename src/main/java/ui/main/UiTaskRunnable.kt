/*
 * Runs one deferred UI step chosen by an integer code: run() switches on taskType, casts the
 * stored target to the type that code expects and acts on it, so each target must be built with
 * the taskType that matches it. Most branches are single calls into a page, dialog or helper. The
 * larger ones refresh the recording page's wave and clock and stop recording at its limit, fetch a
 * background-music list and post the result or error to the main looper, bring a selected style
 * into view, and start a RealTimeSttManager recording with a repeating timer. Instances keep no
 * state of their own apart from target and taskType; some branches act on shared singletons.
 */
package ui.main

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.agent.AgentVideoPreviewDialog
import app.agent.MaterialAddDialog
import app.agent.ScriptEditDialog
import app.agent.ThumbScrollTask
import app.api.BaseMusicItemListToken
import app.api.CallbackRunnable
import app.api.ResponseDispatcher
import app.api.TertiaryResponseHandlerAdapter
import app.api.TextSpeechApi
import app.common.AudioRecorder
import app.common.FeedbackResultCallback
import app.common.FileUploadTaskManager
import app.common.RealTimeSttManager
import app.common.RecordTickTask
import app.dialog.TaskStatusDialog
import app.exportfile.DismissAction
import app.export.FileExportFragment
import app.export.WebviewCardFragment
import app.history.HistoryFragment2
import app.summary.click.ClickAction
import app.util.RecorderState
import app.util.ToastUtils
import agent.chat.ActionCallback
import ralmevex.PromptExpandDialog
import api.http.ApiException
import api.http.ResponseParser
import callback.ResultCallback
import com.dratalor.accountui.ui.activity.AccountPhoneHomeActivity
import com.dratalor.accountui.ui.activity.AccountWechatHomeActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTToken
import com.melvovan.reccloud.recorder.service.AudioRecordService
import com.melvovan.reccloud.ui.page.SplashActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.widgets.RecordWaveView
import java.util.Timer
import kotlin.math.log10
import app.http.HttpRequest
import report.ErrorReporter
import app.picker.PopupHelper
import okhttp3.Response

/**
 * Runs one of several small UI tasks on [target], chosen by [taskType].
 */
class UiTaskRunnable(
    private val target: Any?,
    private val taskType: Int,
) : Runnable {

    /** Only the error is kept; [reporter] is not used. */
    constructor(reporter: ErrorReporter, error: ApiException) : this(error, 5)

    /**
     * A target of the wrong type makes the cast in its branch throw. Branches 3 and 18 skip a null
     * target through a safe call. Branches 23, 27 and 28 never read the target, and branch 19
     * starts its manager calls before it casts.
     */
    override fun run() {
        when (taskType) {
            // Moves the splash screen on to the main page.
            0 -> {
                (target as SplashActivity).goToMain()
            }
            1 -> {
                // Focuses the waiting input and puts the caret after its last character, so typing
                // continues after any existing text; an empty field gets selection 0.
                val binding = (target as WebviewCardFragment).binding as FragmentNewWebviewCardBinding
                binding.layoutWaiting.etWaiting.requestFocus()
                val text = binding.layoutWaiting.etWaiting.text.toString()
                binding.layoutWaiting.etWaiting.setSelection(text.length)
            }
            3 -> {
                (target as ActionCallback?)?.invoke()
            }
            4 -> {
                // RecStartPageActivity's wave and clock tick (DispatchTask kind 2 posts it as PageRunnable).
                val recorderState: RecorderState? = AudioRecordService.session
                // level stays 0 when there is no active session, no recorder, a non-positive
                // amplitude or a failed read; a failed read is only printed and the tick carries
                // on.
                var level = 0f
                if (recorderState != null && recorderState.isActive) {
                    val recorder = recorderState.mediaRecorder
                    if (recorder != null) {
                        try {
                            val amp = recorder.maxAmplitude
                            if (amp > 0) {
                                // Maps the amplitude onto 0..1 on a log scale against 32768, then
                                // squares it so quiet input stays low. For example, amp 999 gives
                                // log10(1000)/log10(32768) ≈ 3/4.515 ≈ 0.664, which squares to ≈
                                // 0.441 and a volume of ≈ 4.41. Amp 32767 gives exactly 1 and a
                                // volume of 10, and coerceAtMost holds larger readings at 1.
                                val rawLevel = (log10(amp.toDouble() + 1.0) / log10(32768.0)).coerceAtMost(1.0)
                                level = (rawLevel * rawLevel).toFloat()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The wave view always receives a volume between 0 and 10.
                val volume = level * 10

                val page = target as RecStartPageActivity
                page.binding.waveView.setVolume(volume)
                page.elapsedMs = AudioRecorder.durationMs
                // Once elapsed time reaches cutoffMs, the clock shows maxDurationMs instead of the
                // recorder's real duration.
                if (page.elapsedMs >= page.cutoffMs) {
                    page.elapsedMs = page.maxDurationMs
                }
                // Splits whole seconds into hours, minutes and seconds. For example, 3725000 ms
                // gives 3725 s, which is 1 h, (3725 % 3600) / 60 = 2 min and 5 s, shown as
                // 01:02:05. Hours do not wrap, so they can grow past two digits.
                val totalSecond = page.elapsedMs / 1000
                val hour = totalSecond / 3600
                val minute = (totalSecond % 3600) / 60
                val second = totalSecond % 60
                page.binding.tvRecordTime.text =
                    String.format("%02d:%02d:%02d", hour, minute, second)
                // This branch requires the recorder to still be recording, so once
                // AudioRecorder.stop() has run, later ticks cannot stop it a second time.
                if (page.elapsedMs >= page.cutoffMs && AudioRecorder.isRecording()) {
                    // The first tick at the limit goes through the OK button's normal stop path
                    // and returns; only while the page is stopped (in the background) does this
                    // branch stop the recorder directly.
                    if (!page.isStop) {
                        page.binding.ivAudioRecordOk.performClick()
                        return
                    }
                    RecStartPageActivity.logPopClick("stop")
                    AudioRecorder.stop()
                    // Cancels the pending upload for the recording's local file; with no upload
                    // task or file, the id falls back to 0L.
                    val fileId = page.uploadTask?.localFile?.id ?: 0L
                    FileUploadTaskManager.cancelTask(fileId)
                    page.recordingActive = false
                    page.binding.ivAudioRecordPause.setImageResource(
                        R.mipmap.ic_record_play,
                    )
                    page.resetStartImage()
                    // Cancels the page's tick timer and drops the reference to it.
                    page.tickTimer?.cancel()
                    page.tickTimer = null
                }
            }
            // Apart from the throw, this branch has no effect: the detail value is discarded.
            5 -> {
                // Throws when the error carries no detail.
                (target as ApiException).errorDetail!!
            }
            6 -> {
                val resultCallback = target as ResultCallback
                try {
                    val api = TextSpeechApi
                    // The URL is the API host plus a fixed path that carries
                    // TextSpeechApi.APP_LANG as the language parameter.
                    val path = "/open/ai/audio/speech/background-musics?language=" + TextSpeechApi.APP_LANG
                    var url: String? = api.getHostUrl() + path
                    val header = api.getHeader()
                    val params = api.combineParams(null)
                    // Each combined parameter is also appended to the query string, and only when
                    // the map is non-empty. For example, {k=v} turns ...?language=L into
                    // ...?language=L&k=v.
                    if (params != null && url != null && params.isNotEmpty()) {
                        val builder = Uri.parse(url).buildUpon()
                        for (key in params.keys) {
                            builder.appendQueryParameter(key, params[key])
                        }
                        url = builder.build().toString()
                    }
                    val response = HttpRequest(url, params, header).build().execute()
                    // The response is parsed as a list using the BaseMusicItemListToken type and a
                    // TertiaryResponseHandlerAdapter of kind 8. The list then reaches
                    // resultCallback on the main thread through CallbackRunnable.
                    val list = ResponseParser.parse(
                        response,
                        BaseMusicItemListToken().type,
                        TertiaryResponseHandlerAdapter(api, 8) as (Response?, String?) -> String?,
                    ) as List<*>
                    Handler(Looper.getMainLooper()).post(CallbackRunnable(resultCallback, list, 3))
                } catch (e: ApiException) {
                    Handler(Looper.getMainLooper()).post(ResponseDispatcher(object : callback.ResultCallback {
                        override fun onError(status: Int, code: Int, message: String) =
                            resultCallback.onError(status, code, message)
                    }, e, 3))
                }
            }
            7 -> {
                val dialog = target as MaterialAddDialog
                // The pending flag is cleared before the action runs, so the action runs at most
                // once per set flag, and never after the dialog is detached or closing.
                // The pending action is the image picker requested through shouldPickImage.
                if (dialog.isAdded && !dialog.isRemoving && dialog.shouldPickImage) {
                    dialog.shouldPickImage = false
                    // performClick fires the picker row's click listener as though the user had
                    // tapped it.
                    dialog.binding.layoutImagePicker.performClick()
                }
            }
            // Re-fits the preview to the dialog's stored aspect width and height.
            8 -> {
                (target as AgentVideoPreviewDialog).fitVideoContent(
                    target.aspectWidth,
                    target.aspectHeight,
                )
            }
            // Kinds 9, 11 and 12 all run the same ThumbScrollTask.
            9 -> {
                (target as ThumbScrollTask).invoke()
            }
            10 -> {
                val dialog = target as ScriptEditDialog
                // Skipped while the dialog has no view, so the binding is read only while a view
                // exists. With FOCUS_AFTER_DESCENDANTS, the script list takes focus only when none
                // of its children wants it.
                if (dialog.view != null) {
                    // 262144 is FOCUS_AFTER_DESCENDANTS
                    dialog.binding.rvScriptBlocks
                        .setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS)
                }
            }
            11 -> {
                (target as ThumbScrollTask).invoke()
            }
            12 -> {
                (target as ThumbScrollTask).invoke()
            }
            13 -> {
                val helper = target as PopupHelper
                val state = helper.adapter
                val currentId = state.selectedStyle
                // A selectedStyle that is not found among the styles falls back to index 0, so the
                // range check below rejects only an empty list.
                val index = state.styles.indexOfFirst { it.value == currentId }.takeIf { it >= 0 } ?: 0
                if (
                    state.styles.size > 0 &&
                    index in 0 until state.styles.size
                ) {
                    val recyclerView: View = helper.binding.rvStyleList
                    val lm = helper.layoutManager
                    val first = lm.findFirstCompletelyVisibleItemPosition()
                    val last = lm.findLastCompletelyVisibleItemPosition()
                    // Scrolls only when the selected item is not completely visible. A -1 from
                    // either lookup means no item is fully shown, which also forces the scroll.
                    if (first == -1 || last == -1 || index !in first..last) {
                        // The first scroll puts the item at the top. The posted block runs after
                        // the next layout pass, when findViewByPosition can return the row, and
                        // scrolls again with offset (list height − item height) / 2. For example,
                        // (600 − 100) / 2 = 250 px.
                        lm.scrollToPositionWithOffset(index, 0)
                        recyclerView.post {
                            // Centres the selected style once its row is laid out.
                            val item = lm.findViewByPosition(index)
                            // If the row is still not laid out, the item is left at the top.
                            if (item != null) {
                                lm.scrollToPositionWithOffset(index, (recyclerView.height - item.height) / 2)
                            }
                        }
                    }
                }
            }
            // Kinds 14 and 15 both run the ClickAction.
            14 -> {
                (target as ClickAction).invoke()
            }
            15 -> {
                (target as ClickAction).invoke()
            }
            16 -> {
                (target as DismissAction).invoke()
            }
            // Hides the tips text on the year gift page.
            17 -> {
                ((target as SummaryYearGiftActivity).binding).tvTips.visibility =
                    View.GONE
            }
            // A null view is skipped.
            18 -> {
                (target as RecordWaveView?)?.pauseAnimators()
            }
            19 -> {
                // Sets up the file name and audio file, then starts recording with the token. It
                // then creates a Timer whose RecordTickTask(2) runs immediately and every 500 ms
                // on the timer's own thread. The timer is stored in
                // RealTimeSttManager.recordTimer.
                RealTimeSttManager.generateFileName()
                RealTimeSttManager.createAudioFile()
                RealTimeSttManager.startRealtimeRecording(target as RealtimeSTTToken)
                val timer = Timer()
                timer.schedule(RecordTickTask(2), 0L, 500L)
                RealTimeSttManager.recordTimer = timer
            }
            20 -> {
                val activity = target as TextSpeechMoreEditActivity
                // Exactly one of llFree and llTips is shown: llFree when useMaxLimit is true,
                // llTips otherwise.
                activity.binding.llFree.visibility =
                    if (activity.useMaxLimit) View.VISIBLE else View.GONE
                activity.binding.llTips.visibility =
                    if (!activity.useMaxLimit) View.VISIBLE else View.GONE
            }
            21 -> {
                (target as TaskStatusDialog).show()
            }
            // requestLayout schedules a fresh measure and layout pass for the scene list.
            22 -> {
                ((target as TextLongVideoScenesActivity).binding).reScene.requestLayout()
            }
            23 -> {
                // the zoomimage library's own task: see UiTaskRunnableLibraryInternals.kt
            }
            24 -> {
                val dialog = target as PromptExpandDialog
                // The isAdded check guards requireContext, which throws when the fragment is not
                // attached. SHOW_IMPLICIT makes this an implicit keyboard request rather than a
                // forced one.
                if (dialog.isAdded) {
                    (dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager)
                        .showSoftInput(
                            dialog.binding.etPrompt,
                            InputMethodManager.SHOW_IMPLICIT,
                        )
                }
            }
            26 -> {
                AccountWechatHomeActivity.onViewPosted(target as AccountWechatHomeActivity)
            }
            // Kinds 27 and 28 do nothing here. Every taskType without a branch of its own, such as
            // 2, 25 or any negative value, falls to the else below, which casts target to
            // HistoryFragment2 and scrolls it to its pending position.
            27, 28 -> {
                // the zoomimage library's own tasks: see UiTaskRunnableLibraryInternals.kt
            }
            else -> {
                (target as HistoryFragment2).scrollToPendingPosition()
            }
        }
    }
}
