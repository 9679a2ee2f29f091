/*
 * Runs a live audio recording screen. initData builds a timestamped default file name, and
 * initView animates a GIF and requests permissions. The PermissionWrap callback receives a Long:
 * when it is 0 it offers an AiExtractionDialog, and otherwise it starts AudioRecordService on a
 * .wav file in the public Music directory and schedules RecordTimerTask every 500 ms. The
 * recording flag, audioFile and fileName are shared across these paths: stopRecording pauses and
 * asks for confirmation, renameFile changes fileName, and RecordEndHolder.onRecordEnd later
 * renames the finished file to that name and hands it to the media scanner. Detaching the window
 * cancels the timer and stops the service.
 */
package com.melvovan.reccloud.ui.page.rec

import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseApplication
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityRecStartBinding
import com.melvovan.reccloud.recorder.service.AudioRecordService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import recording.RecordHelper
import permissions.PermissionHelper
import callbacks.ChoiceCallback
import callbacks.RecordEndHolder
import settings.AppConfig
import settings.RecordSettings
import requests.PermissionRequest
import dialogs.AiExtractionDialog
import dialogs.ConfirmDialog
import dialogs.RenameDialog
import dialogs.TitleClickListener
import tasks.EditRunnable
import tasks.PermissionWrap
import tasks.RecordTimerTask
import tasks.ScanCompleteListener
import listeners.CloseClickListener
import listeners.EditClickListener
import listeners.PauseClickListener
import handlers.AudioOkClickListener
import statistics.Statistics

