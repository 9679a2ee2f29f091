package app.events

import app.analytics.Analytics
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import errorlog.ErrorLogger
import overlay.OverlayRegistry
import app.common.AudioRecorder
import app.common.FileUploadTaskManager
import app.common.FloatingRecorder
import app.common.LoginManager
import manager.VipListeners
import app.common.VipManager
import app.http.OverlayController
import app.upload.FileCallback

/**
 * Runs one of several small tasks, selected by [taskId].
 */
class TaskRunnable : Runnable {
    val taskId: Int
    private var callback: FileCallback? = null
    private var progress = 0

    constructor(taskId: Int) {
        this.taskId = taskId
    }

    /** Kind 17: reports a download percentage to [callback] on the thread that runs this task. */
    constructor(callback: FileCallback, progress: Int) {
        taskId = 17
        this.callback = callback
        this.progress = progress
    }

    private fun prepareTask() { }

    private fun releaseTask() { }

    override fun run() {
        when (taskId) {
            0 -> {
                // no file constructs this kind: see TaskRunnableUnusedKinds.kt
            }
            1 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            2 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            3 -> {
                // Facebook SDK settings refresh (posted only by the SDK code in app/analytics4/ConfigProvider): see TaskRunnableLibraryInternals.kt
            }
            4 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            5 -> {
                ErrorLogger.active = false
            }
            6 -> {
                // no file constructs this kind: see TaskRunnableUnusedKinds.kt
            }
            7 -> {
                // no file constructs this kind: see TaskRunnableUnusedKinds.kt
            }
            8 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            9 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            10 -> {
                LoginManager.onUserInfoUpdated()
                VipManager.refresh()
                val listeners = VipListeners.listeners
                // Every listener is told with a null VipInfo once user and VIP state have been
                // refreshed.
                for (index in 0 until listeners.size) {
                    listeners[index].onVipInfoChanged(null)
                }
            }
            11 -> {
                val params = mutableMapOf<String, String>()
                params["clickButton"] = "global"
                Analytics.logEvent("Click_MiniRecord", params)
                // Navigate to RecStartPageActivity
                val activity = FloatingRecorder.activity ?: return
                val intent = Intent(activity, RecStartPageActivity::class.java).apply {
                    putExtra("pageFrom", "NewMainActivity")
                }
                // When there is no activity, the intent is not built and nothing is started.
                activity.startActivity(intent)
            }
            12 -> {
                val floatingView: View? = (OverlayRegistry.current() as OverlayController).getChild()
                val recordTimer: TextView? = floatingView?.findViewById(R.id.tv_record_time)
                if (recordTimer != null) {
                    // Splits milliseconds into hours, minutes and seconds; for example 3723000 ms
                    // shows as 01:02:03.
                    recordTimer.text = String.format("%02d:%02d:%02d",
                        AudioRecorder.durationMs / 1000 / 3600, (AudioRecorder.durationMs / 1000 % 3600) / 60, AudioRecorder.durationMs / 1000 % 60)
                }
                // Once the limit is reached the display is pinned to the maximum duration,
                // recording stops, and the file is uploaded.
                if (AudioRecorder.durationMs >= FloatingRecorder.maxDurationMs) {
                    if (recordTimer != null) {
                        recordTimer.text = String.format("%02d:%02d:%02d",
                            FloatingRecorder.maxDurationMs / 1000 / 3600, (FloatingRecorder.maxDurationMs / 1000 % 3600) / 60, FloatingRecorder.maxDurationMs / 1000 % 60)
                    }
                    AudioRecorder.stop()
                    // The recording's local file (if the overlay holds one) is queued for upload.
                    FloatingRecorder.uploadTask?.localFile?.let { FileUploadTaskManager.runFileUploadTask(it) }
                    // The timer is cancelled and cleared so this tick cannot fire again.
                    FloatingRecorder.timer?.cancel()
                    FloatingRecorder.timer = null
                }
            }
            13 -> {
                // no file constructs this kind: see TaskRunnableUnusedKinds.kt
            }
            14 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            15 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            16 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            17 -> {
                callback?.onProgress(progress)
            }
            18 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            19 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            20 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            21 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            22 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            23 -> {
                // Facebook SDK app-events internals: see TaskRunnableLibraryInternals.kt
            }
            else -> {
            }
        }
    }
}
