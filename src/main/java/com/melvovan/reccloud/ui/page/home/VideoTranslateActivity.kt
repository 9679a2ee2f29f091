/*
 * Plays a local or cloud media file, lets the user pick a target language and voice, and submits
 * the file as a video translation task. initData reads which kind of file arrived in the intent,
 * initView builds the ExoPlayer and the tip views from the file's duration, and initViewObservable
 * wires the play button, seek bar and generate button. Confirming the limit dialog starts a task
 * through VideoTranslateApi, whose callbacks drive a progress dialog and then either finish the
 * activity or show and log the failure. While playing, a runnable reposted on a main-thread
 * handler polls the playback position until onDestroy removes it.
 */
package com.melvovan.reccloud.ui.page.home

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.SeekBar
import api.CaptionsApi
import api.RecCloudApi
import api.TimbreApi
import callback.DialogActionListener
import callback.DialogCallback
import callback.ResultCallback
import cloud.CloudFileManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityVideoTranslateBinding
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.RequestVTCreateTask
import com.melvovan.reccloud.http.data.textspeech.RequestVTTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVTCreateTaskJob
import dialog.GenerateProgressDialog
import dialog.VoiceSelectDialog
import java.io.File
import java.util.Locale
import kotlin.math.ceil
import logic.TranslateTaskListener
import logic.UserInfoCallback
import logic.VideoTranslateApi
import media.PlayerUtils
import popup.LimitTipsDialog
import popup.PointsNotEnoughDialog
import stat.StatisticsHelper
import util.LanguageUtil
import util.ToastUtil

/**
 * Shared state for one file: the fields set in initData decide which branch initView and
 * confirmAndGenerate take.
 */
class VideoTranslateActivity : BaseActivity<ActivityVideoTranslateBinding>() {

    /**
     * Only one of localFile and fileBean is filled, chosen by isLocalFile; the other stays null.
     */
    private var localFile: LocalFileBean? = null
    private var fileBean: FileBean? = null
    private var isLocalFile = false
    private lateinit var exoPlayer: ExoPlayer
    private var playbackPosition: Long = 0
    /**
     * Refreshed in onResume as the sum of permanent and bonus points.
     */
    private var points: Long = DEFAULT_VALUE.toLong()
    private lateinit var voicePicker: VoiceSelectDialog
    /**
     * Whole minutes, rounded up from the file duration in milliseconds.
     */
    private var durationMinutes: Long = 0
    private var loadingDialog: GenerateProgressDialog? = null
    /**
     * Starts empty; a non-empty value makes a local file go in by URL instead of being uploaded
     * first.
     */
    private var fileUrl = ""
    /**
     * Set by onTaskCreated and read only when building the failure report.
     */
    private var taskId = ""
    private val mainHandler = Handler(Looper.getMainLooper())
    private var voice = ""
    /**
     * Starts as the device default and is replaced by the language chosen in the voice picker.
     */
    private var languageCode = LanguageUtil.getDefaultLanguageCode()
    private var voiceName = ""
    /**
     * Kept as single instances so that the same progressUpdater object can later be removed from
     * mainHandler.
     */
    private val progressUpdater = ProgressUpdater()
    private var playerListener = PlayerListener()
    private var translateCallback = TranslateCallback()
    private var seekBarListener = SeekBarListener()

    /**
     * The caller must put a LocalFileBean under "localFileBean" when isLocalFile is true, or a
     * FileBean under "fileBean" otherwise, because the non-null casts throw if the extra is
     * missing.
     */
    override fun initData() {
        super.initData()
        isLocalFile = intent.getBooleanExtra("isLocalFile", false)
        if (isLocalFile) {
            localFile = intent.getSerializableExtra("localFileBean") as LocalFileBean
        } else {
            fileBean = intent.getSerializableExtra("fileBean") as FileBean
        }
    }