class RecStartPageActivity : BaseActivity<ActivityRecStartBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }
    private var recordedTime = 0L

    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms, which is three hours. duration starts here, and
     * refreshMaxHint clamps it between minDuration and this value.
     */
    private val maxDuration: Long = (3 * 60 * 60 * 1000).toLong()

    private var minDuration: Long = 0L

    private var duration: Long = maxDuration
    private var durationMinutes: Long = 0

    /**
     * Assigned in initViewObservable, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recordHelper: RecordHelper // 录音帮助类
    private var pausedTime: Long = 0
    private var localFile: LocalFileBean? = null

    /**
     * True while audio should be captured. It is set when recording starts or resumes and cleared
     * by stopRecording, and onResume reads it to keep the GIF stopped.
     */
    private var recording = false
    /**
     * A java.util.Timer starts its own background thread, so RecordTimerTask runs there and not on
     * the UI thread.
     */
    private var timer: Timer? = Timer()
    /**
     * Stays null until the permission callback creates the .wav File, and onRecordEnd dereferences
     * it with !!, so that callback needs recording to have started.
     */
    var audioFile: File? = null
    /**
     * Set in initData and changed by renameFile. onRecordEnd uses whatever value it holds at that
     * moment as the final name.
     */
    lateinit var fileName: String

    private var pageFrom = ""

    private var lastFile: File? = null

    override fun initData() {
        super.initData()
        // Relies on binding already being available when initData runs, and shows the minutes
        // stored in RecordSettings.maxMinutes.
        binding.tvMaxHint.text = getString(R.string.rec_tiem_info, RecordSettings.maxMinutes)
        val timestamp = System.currentTimeMillis()
        val date = Date(timestamp)
        // The pattern joins its fields with hyphens, so the resulting name contains no colons or
        // spaces.
        val format = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        val formattedDate = format.format(date)
        fileName = "RecCloud_$formattedDate"
        Log.d("AudioRecordDialog", "startRecord: $fileName")
        binding.tvTitle.text = fileName
        // Defaults to "MainActivity" and is passed on to AudioRecordService.start.
        pageFrom = intent.getStringExtra("pageFrom") ?: "MainActivity"
    }

    override fun initView() {
        // Sizes the GIF view as a square as wide as the screen.
        val screenWidth = resources.displayMetrics.widthPixels
        val layoutParams = binding.ivStartRec.layoutParams // 获取当前布局参数
        layoutParams.width = screenWidth
        layoutParams.height = screenWidth
        binding.ivStartRec.layoutParams = layoutParams
        // DiskCacheStrategy.DATA caches the original GIF data rather than transformed output.
        Glide.with(this).asGif().load(R.mipmap.rec_bg_big).apply(
            RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
        ).into(binding.ivStartRec)
        //申请获取权限
        val permissionCallback = PermissionWrap(this) {
            // A value of 0 takes the not-enough branch, where no recording starts and
            // ExtractionChoiceCallback handles the dialog's answer.
            if (it == 0L) {
                val aiTextExtractionDialog =
                    AiExtractionDialog.newInstance("AiTextExtraction_NotEnough")
                aiTextExtractionDialog.setDialogChoiceCallback(ExtractionChoiceCallback(this))
                aiTextExtractionDialog.show(supportFragmentManager, "AiTextExtraction_NotEnough")
            } else {
                recording = true
                // The path is <public Music dir>/<fileName>.wav, and the log below prints it
                // without the extension.
                val audio =
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)}${File.separator}$fileName"
                val audioFilePath = "$audio.wav"
                audioFile = File(audioFilePath)
                Logger.d(this.TAG, "audioFilePath: $audio")
                audioFile?.let { it1 ->
                    AudioRecordService.start(
                        it1,
                        pageFrom
                    )
                    recording = true
                    // 开始定时更新
                    timer?.schedule(RecordTimerTask(this), 0, 500)

                }
                lastFile = audioFile
            }

        }
        // Recording begins only from the callback passed here, not in initView itself.
        PermissionHelper.requestPermission(PermissionRequest(permissionCallback, this), this)

        //埋点
        val params = hashMapOf<String, String>()
        val showNoPromptsCheck = AppConfig.showNoPromptsCheck
        // Sends "0" when the no-prompts check is shown and "1" when it is not.
        params["isCheckNoPrompts"] = if (showNoPromptsCheck) "0" else "1"
        val statistics = Statistics.Holder.INSTANCE
        statistics.onEvent("Click_RealTimeRecord_Start", params)
        statistics.onExpose("Expose_RealTimeRecord_Pop")

        window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)

        // Registered on RecordEndHolder. It renames the recorded file to <parent>/<fileName>.wav,
        // so a name chosen in renameFile takes effect here, and an unchanged name targets the same
        // path. The media scan runs whether or not renameTo succeeded and always uses the renamed
        // path. The null MIME type leaves the type to the scanner.
        RecordEndHolder.onRecordEnd = {
            Log.d(TAG, "结束录制了，文件处理完毕")
            val parentFile = audioFile?.parentFile
            val renamedFile = File(
                parentFile,
                "$fileName.wav"
            )
            if (audioFile!!.renameTo(renamedFile)) {
                Log.d(TAG, "文件重命名成功：" + renamedFile.absolutePath)
            }
            MediaScannerConnection.scanFile(
                BaseApplication.getInstance().applicationContext,
                arrayOf(renamedFile.absolutePath ?: ""),
                null,
                ScanCompleteListener.INSTANCE,
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Must run before anything reads recordHelper.
        recordHelper = RecordHelper(this) // 初始化录音帮助类
        // post queues EditRunnable on the view's UI message queue, so it runs after the current
        // setup work instead of immediately.
        binding.ivEdit.post(EditRunnable(this))
        binding.ivEdit.setOnClickListener(EditClickListener(this, 12))
        binding.tvTitle.setOnClickListener(TitleClickListener(this, 8))
        binding.ivClose.setOnClickListener(CloseClickListener(this, 11))
        binding.ivAudioRecordOk.setOnClickListener(AudioOkClickListener(this, 11))
        binding.ivAudioRecordPause.setOnClickListener(PauseClickListener(this, 8))
    }

    /**
     * 停止录音提示
     */
    public fun stopRecording() {
        // Pausing clears this flag and the recorder's isRecording, stops its AudioRecord, switches
        // to the play icon and stops the GIF before asking to confirm.
        recording = false
        AudioRecordService.recorder?.let {
            it.isRecording = false
            it.audioRecord?.stop()
        }
        binding.ivAudioRecordPause.setImageResource(R.mipmap.ic_play)
        // The safe cast skips the GIF if Glide has not set it yet.
        val drawable = binding.ivStartRec.drawable as? GifDrawable
        if (drawable?.isRunning == true) {
            drawable?.stop()
        }
        val title = getString(R.string.rec_close_tips)
        val btnLeftStr = getString(R.string.key_lv_cancle)
        val btnRightStr = getString(R.string.key_lv_sure)
        val bundle = Bundle()
        bundle.putBoolean("closeShow", false)
        bundle.putString("title", title)
        bundle.putString("tips", "")
        bundle.putString("btnLeftStr", btnLeftStr)
        bundle.putString("btnRightStr", btnRightStr)
        bundle.putString("ligntText", null)
        // The arguments Bundle is attached before show, so the dialog has it when it is created.
        val confirmDialog = ConfirmDialog()
        confirmDialog.arguments = bundle
        confirmDialog.show(supportFragmentManager, "")
        confirmDialog.setDialogChoiceCallback(object : ChoiceCallback {
            override fun onCancel() {
                // Cancel resumes recording: it sets the flag, resumes the recorder, restores the
                // pause icon and restarts the GIF only if it is stopped.
                recording = true
                AudioRecordService.recorder?.resume()
                binding.ivAudioRecordPause.setImageResource(R.mipmap.ic_player_land_pause)
                val drawable2 = binding.ivStartRec.drawable as? GifDrawable
                if (drawable2 != null && !drawable2.isRunning) {
                    drawable2.start()
                }
            }

            override fun onConfirm(value: Any?) {
                // Confirm finishes the activity, and the timer and service are then stopped in
                // onDetachedFromWindow.
                finish()
            }

            override fun close() {
            }

        })
    }

    /**
     * 文件重命名
     */
    fun renameFile() {
        // The dialog starts from the current fileName. A new name only updates fileName and the
        // title here, and the file on disk is renamed later by onRecordEnd.
        var renameDialog = RenameDialog.newInstance(fileName)
        renameDialog.onRename = {
            this.fileName = it
            binding.tvTitle.text = fileName
        }
        renameDialog.show(supportFragmentManager, "rename")
    }

    /**
     * 链接高亮
     */
    private fun highlightText(textView: TextView, keyword: String, color: Int) {

        // Only the first occurrence of keyword is colored, and existing spans are dropped because
        // the text is rebuilt from a String. Text without a match is set back unstyled.
        val text = textView.text.toString()
        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(keyword)
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            spannableString.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }

    /**
     * 刷新最大时间提示
     */
    fun refreshMaxHint(activity: RecStartPageActivity) {
        // 判断输入的时间是否超过最大时间
        if (activity.duration > activity.maxDuration) {
            // Clamps duration into [minDuration, maxDuration], so 12,000,000 becomes 10,800,000
            // and -5 becomes 0.
            activity.duration = activity.maxDuration
        } else if (activity.duration < activity.minDuration) {
            activity.duration = activity.minDuration
        }

        // Truncating division: 10,800,000 / 60000 = 180, and 119,999 gives 1.
        activity.durationMinutes = (activity.duration / 60000) // 转换为分钟

        if (activity.duration == activity.minDuration) {
            activity.binding.tvMaxHint.text =
                activity.getString(R.string.rec_tiem_info, activity.minDuration / 60000)
            // Writing RecordSettings.maxMinutes changes what initData shows the next time this
            // screen opens. Unlike the guide screen's version, this one dismisses no dialog.
            RecordSettings.maxMinutes = activity.minDuration / 60000
            activity.highlightText(
                activity.binding.tvMaxHint,
                (activity.minDuration / 60000).toString(),
                activity.resources.getColor(R.color.green_end)
            )
        } else {
            activity.binding.tvMaxHint.text =
                activity.getString(R.string.rec_tiem_info, activity.durationMinutes)
            RecordSettings.maxMinutes = activity.durationMinutes
            activity.highlightText(
                activity.binding.tvMaxHint,
                activity.durationMinutes.toString(),
                activity.resources.getColor(R.color.green_end)
            )
        }
    }
    
    /**
     * Teardown happens when the window detaches. Once the Timer is cancelled it cannot schedule
     * again, and AudioRecordService.stop ends the service's recording.
     */
    override fun onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow")
        super.onDetachedFromWindow()
        timer?.cancel()
        AudioRecordService.stop()
    }

    override fun onBackPressed() {
        // Back does not call super, so it never closes the screen directly. It pauses recording,
        // and the activity ends only through the confirm dialog.
        stopRecording()
    }

    override fun onResume() {
        super.onResume()
        // When recording is off, the GIF is stopped again on resume so it stays frozen while
        // paused.
        if (!recording){
            val drawable = binding.ivStartRec.drawable as GifDrawable?
            drawable?.let {
                it.stop()  // 停止GIF动画
            }
        }
    }

    override fun initBinding(): ActivityRecStartBinding {
        // Creates the ActivityRecStartBinding from this activity's layoutInflater.
        return ActivityRecStartBinding.inflate(layoutInflater)
    }

}
