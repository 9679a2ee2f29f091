/*
 * Shows a floating, system-scoped recording overlay and keeps its controls in step with
 * AudioRecorder. show stores the activity and upload task, registers and shows an overlay config
 * through OverlayRegistry, starts a repeating timer task, wires the pause/start and save buttons,
 * then registers this object in AudioRecorder.callbacks. Through that registration, onRecordStart,
 * onRecordPause and onRecordStop receive recorder events. release reverses this: it clears the
 * activity, cancels the overlay's animator if it is showing, unregisters the callback and cancels
 * the timer. The activity, upload task and timer live on this singleton and are shared by all of
 * these methods.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.analytics.Analytics
import app.download.ClickRouter
import app.floatingx.FxConfig
import app.http.OverlayController
import app.layout.BorderMargin
import app.subtitle.RecordNavClickListener
import app.upload.FileUploadTask
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.widgets.RecordWaveView
import java.util.Timer
import logging.TagLogger
import overlay.OverlayRegistry
import ui.main.UiTaskRunnable

object FloatingRecorder : RecordingCallback {
    var activity: Activity? = null
    var uploadTask: FileUploadTask? = null
    var scope: ((Any?) -> Any?)? = null
    /**
     * Starts non-null; release sets it to null and show creates a new one, because a cancelled
     * java.util.Timer cannot schedule tasks again.
     */
    var timer: Timer? = Timer()

    fun show(activity: Activity?, recFileUploadTask: FileUploadTask) {
        this.activity = activity
        this.uploadTask = recFileUploadTask

        val context = GlobalApplication.appContext!!
        // Uses appContext directly when it is the Application, otherwise its applicationContext;
        // if neither is an Application, the cast throws ClassCastException.
        val application = context as? Application ?: context.applicationContext as Application
        // The "FX_DEFAULT_TAG" key given here is the one release looks up in OverlayRegistry.map
        // to find this overlay again.
        val fBasePlatformProvider = FxConfig(
            "FX_DEFAULT_TAG",
            application,
            ArrayList(),
            ArrayList(),
            true,
            FxScopeType.SYSTEM,
            true,
        ).apply {
            enable(false)
            microChatView = R.layout.layout_floating
            gravity = FxGravity.RIGHT_OR_BOTTOM
            duration = 500L
            displayMode = FxDisplayMode.Normal
            edgeOffset = -600f
            borderMargin = BorderMargin()
            adsorbDirection = FxAdsorbDirection.RIGHT
            isDraggable = true
            isAdsorbable = true
            isClickable = true
            tagName = ""
            itemList = ArrayList()
            callbacks = RecordNavClickListener(2)
            enable(false)
            // tagName was set to "" just above, so tag is "system-" and the logger tag is
            // "Fx-system-".
            val tag = "system-" + tagName
            logger = TagLogger("Fx-$tag")
        }

        (OverlayRegistry.register(fBasePlatformProvider) as OverlayController).show2()

        // Recreates the timer after release has nulled it; calling show again without release
        // schedules a second RecordTickTask on the same timer.
        if (timer == null) {
            timer = Timer()
        }
        // RecordTickTask(1) runs at once and then every 500 ms on the timer's background thread
        // until release cancels the timer.
        timer?.schedule(RecordTickTask(1), 0, 500)

        // All three views are looked up in the overlay just shown; if the overlay has no child,
        // each is null and the safe calls below skip their setup.
        val ivPauseAndStart =
            (OverlayRegistry.current() as OverlayController).getChild()
                ?.findViewById<ImageView>(R.id.iv_rec_pause_start)
        val ivRecordSave =
            (OverlayRegistry.current() as OverlayController).getChild()
                ?.findViewById<ImageView>(R.id.iv_rec_save)
        val recordWaveView =
            (OverlayRegistry.current() as OverlayController).getChild()
                ?.findViewById<RecordWaveView>(R.id.wv_record)

        // The icon follows the recorder state: pause while recording, otherwise start, with a
        // UiTaskRunnable for the wave view posted 100 ms later on the main thread.
        if (AudioRecorder.isRecording()) {
            ivPauseAndStart?.setImageResource(R.mipmap.ic_rec_pause_w)
        } else {
            ivPauseAndStart?.setImageResource(R.mipmap.ic_rec_start_w)
            handler.postDelayed(UiTaskRunnable(recordWaveView, 18), 100)
        }
        ivPauseAndStart?.setOnClickListener(RecordNavClickListener(3))
        ivRecordSave?.setOnClickListener(ClickRouter(recFileUploadTask, 27))

        // From here on AudioRecorder drives the three callback methods below, until release
        // removes this object.
        AudioRecorder.callbacks.add(this)
    }

    var recordStartTime = 0L
    /**
     * 5 * 60 * 60 * 1000 = 18,000,000 ms (five hours); limitWarningMs is 18,000,000 - 60,000 =
     * 17,940,000 ms, one minute before that cap.
     */
    const val maxDurationMs: Long = 5 * 60 * 60 * 1000L
    const val limitWarningMs: Long = maxDurationMs - 60 * 1000L
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread and can touch
     * the overlay's views.
     */
    val handler = Handler(Looper.getMainLooper())

    /** Receives a finished recording's file when no activity is attached to open its next page. */
    var resultCallback: ((LocalFileBean) -> Unit)? = null

    /** Opens the template choice for a finished floating recording [file] from [activity]. */
    fun showRecordResultPopup(activity: Activity, file: LocalFileBean) {
        // Carries the same four extras as the intent built in onRecordStop, so the template page
        // receives both paths the same way.
        activity.startActivity(Intent(activity, STChooseTemplatePageActivity::class.java).apply {
            putExtra("isLocalFile", true)
            putExtra("isSource", "RealTime")
            putExtra("localFileBean", file)
            putExtra("pageFrom", "FloatingButton")
        })
    }


    fun release() {
        activity = null
        // If show never registered the overlay, nothing is found and only the callback and timer
        // cleanup below run.
        val control = OverlayRegistry.map["FX_DEFAULT_TAG"]
        if (control != null) {
            val controller = control as OverlayController
            if (controller.isShowing()) {
                val config = controller.config
                config.enable(false)
                if (controller.getContainer() != null) {
                    config.onCancel()
                    // throws if the animation provider has not been initialized yet
                    controller._animationProvider
                    controller.getAnimator().cancel()
                }
            }
        }
        // Unregistering stops recorder events from reaching a released overlay; the timer is
        // nulled so that the next show builds a fresh one.
        AudioRecorder.callbacks.remove(this)
        timer?.cancel()
        timer = null
    }

    /**
     * Views are looked up fresh from the current overlay on every event, so no view references are
     * held between show and release.
     */
    override fun onRecordStart() {
        val ivPauseAndStart =
            (OverlayRegistry.current() as OverlayController).getChild()
                ?.findViewById<ImageView>(R.id.iv_rec_pause_start)
        val recordWaveView =
            (OverlayRegistry.current() as OverlayController).getChild()
                ?.findViewById<RecordWaveView>(R.id.wv_record)
        ivPauseAndStart?.setImageResource(R.mipmap.ic_rec_pause_w)
        recordWaveView?.startAnimators()
    }


    /**
     * Sets the pause icon and resumes every wave animator, redrawing the wave view after each one.
     */
    override fun onRecordPause() {
        val ivPauseAndStart =
            (OverlayRegistry.current() as OverlayController).getChild()
                ?.findViewById<ImageView>(R.id.iv_rec_pause_start)
        val recordWaveView =
            (OverlayRegistry.current() as OverlayController).getChild()
                ?.findViewById<RecordWaveView>(R.id.wv_record)
        ivPauseAndStart?.setImageResource(R.mipmap.ic_rec_pause_w)
        if (recordWaveView != null) {
            for (animator in recordWaveView.animators) {
                animator.resume()
                recordWaveView.invalidate()
            }
        }
    }


    /**
     * Copies the recorder's duration and the output file's size into the task's local file and
     * sets isSource to 2; with no output file the size is 0.
     */
    override fun onRecordStop() {
        val file = AudioRecorder.outputFile
        uploadTask?.localFile?.let {
            it.duration = AudioRecorder.durationMs
            it.fileSize = file?.length() ?: 0L
            it.isSource = 2
        }
        // Cancels any task for this file's id first (0 when there is no task or file), then saves
        // the file record.
        FileUploadTaskManager.cancelTask(uploadTask?.localFile?.id ?: 0L)

        // The !! throws NullPointerException unless show was given a task whose localFile is set.
        FileUploadTaskManager.saveFile(uploadTask?.localFile!!)

        uploadTask?.localFile?.let {
            val params = HashMap<String, String>().apply {
                put("type", "RealTime")
                put("time", it.duration.toString())
                put("clickButton", "UploadFile")
            }

            Analytics.logEvent("Click_TextExtractionHistoryPage", params)

            val hashMap2 = HashMap<String, String>().apply {
                put("type", "RealTime实时录音")
                put("time", it.duration.toString())
            }
            Analytics.logEvent("Select_AnyFile", hashMap2)

            // Falls back to the application context when no activity is attached; the intent is
            // still only started through an activity.
            val intent = Intent(activity ?: GlobalApplication.appContext!!, STChooseTemplatePageActivity::class.java).apply {
                putExtra("isLocalFile", true)
                putExtra("isSource", "RealTime")
                putExtra("localFileBean", it)
                putExtra(
                    "pageFrom",

                    "FloatingButton"
                )
            }
            // With no attached activity, the file is still saved and the page is left to
            // resultCallback (the main screen), if one is set.
            activity?.startActivity(intent) ?: resultCallback?.invoke(it)
        }
    }
}