    /**
     * Needs initData to have run first, since every branch reads localFile or fileBean.
     */
    public override fun initView() {
        super.initView()
        binding.vToolbar.tvTitle.text = getText(R.string.home_ai_v_translate_title)
        exoPlayer = ExoPlayer.Builder(this).build()
        binding.styledPlayerView.setPlayer(exoPlayer)
        exoPlayer.addListener(playerListener)
        val isAudioPlayer: Boolean
        if (isLocalFile) {
            // A fileType of 0 is what marks the local file as audio.
            isAudioPlayer = localFile?.fileType == 0
            PlayerUtils.setMediaUrl(localFile?.filePath, exoPlayer)
            exoPlayer.prepare()
            // Example: a duration of 90,000 ms gives 1.5, which ceil turns into 2 minutes; the !!
            // throws if the duration is null.
            durationMinutes = ceil(localFile?.duration!!.toDouble() / (1000 * 60)).toLong()
            // Files longer than 60,000 ms show the generate tips and hide the free tip; a file of
            // exactly 60,000 ms still counts as free.
            binding.llGenerateTips.visibility = if (localFile?.duration!! > 1000 * 60) View.VISIBLE else View.GONE
            binding.tvTipsFree.visibility = if (localFile?.duration!! > 1000 * 60) View.GONE else View.VISIBLE
        } else {
            isAudioPlayer = fileBean?.type == 0
            fileBean?.let {
                binding.llGenerateTips.visibility = if (it.duration > 1000 * 60) View.VISIBLE else View.GONE
                binding.tvTipsFree.visibility = if (it.duration > 1000 * 60) View.GONE else View.VISIBLE
                durationMinutes = ceil(it.duration.toDouble() / (1000 * 60)).toLong()
            }
            // If the cloud file already has a player URL, it is prepared right away and the
            // controls are put into the paused state.
            fileBean?.let { fileBean ->
                fileBean.filePlayerUrl?.let { fileUrl ->
                    PlayerUtils.setMediaUrl(fileUrl, exoPlayer)
                    exoPlayer.prepare()
                    resetPlayback()
                }
            }
            // Without a player URL, the URL is resolved from the uniqid through CloudFileManager,
            // and the player is prepared when the URL arrives.
            if (fileBean?.filePlayerUrl == null) {
                CloudFileManager.getUrlByUploadId(null, null, fileBean?.uniqid, {
                    PlayerUtils.setMediaUrl(it, exoPlayer)
                    exoPlayer.prepare()
                }, this)
            }
        }
        Glide.with(this)
            .load(fileBean?.cover)
            .transform(CenterInside())
            .into(binding.ivCover)
        binding.ivAudio.visibility = if(isAudioPlayer) View.GONE else View.VISIBLE
        binding.styledPlayerView.visibility = if(isAudioPlayer) View.VISIBLE else View.GONE
        // The picker stores the timbre as the voice sent in the task request, the tag as the label
        // text, and the language code, then redraws both labels.
        voicePicker = VoiceSelectDialog(this, object : VoiceSelectDialog.OnVoiceSelectedListener {
            override fun onVoiceSelected(langCode: String, timbre: String, voiceTag: String) {
                this@VideoTranslateActivity.voice = timbre
                this@VideoTranslateActivity.voiceName = voiceTag
                this@VideoTranslateActivity.languageCode = langCode
                refreshLangVoice()
            }
        })
        // Loads the timbre list for the default language and fills the labels once the list has
        // arrived.
        LanguageUtil.getDefaultLanguageCode().let { TimbreApi.getTimbreList(RequestVTTimbre(it, null, it, null), { refreshLangVoice() }, this) }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivPausePlay.setOnClickListener {
            // Pausing goes through resetPlayback so the icon and time label match; playing posts
            // progressUpdater so the seek bar starts moving.
            if (exoPlayer.isPlaying) {
                resetPlayback()
            } else {
                exoPlayer.play()
                mainHandler.post(progressUpdater)
                binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                binding.ivAudio.setImageResource(R.drawable.bg_audio_default2)
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)
        binding.llLang.setOnClickListener { voicePicker?.show() }
        binding.rlMerge.setOnClickListener { confirmAndGenerate() }
        binding.vToolbar.ivLeftOne.setOnClickListener { finish() }
        binding.ivCostTips.setOnClickListener {
            com.melvovan.reccloud.widget.CostTipsDialog.newInstance(1).showDialog(this, "TTS_Tips")
        }
    }

    /**
     * Shows the limit dialog first; only its confirm action starts work, and the cancel, extra and
     * close actions do nothing.
     */
    private fun confirmAndGenerate() {
        LimitTipsDialog.newInstance("VideoTranslate_QuantityMax", "VideoTranslate_CapacityMax").apply {
            listener = object : DialogActionListener {

                override fun onCancel() {

                }

                override fun onExtraAction() {

                }

                override fun onClose() {

                }

                override fun onConfirm() {
                    // Pauses playback before the progress dialog covers the screen.
                    resetPlayback()
                    // The dialog is shown before the request so that onProgress already has a
                    // target to update.
                    loadingDialog = GenerateProgressDialog.newInstance(false)
                    loadingDialog?.show(supportFragmentManager, "VTGenerateDialog")
                    // Three paths: a local file with a known URL, a local file that is uploaded
                    // first, or a cloud file sent by its uniqid.
                    if (isLocalFile) {
                        if (!TextUtils.isEmpty(fileUrl)) {
                            VideoTranslateApi.createTask(
                                RequestVTCreateTask(
                                    file = null,
                                    fileUrl = fileUrl,
                                    dest = languageCode,
                                    vcd = voice,
                                    title = localFile?.title!!
                                ),
                                0f,
                                translateCallback,
                                this@VideoTranslateActivity
                            )
                        } else {
                            val file = File(localFile?.filePath!!)
                            // uploads the local file first, then creates the translate task
                            VideoTranslateApi.translateLocalFile(
                                file,
                                voice,
                                languageCode,
                                translateCallback,
                                this@VideoTranslateActivity
                            )
                        }
                    } else {
                        // Only the cloud-file path logs the start event.
                        StatisticsHelper.Reporter.logEvent("Expose_VideoTranslate_Start")
                        VideoTranslateApi.createTask(
                            RequestVTCreateTask(
                                file = fileBean?.uniqid!!,
                                fileUrl = null,
                                dest = languageCode,
                                vcd = voice,
                                title = fileBean?.title!!
                            ),
                            0f,
                            translateCallback,
                            this@VideoTranslateActivity
                        )
                    }
                }
            }
        }.showDialog(this, "")
    }

    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                // Rewinding to 0 and showing the play icon means the next tap replays from the
                // start.
                Player.STATE_ENDED -> {
                    exoPlayer.seekTo(0)
                    resetPlayback()
                }

                // Once ready, polling starts and the pause icon shows after a 200 ms delay.
                Player.STATE_READY -> {
                    binding.styledPlayerView.postDelayed(
                        {
                            mainHandler.post(progressUpdater)
                            binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                            binding.ivAudio.setImageResource(R.drawable.bg_audio_default2)
                        },
                        200
                    )
                }
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {}
    }

