/*
 * Drives the live-recording screen: on open it either reattaches to a recording that
 * AudioRecordService is already running or creates an .aac output file, starts the service and
 * starts a 500 ms tick timer. It then registers an upload task for that file and subscribes to
 * AudioRecorder as a RecordingCallback. Closing goes through a confirm dialog that stops
 * AudioRecorder first. onRecordStop then either saves the file and opens the template page, or
 * drops the upload task. The recordingActive flag is shared between the close dialog and onResume
 * so the static background image stays after recording stops.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.rec

import app.callbacks2.PlayerUtils
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import choice.CloseChoiceCallback
import app.rec.click.KeyPointsViewModel
import app.rec.click.RecStartClickListener
import app.common.AudioRecorder
import app.common.FileUploadTaskManager
import app.common.FloatingRecorder
import app.common.RecordTickTask
import app.common.RecordingCallback
import app.common.SettingManager
import app.observers.ObserverAdapter
import app.gesture.EventCallback as KeyPointsChangeHandler
import gesture.ServiceStopAction
import app.observers.DispatchTask
import app.auth2.DialogFactory
import app.runnables.KeyPointsEditDialog
import app.upload.FileUploadTask
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityRecStartBinding
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.AudioRecordService
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

class RecStartPageActivity : BaseActivity<ActivityRecStartBinding>(), RecordingCallback {
    /**
     * 18,000,000 ms is 300 minutes; initView divides this by 60,000 to get the minute count shown
     * in the hint.
     */
    val maxDurationMs = 18000000L

    /**
     * 17,940,000 ms is 299 minutes, exactly one minute below maxDurationMs.
     */
    val cutoffMs = 17940000L

    val remindMs = 17940000L

    var tickTimer: Timer? = null

    var elapsedMs = 0L
    lateinit var fileName: String
    var shouldUpload = true
    var uploadTask: FileUploadTask? = null
    var localFile: LocalFileBean? = null

    /**
     * Starts true and is overwritten in initView from AudioRecorder.isRecording(). It is cleared
     * by showCloseDialog so that onResume shows the static image instead of the animated one.
     */
    var recordingActive = true

    var isStop = false

    lateinit var redDotAnimation: AnimationDrawable

    /**
     * The view model is created lazily on first access to value, which happens in
     * initViewObservable.
     */
    val viewModelLazy = ViewModelLazy(KeyPointsViewModel::class,
        { viewModelStore }, { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })

    var keyPointsDialog: KeyPointsEditDialog? = null

    override fun initBinding(): ActivityRecStartBinding {
        return ActivityRecStartBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        val timeCut = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        val date = Date(timeCut)
        val formattedDate = dateFormat.format(date)
        fileName = "RecCloud_$formattedDate"
        Log.d("AudioRecordDialog", "startRecord: $fileName")

        intent.getStringExtra("pageFrom") ?: ""

    }

    override fun initView() {
        // With maxDurationMs of 18,000,000 the inserted value is 300. The code below searches for
        // "300" in the finished string and colours only that substring.
        binding.tvMaxHint.text =
            getString(R.string.rec_tiem_info, maxDurationMs / (1000 * 60))
        // 高亮显示提示中的最大分钟数
        val maxMinutes = (maxDurationMs / (1000 * 60)).toString()
        val highlightColor = resources.getColor(R.color.green_end)
        val hintText = binding.tvMaxHint.text.toString()
        val hintSpan = SpannableString(hintText)
        val hintStart = hintText.indexOf(maxMinutes)
        // If the formatted string does not contain the number, no span is added, but the plain
        // text is still set again below.
        if (hintStart != -1) {
            hintSpan.setSpan(
                ForegroundColorSpan(highlightColor),
                hintStart,
                hintStart + maxMinutes.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvMaxHint.text = hintSpan

        FloatingRecorder.release()
        isStop = false

        // The animation view is sized as a square whose side equals the screen width in pixels.
        val screenWidth = resources.displayMetrics.widthPixels
        val layoutParams = binding.ivStartRec.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = screenWidth
        binding.ivStartRec.layoutParams = layoutParams

        // This is a snapshot taken when the screen opens; later pauses do not update it here.
        recordingActive = AudioRecorder.isRecording()
        // If the service is already running, the screen is reopening an existing session. Only the
        // UI is restored to match the paused or recording state, and no new file or service is
        // created.
        if (AudioRecordService.isRunning) {
            if (!AudioRecorder.isRecording()) {
                binding.ivAudioRecordPause.setImageResource(R.mipmap.ic_record_play)
                resetStartImage()
                redDotAnimation = binding.ivRedDot.drawable as AnimationDrawable
                redDotAnimation.stop()
            } else {
                binding.ivAudioRecordPause.setImageResource(R.mipmap.ic_record_pause)
                loadRecordGif()
                redDotAnimation = binding.ivRedDot.drawable as AnimationDrawable
                redDotAnimation.start()
            }
        } else {
            // Reaching here means no service was running, so a new recording starts and the start
            // event is logged. isCheckNoPrompts is "0" when recGuildShow is set and "1" otherwise.
            val params = HashMap<String, String>()
            params.apply {
                put("isCheckNoPrompts", if (SettingManager.recGuildShow) "0" else "1")
            }
            Analytics.logEvent("Click_RealTimeRecord_Start", params)

            if (!AudioRecordService.isRunning) {
                // The duration is reset before the new recording, because onRecordStop later
                // copies AudioRecorder.duration into the saved file.
                AudioRecorder.duration = 0L
                val startMillis = System.currentTimeMillis()
                val recordTime = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
                    .format(Date(startMillis))
                AudioRecorder.fileName = "RecCloud_$recordTime"
                // 优先在公共音乐目录创建录音文件，失败时改用应用目录
                var audioFile: File? = null
                val musicFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                    "${AudioRecorder.fileName}.aac"
                )
                musicFile.parentFile?.mkdirs()
                // If createNewFile returns false without throwing, audioFile stays null and the
                // app-directory fallback is not tried. Only an exception leads to the fallback.
                try {
                    audioFile = if (musicFile.createNewFile()) musicFile else null
                } catch (e: Exception) {
                    Logger.d(
                        "AudioRecordManager",
                        "createAudioFile in Music dir failed: " + e.message + ", fallback to app dir"
                    )
                    // getExternalFilesDir can return null, in which case the cache directory is
                    // used instead.
                    val appDir = BaseApplication.instance.applicationContext
                        .getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                        ?: BaseApplication.instance.applicationContext.cacheDir
                    val fallbackFile = File(appDir, "${AudioRecorder.fileName}.aac")
                    fallbackFile.parentFile?.mkdirs()
                    audioFile = try {
                        if (fallbackFile.createNewFile()) fallbackFile else null
                    } catch (e2: Exception) {
                        Logger.d("AudioRecordManager", "createAudioFile fallback failed: " + e2.message)
                        null
                    }
                }
                AudioRecorder.outputFile = audioFile
                Logger.d("AudioRecordManager", "audioFilePath: ${AudioRecorder.outputFile?.absolutePath}")
                // The service is only started when a file was actually created. With a null file,
                // no service runs, but the timer below is still scheduled.
                AudioRecorder.outputFile?.let {
                    val serviceIntent = Intent(GlobalApplication.context!!, AudioRecordService::class.java)
                    serviceIntent.putExtra("data_key", it)
                    // From API 26 onward, a background start of a foreground service must go
                    // through startForegroundService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        GlobalApplication.context!!.startForegroundService(serviceIntent)
                    } else {
                        Log.d("ScreenRecordService", "startCastService")
                        GlobalApplication.context!!.startService(serviceIntent)
                    }
                    AudioRecordService.stopCallback = ServiceStopAction(24)
                }
                // The tick timer starts immediately and fires every 500 ms. It is stored on
                // AudioRecorder rather than on this activity, so onDestroy does not cancel it.
                val timer = Timer()
                timer.schedule(
                    RecordTickTask(0), 0, 500
                )
                AudioRecorder.timer = timer
            }
            loadRecordGif()
            redDotAnimation = binding.ivRedDot.drawable as AnimationDrawable
            redDotAnimation.start()
        }

        // 更新文件信息
        val filePath = AudioRecorder.outputFile?.absolutePath
        // This runs for both the new and the reattached case. When outputFile is null, Kotlin's
        // toString on a null String? gives the text "null".
        localFile = LocalFileBean()
        localFile?.filePath = filePath.toString()
        localFile?.fileType = 1
        // The title is the recording's file name without its extension.
        localFile?.title = (AudioRecorder.outputFile?.name ?: "").substringBeforeLast('.')
        localFile?.fileSize = 0
        localFile?.duration = 0

        localFile?.uploadType = 1
        localFile?.isSource = 2

        localFile?.let {
            // The task returned here is the one whose localFile onRecordStop later fills in and
            // saves or removes by id.
            uploadTask = FileUploadTaskManager.runFileUploadTask(it)
        }
        // 录音面板曝光
        Analytics.logEvent("Expose_RealTimeRecord_Pop", null)

        // This is a separate UI timer owned by this activity. It is cancelled and cleared in
        // onDestroy.
        if (tickTimer == null) {
            tickTimer = Timer()
        }

        tickTimer?.schedule(DispatchTask(this, 2), 0, 500)

        // This registration makes onRecordStop run; onDestroy removes it so a finished screen gets
        // no further callbacks.
        AudioRecorder.listeners.add(this)

        // The floating-recorder button is hidden on API 28 and below.
        if (Build.VERSION.SDK_INT <= 28) {
            binding.ivRecFloating.visibility = View.GONE
        }

        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A single listener class handles every button, and its integer argument selects the
        // action.
        binding.ivClose.setOnClickListener(RecStartClickListener(this, 0))
        binding.ivAudioRecordOk.setOnClickListener(RecStartClickListener(this, 1))
        binding.ivAudioRecordPause.setOnClickListener(RecStartClickListener(this, 2))
        binding.ivRecFloating.setOnClickListener(RecStartClickListener(this, 3))
        binding.llKeyPoints.setOnClickListener(RecStartClickListener(this, 4))
        // The observer is bound to this activity's lifecycle, so key-point updates stop once the
        // screen is destroyed.
        viewModelLazy.value.keyPoints.observe(
            this,
            ObserverAdapter(6, KeyPointsChangeHandler(this, 23))
        )
    }

    /**
     * Back never finishes directly. It always goes through the close dialog, which stops recording
     * first.
     */
    override fun onBackPressed() {
        showCloseDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioRecorder.listeners.remove(this)
        tickTimer?.cancel()
        tickTimer = null
        // The guard is needed because redDotAnimation is only assigned in initView, and only if
        // the drawable cast succeeded.
        if (::redDotAnimation.isInitialized && redDotAnimation.isRunning) {
            redDotAnimation.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        isStop = false
        // After showCloseDialog has stopped recording, returning to the screen keeps the static
        // image instead of a resumed GIF.
        if (!recordingActive) {
            resetStartImage()
        }
    }

    override fun onStop() {
        super.onStop()
        isStop = true
    }


    override fun onWindowInsetsApplied(insets: Insets) {
        super.onWindowInsetsApplied(insets)
        // The bottom spacer takes the system bottom inset height, so the content clears the
        // navigation bar.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    override fun onRecordStart() {
    }

    override fun onRecordPause() {
    }

    override fun onRecordStop() {
        // The final duration comes from AudioRecorder at stop time, because the bean was created
        // with duration 0 in initView.
        uploadTask?.localFile?.duration = AudioRecorder.duration
        uploadTask?.localFile?.fileSize = 0
        uploadTask?.localFile?.isSource = 2
        // If there is no upload task, the id falls back to 0L.
        val fileId = uploadTask?.localFile?.id ?: 0L
        if (shouldUpload) {
            FileUploadTaskManager.cancelTask(fileId)
            // This requires that initView created uploadTask with a localFile; otherwise the
            // non-null assertion throws.
            FileUploadTaskManager.saveFile(uploadTask?.localFile!!)
            uploadTask?.localFile?.let { file ->
                val clickParams = HashMap<String, String>()
                clickParams["type"] = "RealTime"
                clickParams["time"] = file.duration.toString()
                clickParams["clickButton"] = "UploadFile"
                Analytics.logEvent("Click_TextExtractionHistoryPage", clickParams)
                val selectParams = HashMap<String, String>()
                selectParams["type"] = "RealTime实时录音"
                selectParams["time"] = file.duration.toString()
                Analytics.logEvent("Select_AnyFile", selectParams)
            }
            // The template page receives the saved bean, and this screen finishes so that back
            // does not return to a stopped recorder.
            uploadTask?.localFile?.let {

                val intent =
                    Intent(this@RecStartPageActivity, STChooseTemplatePageActivity::class.java)
                intent.putExtra("isLocalFile", true)
                intent.putExtra("isSource", "RealTime")
                intent.putExtra("localFileBean", it)
                startActivity(intent)
                finish()
            }
        } else {
            // When shouldUpload is false, the pending task is dropped instead of being saved.
            FileUploadTaskManager.removeSpeechTextTask(fileId)
        }
    }

    /**
     * 显示关闭确认Dialog
     */
    fun showCloseDialog() {
        // Recording is stopped and the UI is reset before the dialog appears, so cancelling the
        // dialog does not resume recording by itself.
        recordingActive = false
        AudioRecorder.stop()
        binding.ivAudioRecordPause.setImageResource(R.mipmap.ic_record_play)
        resetStartImage()
        val content = getString(R.string.rec_close_tips)

        val dialog = DialogFactory.createConfirmDialog(
            content,
            "",
            getString(R.string.key_lv_cancle),
            getString(R.string.key_lv_sure),
        )
        dialog.show(supportFragmentManager, "")
        // The callback is attached after show, and the user's choice is routed through
        // CloseChoiceCallback.
        dialog.setDialogChoiceCallback(CloseChoiceCallback(this, 19))
    }

    fun loadRecordGif() {
        val options =
            RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)
        Glide.with(this).asGif().load(R.mipmap.rec_bg_big).apply(options).into(binding.ivStartRec)
    }

    fun resetStartImage() {
        // Setting the resource directly replaces the GIF that Glide loaded with a still image.
        binding.ivStartRec.setImageResource(R.mipmap.rec_bg_big)
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun logPopClick(clickButton: String) {
            // Sends the chosen button name as the clickButton value of the
            // Click_RealTimeRecord_Pop event.
            PlayerUtils.trackEvent("clickButton", clickButton, "Click_RealTimeRecord_Pop")
        }
    }
}
