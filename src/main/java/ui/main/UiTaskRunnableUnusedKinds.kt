// Kinds 2, 4 and 25 of ui.main.UiTaskRunnable, moved here verbatim (kind 4 was restored in UiTaskRunnable.kt: app.observers.DispatchTask kind 2 posts it as PageRunnable; the copy below is kept for reference). No file of the app constructs
// these kinds of this class (grep `UiTaskRunnable(` in the files importing ui.main.UiTaskRunnable:
// only 0, 1, 6, 7, 10, 11, 13, 18, 19, 20, 22, 24, 26, 29, and 5 through the (reporter, error)
// constructor, are). The imports are those of the original file. This file is not compiled and
// stays out of the build.
package ui.main

import android.content.Context
import android.media.MediaRecorder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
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
import com.melvovan.reccloud.databinding.ActivityNewYearGiftBinding
import com.melvovan.reccloud.databinding.ActivityRecStartBinding
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.databinding.DialogAiMisaRoExpandBinding
import com.melvovan.reccloud.databinding.DialogScriptEditBinding
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.databinding.HomeFragmentMoreEditTextSpeechBinding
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

// Branches of UiTaskRunnable.run() (taskType -> body):
private fun unusedKinds(taskType: Int, target: Any?) {
        // Each branch casts target to its own type, and a taskType with no branch does nothing.
        when (taskType) {
            2 -> {
                val fragment = target as FileExportFragment
                fragment.progressDialog?.dismiss()
                // The dialog reference is cleared after dismissal, so a later call does not
                // dismiss the same dialog again.
                fragment.progressDialog = null
                // requireActivity throws IllegalStateException when the fragment is no longer
                // attached.
                ToastUtils.showStringResource(fragment.requireActivity(), R.string.key_download_fail, false)
            }
            4 -> {
                // With no session, or one that is not active, level stays 0 and the wave shows
                // silence.
                val recorderState: RecorderState? = AudioRecordService.session
                var level = 0f
                if (recorderState != null && recorderState.isActive) {
                    val recorder = recorderState.mediaRecorder as MediaRecorder?
                    if (recorder != null) {
                        // maxAmplitude can throw if the recorder is not in a recording state; the
                        // wave then shows silence instead of crashing the tick.
                        try {
                            val amp = recorder.maxAmplitude
                            // A zero amplitude also leaves level at 0.
                            if (amp > 0) {
                                // Maps the peak amplitude onto 0..1 on a log scale against the
                                // 16-bit full scale 32768, capped at 1.0; e.g. amp 32767 gives
                                // about 1.0, amp 1 gives about 0.07.
                                val rawLevel = (log10(amp.toDouble() + 1.0) / log10(32768.0)).coerceAtMost(1.0)
                                // Squaring keeps quiet input near zero, so 0.5 becomes 0.25 before
                                // the later scale by 10 gives a wave volume of 2.5.
                                level = (rawLevel * rawLevel).toFloat()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Because level lies in 0..1, volume lies in 0..10.
                val volume = level * 10

                val page = target as RecStartPageActivity
                (page.binding as ActivityRecStartBinding).waveView.setVolume(volume)
                // The shown time is read again from AudioRecorder on every tick, not summed from
                // the ticks.
                page.recordedTime = AudioRecorder.durationMs
                // Once the limit is reached the shown time is pinned to maxDuration, so the clock
                // never runs past the cap.
                if (page.recordedTime >= page.durationLimit) {
                    page.recordedTime = page.maxDuration
                }
                // Splits whole seconds into h:m:s; e.g. 3725000 ms gives 01:02:05.
                val totalSecond = page.recordedTime / 1000
                val hour = totalSecond / 3600
                val minute = (totalSecond % 3600) / 60
                val second = totalSecond % 60
                (page.binding as ActivityRecStartBinding).tvRecordTime.text =
                    String.format("%02d:%02d:%02d", hour, minute, second)
                // The isRecording check stops this branch from running again once the recorder has
                // been stopped.
                if (page.recordedTime >= page.durationLimit && AudioRecorder.isRecording()) {
                    // The first tick at the limit goes through the OK button's normal stop path
                    // and returns; only when a stop is already requested or the limit dialog is
                    // open does this branch stop the recorder directly.
                    if (!page.stopRequested && page.limitDialog?.isShowing != true) {
                        (page.binding as ActivityRecStartBinding).ivAudioRecordOk.performClick()
                        return
                    }
                    // The stop event is reported before the recorder is stopped.
                    RecStartPageActivity.reportEvent("stop")
                    AudioRecorder.stop()
                    // With no upload task the id falls back to 0, which is still passed to
                    // cancelTask.
                    val fileId = page.uploadTask?.localFile?.id ?: 0L
                    FileUploadTaskManager.cancelTask(fileId)
                    // The page state, the pause button's image and refreshRecordState all change
                    // after the upload is cancelled, so the redrawn controls show the stopped
                    // state.
                    page.isRecording = false
                    (page.binding as ActivityRecStartBinding).ivAudioRecordPause.setImageResource(
                        R.mipmap.ic_record_play,
                    )
                    page.refreshRecordState()
                    // Cancelling and clearing the timer ends these ticks; without it the stop
                    // branch would run again on the next tick.
                    page.timer?.cancel()
                    page.timer = null
                }
            }
            25 -> {
                // target has to be an AccountPhoneHomeActivity, and the whole branch is that
                // single static call.
                AccountPhoneHomeActivity.onSloganPosted(target as AccountPhoneHomeActivity)
            }
        }
}