    /**
     * Receives task events from VideoTranslateApi and maps them onto the progress dialog, the
     * cloud file list and failure reporting.
     */
    private inner class TranslateCallback : VideoTranslateApi.VideoTranslateCallback {
        override fun onTaskCreated(taskId: String) {
            this@VideoTranslateActivity.taskId = taskId
        }

        override fun onProgress(currentProgress: Float) {
            // The dialog gets a whole-number percent string; for example 0.375 becomes "37"
            // because toInt truncates.
            loadingDialog?.updateProgress((currentProgress * 100).toInt().toString())
        }

        /**
         * When uniqid is present, it registers a TranslateTaskListener for the new task, refreshes
         * the cloud list and finishes once queryFileInfo returns; without a uniqid the dialog
         * closes but the activity stays open.
         */
        override fun onSuccess(data: ResponseVTCreateTaskJob) {
            data.uniqid?.let {
                val messages = TranslateTaskListener(it, languageCode) {}
                CaptionsApi.listenTask(it, messages)
            }
            loadingDialog?.dismiss()
            CloudFileManager.refresh()
            var type = 0
            if (isLocalFile) {
                type = localFile?.fileType ?: 0
            } else {
                type = fileBean?.type ?: 0
            }
            data.uniqid?.let {
                RecCloudApi.queryFileInfo(
                    it,
                    { finish() },
                    this@VideoTranslateActivity,
                )
            }
        }

        /**
         * The first failReason, for example "{task_id:abc,state:19105,process:0,}", is kept only
         * when code is non-zero and type is outside 0 to 3; every other branch overwrites it.
         */
        override fun onFailure(type: Int, code: Int, error: String) {
            val map = HashMap<String, String>().apply {
                put(
                    "isSuccess",
                    "0"
                )
                put(
                    "failReason",
                    "{task_id:" + taskId + "," +
                            "state:" + code + "," +
                            "process:" + 0 + "," +
                            "}"
                )
            }
            Locale.getDefault().language.lowercase(Locale.getDefault())
            map["country"] = Locale.getDefault().country.lowercase(Locale.getDefault())
            // dismiss can throw IllegalStateException, so it is caught here to let the toast and
            // the report still run.
            try {
                loadingDialog?.dismiss()
            } catch (e: IllegalStateException) {
                Log.e("DialogDismissError", "Error while dismissing dialog: ${e.message}")
            }
            // A code of 0 is handled first whatever the type; otherwise type picks the stage (0
            // upload, 1 task creation, 2 and 3 later stages) and code refines it.
            when (code) {
                0 -> {
                    map["failReason"] = "网络错误"
                    ToastUtil.showErrorCode(this@VideoTranslateActivity, code, null)
                }

                else -> {
                    when (type) {
                        0 -> {
                            map["failReason"] = "上传本地文件失败"
                            ToastUtil.showMessage(
                                this@VideoTranslateActivity,
                                getString(R.string.home_st_ai_content_tips_erro_1),
                                false
                            )
                        }

                        1 -> {
                            when (code) {
                                // 19105 opens the points dialog, while 19106 and 19107 open the
                                // limit dialog; any other code gets a generic toast.
                                19105 -> {
                                    map["failReason"] = "点数不足失败"
                                    PointsNotEnoughDialog.newInstance("VideoTranslate_NotEnough")
                                        .show(
                                            supportFragmentManager,
                                            "VideoTranslate_NotEnough"
                                        )
                                }

                                19106,
                                19107 -> {
                                    map["failReason"] = "空间检测不足"
                                    LimitTipsDialog.newInstance("VideoTranslate_QuantityMax", "VideoTranslate_QuantityMax")
                                        .showDialog(this@VideoTranslateActivity, "")
                                }

                                else -> {
                                    map["failReason"] = error
                                    ToastUtil.showMessage(
                                        this@VideoTranslateActivity,
                                        getString(R.string.home_st_ai_content_tips_erro_2),
                                        false
                                    )
                                }
                            }
                        }

                        2 -> {
                            map["failReason"] = error
                            ToastUtil.showMessage(
                                this@VideoTranslateActivity,
                                getString(R.string.home_st_ai_content_tips_erro_2),
                                false
                            )
                        }

                        3 -> {
                            // For type 3 the code picks one of four fixed stage labels, and any
                            // code from 3 up gets the last one.
                            map["failReason"] = when (code) {
                                0 -> {
                                    "提取原语音失败"
                                }

                                1 -> {
                                    "生成语音失败"
                                }

                                2 -> {
                                    "视频配音"
                                }

                                else -> {
                                    "保存视频"
                                }
                            }
                            ToastUtil.showMessage(
                                this@VideoTranslateActivity,
                                getString(R.string.home_st_ai_content_tips_erro_3),
                                false
                            )
                        }
                    }
                }
            }
            // Logged once per failure, after the UI has reacted.
            StatisticsHelper.Reporter.logEventWithParams("Expose_VideoTranslate_Result", map)
        }
    }

