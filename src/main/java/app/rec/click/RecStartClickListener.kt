/*
 * Handles the buttons of the live recording page, with one listener instance per button selected
 * by mode. The branches drive AudioRecorder and keep the activity's shared state in step:
 * recordingActive, the tickTimer that schedules DispatchTask every 500 ms, the red-dot animation
 * and the pause/play icon. Pausing cancels and drops the timer, and resuming then creates a fresh
 * one. Finishing stops the recorder, disables the close and finish buttons, and logs the key-point
 * notes with a detected list format. Other branches move the recording into a floating window,
 * open the cancel dialog or show a reused key-points editor.
 */
package app.rec.click

import android.provider.Settings
import android.view.View
import app.analytics.Analytics
import callback.ActivityCallback
import app.common.AudioRecorder
import app.common.FloatingRecorder
import app.dialog2.RequestFloatingPmsDialog
import app.observers.DispatchTask
import app.runnables.KeyPointsEditDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import java.util.Timer
import java.util.regex.Pattern

// One listener class shared by several buttons; mode selects which button's action runs.
class RecStartClickListener(
    private val activity: RecStartPageActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            3 -> {
                RecStartPageActivity.logPopClick("mini")
                Analytics.logEvent("Click_RealTimeRecord_Mini", null)
                // Overlay permission decides the path. With it, the floating recorder takes over
                // the upload task and the page closes. Without it, a dialog asks for the
                // permission and reports its choice back to the activity through ActivityCallback
                // mode 17.
                if (Settings.canDrawOverlays(activity)) {
                    val localFile = activity.localFile!!
                    // If uploadTask is null, no floating recorder is shown, yet the page still
                    // finishes.
                    activity.uploadTask?.let { FloatingRecorder.show(activity, it) }
                    activity.finish()
                } else {
                    val floatingPermissionDialog = RequestFloatingPmsDialog()
                    floatingPermissionDialog.show(activity.supportFragmentManager, "requestPmsFloating")
                    floatingPermissionDialog.setDialogChoiceCallback(ActivityCallback(activity, 17))
                }
            }
            2 -> {
                // Once elapsed time reaches the limit, neither pause nor resume is allowed: a
                // toast is shown and the recorder state is left unchanged.
                if (activity.elapsedMs >= activity.maxDurationMs) {
                    ToastUtils.showOnMainThread(
                        GlobalApplication.appContext!!,
                        activity.getString(R.string.key_record_over_time),
                        false
                    )
                    return
                }
                // The current recorder state picks the action: if it is recording, this tap
                // pauses; otherwise it resumes.
                val flag = AudioRecorder.isRecording()
                // Pausing leaves the recording inactive; resuming makes it active again.
                activity.recordingActive = !flag
                if (flag) {
                    RecStartPageActivity.logPopClick("stop")
                    AudioRecorder.pause()
                    activity.binding.ivAudioRecordPause.setImageResource(R.mipmap.ic_record_play)
                    activity.onRecordPause()
                    if (activity.redDotAnimation.isRunning) {
                        activity.redDotAnimation.stop()
                    }
                    val timer = activity.tickTimer
                    if (timer != null) {
                        timer.cancel()
                    }
                    // The field is cleared after cancel so the resume path below sees null and
                    // builds a new Timer. A cancelled java.util.Timer throws if asked to schedule
                    // again.
                    activity.tickTimer = null
                    return
                }
                RecStartPageActivity.logPopClick("record")
                if (activity.tickTimer == null) {
                    activity.tickTimer = Timer()
                }
                val timer = activity.tickTimer
                // The null check only lets the mutable field be used as non-null. The task starts
                // at once and repeats every 500 ms until the timer is cancelled.
                if (timer != null) {
                    val dispatchTask = DispatchTask(activity, 2)
                    timer.schedule(dispatchTask, 0L, 500L)
                }
                // The recorder resumes only after the tick task is scheduled. The icon then
                // switches to pause to offer the next action.
                AudioRecorder.resume()
                activity.binding.ivAudioRecordPause.setImageResource(R.mipmap.ic_record_pause)
                activity.onRecordStart()
                if (!activity.redDotAnimation.isRunning) {
                    activity.redDotAnimation.start()
                }
            }
            1 -> {
                val uploadTask = activity.uploadTask
                Analytics.logEvent(
                    "Click_Recording_Complete",
                    hashMapOf("time" to activity.elapsedMs.toString())
                )
                // A missing upload task, local file or key-point text all fall back to an empty
                // string. That logs is_note as 0 and adds no format field.
                val keyPoints = uploadTask?.localFile?.keyPoints ?: ""
                val params = hashMapOf<String, String>()
                params["time"] = activity.elapsedMs.toString()
                params["clickButton"] = "complete"
                var hasKeyPoint = false
                var hasNote = false
                if (keyPoints.isNotEmpty()) {
                    hasKeyPoint = true
                }
                params["is_note"] = if (hasKeyPoint) "1" else "0"
                // The text is capped at 1000 characters: a 1500-character note logs its first
                // 1000, while a 20-character note logs all of it.
                params["text"] =
                    keyPoints.substring(0, if (keyPoints.length > 1000) 1000 else keyPoints.length)
                var hasMergeNote = false
                if (hasKeyPoint) {
                    // Each trimmed line is classified. A line starting with a bullet marks a
                    // bullet note; otherwise a line starting with a digit counts as numbered. For
                    // example, "• buy milk" sets hasNote and "2. call back" sets hasMergeNote.
                    val split = keyPoints.split("\n").toMutableList()
                    val it = split.iterator()
                    while (it.hasNext()) {
                        val i = it.next()
                        if (i.trim().startsWith("•")) {
                            hasNote = true
                        } else {
                            val matcher = Pattern.compile("\\d+.*").matcher(i.trim())
                            val bMatches = matcher.matches()
                            if (bMatches) {
                                hasMergeNote = true
                            }
                        }
                    }
                    // Lines of both kinds give number-bullet. If no line is of either kind, such
                    // as all plain text, the literal string "null" is logged.
                    params["format"] = when {
                        hasNote && hasMergeNote -> "number-bullet"
                        hasNote -> "bullet"
                        hasMergeNote -> "number"
                        else -> "null"
                    }
                }
                Analytics.logEvent("Click_RealTimeRecord_Pop", params)
                activity.binding.waveView.setVolume(0f)
                // With close and finish disabled here, further taps on them are ignored while the
                // recording stops.
                activity.binding.ivClose.isEnabled = false
                activity.binding.ivAudioRecordOk.isEnabled = false
                val timer = activity.tickTimer
                // The timer is cancelled before AudioRecorder.stop, so no further tick is
                // scheduled against the stopped recording.
                timer?.cancel()
                activity.tickTimer = null
                AudioRecorder.stop()
                activity.recordingActive = false
                if (activity.redDotAnimation.isRunning) {
                    activity.redDotAnimation.stop()
                }
            }
            0 -> {
                RecStartPageActivity.logPopClick("cancel")
                // Cancel stops nothing itself: it only logs the click and leaves the decision to
                // the activity's close dialog.
                activity.showCloseDialog()
            }
            else -> {
                RecStartPageActivity.logPopClick("edit_note")
                // The editor is built once and kept on the activity, so later taps show the same
                // instance. Its initialContent is set to empty only when it is first created.
                if (activity.keyPointsDialog == null) {
                    val saveCallback = androidx.room.f(17)
                    val keyPointsDialog = KeyPointsEditDialog()
                    keyPointsDialog.initialContent = ""
                    keyPointsDialog.pendingTask = saveCallback
                    activity.keyPointsDialog = keyPointsDialog
                }
                val keyPointsEditDialog = activity.keyPointsDialog
                if (keyPointsEditDialog != null) {
                    keyPointsEditDialog.show(
                        activity.supportFragmentManager,
                        "recKeyPointsNoteDialog"
                    )
                }
            }
        }
    }
}