    /**
     * Reposts itself every 500 ms whether or not the player is playing, so the chain runs until
     * removeCallbacks stops it; while paused it only reschedules.
     */
    private inner class ProgressUpdater : Runnable {
        override fun run() {
            if (exoPlayer.isPlaying) {
                playbackPosition = exoPlayer.currentPosition
                // Before the duration is known ExoPlayer reports a negative value, so max is set
                // only once a positive duration arrives; seek bar units are milliseconds.
                if (exoPlayer.duration > 0) binding.seekBar.max = exoPlayer.duration.toInt()
                binding.seekBar.progress = (playbackPosition).toInt()
                binding.tvCurrentTime.text = formatTime(playbackPosition)
            }
            mainHandler.postDelayed(this, 500)
        }
    }


    /**
     * The seek bar works in milliseconds, matching ProgressUpdater and seekTo.
     */
    private inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                binding.tvCurrentTime.text = formatTime(progress.toLong())
                // Only drags by the user seek, so progress set by the updater does not feed back
                // into the player.
                exoPlayer.seekTo(progress.toLong())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Stops polling while the thumb is held so the updater does not pull it back.
            mainHandler.removeCallbacks(progressUpdater)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            exoPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
            // Seeks to the final thumb position and restarts polling at once.
            mainHandler.postDelayed(progressUpdater, 0)
        }
    }

    /**
     * Example: 3,725,000 ms is 3725 s and gives "1:02:05", while 65,000 ms gives "01:05"; leftover
     * milliseconds are dropped.
     */
    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val seconds1 = seconds % 60
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds1)
        } else {
            String.format("%02d:%02d", minutes, seconds1)
        }
    }

    /**
     * The position is read before pausing so the label shows where playback stopped; polling keeps
     * running but skips updates while paused.
     */
    private fun resetPlayback() {
        val currentPosition = exoPlayer.currentPosition
        binding.tvCurrentTime.text = formatTime(currentPosition)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        exoPlayer.pause()
        binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
    }

    /**
     * Confirming reruns the whole confirmAndGenerate flow on the given activity.
     */
    private class QuotaCallback(private val activity: VideoTranslateActivity) : DialogCallback {
        override fun onConfirm() {
            activity.confirmAndGenerate()
        }

        override fun onClose() {

        }

        override fun onDismiss() {

        }

        override fun onCancel() {
        }
    }

    /**
     * Removing the updater ends the 500 ms chain, which would otherwise keep touching the released
     * player and the views.
     */
    public override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
        mainHandler.removeCallbacks(progressUpdater)
    }

    override fun initBinding(): ActivityVideoTranslateBinding {
        return ActivityVideoTranslateBinding.inflate(layoutInflater)
    }

    /**
     * Pauses playback and resets the icons whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        resetPlayback()
    }

    /**
     * Re-reads the points on every resume; a failed request keeps the previous value.
     */
    override fun onResume() {
        super.onResume()
        RecCloudApi.getUserInfo(
            UserInfoCallback(object : ResultCallback<UserRecCloudInfo> {
                override fun onSuccess(data: UserRecCloudInfo) {
                    points = data.points.permanent + data.points.bonus
                }

                override fun onFailure(type: Int, code: Int, error: String) {
                }

            }, this),
            this
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * "tw" is looked up as "zh" to get the language name, and the label text ends with ";".
         */
        fun VideoTranslateActivity.refreshLangVoice() {
            binding.tvLang.text = LanguageUtil.getLanguageName(
                if (languageCode == "tw") {
                    "zh"
                } else {
                    languageCode
                }, this, true
            ) + ";"
            binding.tvVoice.text = voiceName
        }
    }
}
