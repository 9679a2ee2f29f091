/*
 * Previews a local or cloud media file in an ExoPlayer, with a play/pause button, a seek bar and a
 * time label, and opens a language dialog whose choice starts an AI subtitle task through
 * ActivationHelper. initData must run before initView, because it reads the intent into the file
 * beans, uniqid and duration that initView and the dialog use. A main-looper handler polls the
 * player every 500 ms while playing, and currentPosition is the resume point shared by
 * pausePlayback, the play button and that poll. The taskListener callbacks store upload results
 * and, on success, sync the subtitles before opening the edit screen; on failure they show a
 * message chosen by code and msgId. finish then opens a return screen chosen by fromInfo.
 */
package com.melvovan.reccloud.ui.page.home.velvorio

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.SeekBar
import androidx.core.view.isVisible
import aisubtitle.AiSubtitleHelper
import subtitleedit.PlayUrlCallback
import previewtask.StartSubtitleTaskAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityVideoSubtiliesPreviewBinding
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.Subtitles
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyle
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import androidx.media3.common.VideoSize
import subtitledialog.LanguageSelectDialog as CreateSubtitlesDialog
import subtitledialog.CreateTaskDialog as TaskProgressDialog
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer as o0_2
import androidx.media3.exoplayer.ExoPlayer
import app.api.SubtitlesApi
import app.api.VideoApi
import app.common.ActivationHelper
import playerext.setPlayerUrl
import callback.ResultCallback
import app.analytics.EventTracker
import app.util.ToastUtils as ToastHelper
import app.dialog.DialogFactory
import app.dialog2.BuyQuotaDialog as LimitDialog
import java.util.HashMap
import java.util.Locale

@Suppress("DEPRECATION")
class VelvoRioPreviewActivity : BaseActivity<ActivityVideoSubtiliesPreviewBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Only one of fileBean and localFileBean is filled, depending on isLocalFile; the other stays
     * null for the whole activity.
     */
    var fileBean: FileBean? = null
    var localFileBean: LocalFileBean? = null
    var isLocalFile: Boolean = false
    /**
     * Comes from aliUniqidTemp for local files and from fileBean.uniqid for cloud files, and is
     * handed to the language dialog.
     */
    var uniqid: String? = null
    /**
     * Compared against maxDuration in initView; it stays 0 when the bean has no duration, and 0
     * passes that check.
     */
    var duration: Long = 0
    /**
     * Starts with an empty code and a default label, is replaced by the dialog's selection, and
     * gets isCreate set before it goes to the edit screen.
     */
    lateinit var languageBeanCreate: LanguageBeanCreate
    var captionsStyle: ResponseCheckCaptionsStyle? = null
    var createDialog: CreateSubtitlesDialog? = null
    var progressDialog: TaskProgressDialog? = null
    var ossUrl: String = ""
    /**
     * Created in initView; every listener and onPause/onDestroy read it, so none of them may run
     * before initView.
     */
    lateinit var mExoPlayer: o0_2
    /**
     * Resume point in milliseconds, written by pausePlayback and the progress poll and read by the
     * play button.
     */
    var currentPosition: Long = 0
    var fromInfo: String = ""

    /**
     * Reads the intent into fields, fills the analytics "type" as LocalVideo, LocalAudio or
     * RecCloud, and logs the import event.
     */
    @SuppressLint("DefaultLocale")
    override fun initData() {
        super.initData()

        val paramsMap = HashMap<String, String>()
        isLocalFile = intent.getBooleanExtra("isLocalFile", false)
        val isfromEdit = intent.getBooleanExtra("isfromEdit", false)
        // When the extra is absent, toString on null gives the text "null", so finish falls to its
        // else branch and opens tab 0.
        fromInfo = intent.getStringExtra("fromInfo").toString()
        languageBeanCreate = LanguageBeanCreate("", getString(R.string.home_ts_voice_my))

        // The safe cast leaves captionsStyle null when the extra is missing or of another type.
        captionsStyle = intent.getSerializableExtra("ResponseCheckCaptionsStyle") as? ResponseCheckCaptionsStyle
        if (isLocalFile) {
            // A hard cast, so callers must supply localFileBean whenever isLocalFile is true.
            localFileBean = intent.getSerializableExtra("localFileBean") as LocalFileBean
            uniqid = localFileBean?.aliUniqidTemp
            // Only fileType 0 counts as video; any other value, including a null bean, is logged
            // as audio.
            if (localFileBean?.fileType == 0) {
                paramsMap["type"] ="LocalVideo"
            } else {
                paramsMap["type"] ="LocalAudio"
            }
            duration = localFileBean?.duration ?: 0
        } else {
            paramsMap["type"] ="RecCloud"
            fileBean = intent.getSerializableExtra("fileBean") as FileBean
            uniqid = fileBean?.uniqid
            duration = fileBean?.duration ?: 0
        }
        // The import event is skipped when the screen is reopened from the edit flow.
        if (!isfromEdit) {
            EventTracker.logEvent("Expose_ImportFile_Success", paramsMap)
        }
    }

    /**
     * Builds the player, loads the media, sets the title and the audio/video views, then shows the
     * language dialog at once.
     */
    override fun initView() {
        super.initView()
        mExoPlayer = ExoPlayer.Builder(this).build()

        binding.styledPlayerView.player = mExoPlayer
        mExoPlayer.addListener(playerListener)

        val isAudio: Boolean
        if (isLocalFile) {
            binding.vToolbar.tvTitle.text = localFileBean?.title
            // isAudio is true for any fileType other than 0, including a null bean, which hides
            // the video surface.
            isAudio = localFileBean?.fileType !=0
            localFileBean?.filePath.setPlayerUrl(mExoPlayer)
            mExoPlayer.prepare()
        } else {
            binding.vToolbar.tvTitle.text = fileBean?.title
            isAudio = fileBean?.type !=0

            fileBean?.filePlayerUrl?.let {
                it.setPlayerUrl(mExoPlayer)
                mExoPlayer.prepare()
                // Pausing here also stores the player's current position into currentPosition and
                // shows the play icon.
                pausePlayback()
            }

            // With no play URL yet, VOD info is requested through VideoApi with a PlayUrlCallback
            // bound to this activity.
            if (fileBean?.filePlayerUrl == null) {
                fileBean?.uniqid?.let { VideoApi.getVodInfo(it, PlayUrlCallback(this), this) }
            }
        }

        // fileBean is null for local files, so the cover model passed to Glide is null in that
        // case.
        Glide.with(this)
            .load(fileBean?.cover)
            .transform(CenterInside())
            .into(binding.ivCover)

        binding.ivAudio.isVisible = isAudio
        binding.styledPlayerView.isVisible = !isAudio

        // For example, a duration of 45000 gives true and 90000 gives false; the dialog receives
        // the result.
        val lengthIsQualified = duration <= maxDuration
        createDialog = CreateSubtitlesDialog(this, lengthIsQualified,uniqid ,languageBeanCreate)
        // A selection stores the language, shows tvMerge as the create button, logs the start
        // event and runs the same activation-gated task start that tvMerge's click runs later.
        createDialog?.onSelected = {create ->
            binding.tvMerge.text = getString(R.string.home_vt_create)
            binding.tvMerge.isVisible = true
            languageBeanCreate = create
            EventTracker.logEvent("Expose_AiSubtitles_Start", null)
            ActivationHelper.checkAndRun(
                this@VelvoRioPreviewActivity,
                StartSubtitleTaskAction(this@VelvoRioPreviewActivity)
            )
        }
        createDialog?.show()
    }

    /**
     * Wires the play/pause button, the seek bar, the create button and the toolbar back arrow.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivPausePlay.setOnClickListener {
            if (mExoPlayer.isPlaying) {
                pausePlayback()
            } else {
                // A position at or beyond the media duration restarts from 0 instead of resuming
                // there.
                if (mExoPlayer.duration > 0 && currentPosition >= mExoPlayer.duration) {
                    currentPosition = 0
                }
                // Playback resumes from the stored currentPosition, not from the player's own
                // position.
                mExoPlayer.seekTo(currentPosition)
                mExoPlayer.playWhenReady = true
                binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                // Starts the poll with no delay so the seek bar moves immediately.
                handler.postDelayed(progressTask, 0)
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        binding.tvMerge.setOnClickListener {
            ActivationHelper.checkAndRun(
                this@VelvoRioPreviewActivity,
                StartSubtitleTaskAction(this@VelvoRioPreviewActivity)
            )
        }

        // finish also opens the return screen, so the back arrow navigates as well as closing.
        binding.vToolbar.ivLeftOne.setOnClickListener {
          finish()
        }
    }

    /**
     * Called from initView, onPause and STATE_ENDED; it records the position before pausing so the
     * play button can resume there.
     */
    fun pausePlayback() {
        currentPosition = mExoPlayer.currentPosition
        binding.tvCurrentTime.text = formatTime(currentPosition)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        mExoPlayer.pause()
        binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 500 ms until removed in onStartTrackingTouch or onDestroy; while paused
     * it only reschedules.
     */
    val progressTask = object : Runnable {
        override fun run() {
            if (mExoPlayer.isPlaying) {
                currentPosition = mExoPlayer.currentPosition
                // The seek bar's max is the duration in milliseconds, so progress is the position
                // in milliseconds cut to Int.
                binding.seekBar.progress = currentPosition.toInt()
                binding.seekBar.progress = currentPosition.toInt()
                binding.tvCurrentTime.text = formatTime(currentPosition)
            }
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Integer division drops partial seconds: 3725000 ms gives 3725 s, shown as 1:02:05, and 65000
     * ms gives 01:05.
     */
    fun formatTime(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return if (hours > 0) {
            "%d:%02d:%02d".format(hours, minutes, remainingSeconds)
        } else {
            "%02d:%02d".format(minutes, remainingSeconds)
        }
    }

    /**
     * The limit is in milliseconds: 60 * 1000 = 60000, so one minute. It gates the create dialog
     * against duration.
     */
    val maxDuration = 60 * 1000
    val playerListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
        }

        @Suppress("DEPRECATION")
        override fun onPlaybackStateChanged(state: Int) {

            when (state) {
                // Rewinding before pausePlayback makes the stored position 0, so the next play
                // starts from the beginning.
                Player.STATE_ENDED -> {
                    mExoPlayer.seekTo(0)
                    pausePlayback()
                }

                Player.STATE_READY -> {
                   // The player reports an unset, negative duration until it is known, so the max
                   // is set only for positive values.
                   if (mExoPlayer.duration > 0) {
                       binding.seekBar.max = mExoPlayer.duration.toInt()
                   }
                   binding.styledPlayerView.postDelayed({

                    }, 200)
                }
            }
        }
    }

    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags seek, so the poll's own progress writes never trigger a seek.
            if (fromUser) {
                // 用户拖动进度条
                binding.tvCurrentTime.text = formatTime(progress.toLong())
                mExoPlayer.seekTo(progress.toLong())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // 暂停更新
            handler.removeCallbacks(progressTask)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {

            // Seeks once more to the released position, falling back to 0 when seekBar is null.
            mExoPlayer.seekTo(((seekBar?.progress ?: 0).toLong()))
            // 恢复更新
            handler.postDelayed(progressTask, 0)
        }
    }

    val taskListener = object : AiSubtitleHelper.TaskCallback {
        // Last reported progress, kept for the failure report in onFail.
        var taskProgress = 0

        override fun onProgress(progress: Int) {
            taskProgress = progress
            progressDialog?.updateProgress(progress.toString())
        }

        // For local files the returned id and upload URL are copied into the bean, so the sync and
        // the edit screen see them.
        override fun onUploaded(uri: String, ali: String?) {
            ossUrl = uri
            if (isLocalFile) {
                localFileBean?.aliUniqidTemp = ali
                localFileBean?.ossUrl = ossUrl
            }
        }

        override fun onTaskCreated(t: ResponseCreateTaskJob) {
            val paramsMap = HashMap<String, String>()
            paramsMap["isSuccess"] = "1"
            var textParam = ""
            // Joins every subtitle line with a leading newline, for example "a" and "b" give
            // "\na\nb", then the result is cut to 1000 characters.
            for (subtitle in t.subtitles.flatMap { it.subtitles }) {
                textParam += "\n${subtitle.text}"
            }
            if (textParam.length>1000){
                val truncatedText = textParam.substring(0, 1000)
                paramsMap["Text"] = truncatedText
            }else{
                paramsMap["Text"] = textParam
            }

            EventTracker.logEvent("Expose_AiSubtitles_Result", paramsMap)

            Log.d("ResponseCreateTaskJob", t.toString())
            progressDialog?.dismiss()
            val intent = Intent(this@VelvoRioPreviewActivity, VelvoRioEditActivity::class.java)
            languageBeanCreate.isCreate = true
            intent.putExtra("isLocalFile", isLocalFile)
            intent.putExtra("code",languageBeanCreate)
            intent.putExtra("fromInfo", fromInfo)
          if (isLocalFile) {
              intent.putExtra("localFileBean", localFileBean)
          } else {
              intent.putExtra("fileBean", fileBean)
          }

            // Reread after onUploaded may have replaced aliUniqidTemp; when it is null nothing is
            // synced and the edit screen is not opened.
            val uniqid = if (isLocalFile) localFileBean?.aliUniqidTemp else fileBean?.uniqid
            uniqid?.let {
                // Sends all subtitles flattened into one list with the selected language code; the
                // edit screen opens only after onSuccess, and errors show a toast instead.
                SubtitlesApi.syncCaptions(RequestSaveCaptions(it, listOf(Subtitles(t.subtitles.flatMap { result -> result.subtitles }, languageBeanCreate.code, 1))),object :
                    ResultCallback {
                    override fun onSuccess(data: Any?) {
                        this@VelvoRioPreviewActivity.startActivity(intent)
                    }

                    override fun onError(errorCode: Int, errorMsgId: Int, errorMsg: String?) {
                        ToastHelper.showErrorCode(this@VelvoRioPreviewActivity, errorCode, null)
                    }

                }, this@VelvoRioPreviewActivity)
            }

        }

        // Logs the failure with country and progress, closes the progress dialog and picks a
        // message or dialog from msgId and code.
        override fun onFail(code: Int, msgId: Int, state: Int, taskId: String, ali: String?) {
            val paramsMap = HashMap<String, String>()
            paramsMap["isSuccess"] = "0"
            val failReason = "{task_id:${ali},state:${msgId},process:${taskProgress},}"
            paramsMap["failReason"] = failReason
            val language = Locale.getDefault().language.lowercase(Locale.getDefault())
            val country = Locale.getDefault().country.lowercase(Locale.getDefault())
            paramsMap["country"] = country
            EventTracker.logEvent("Expose_AiSubtitles_Result", paramsMap)
            // A dismiss failure is caught and logged so the message handling below still runs.
            try {
                progressDialog?.dismiss()
            } catch (e: IllegalStateException) {
                Log.e("DialogDismissError", "Error while dismissing dialog: ${e.message}")
            }

            // msgId 0 goes straight to showErrorCode; otherwise code picks the branch, for example
            // code 1 with msgId 19106 opens LimitDialog, and unknown codes show nothing.
            if (msgId == 0) {
                ToastHelper.showErrorCode(this@VelvoRioPreviewActivity, msgId, null)
            } else {
                when (code) {
                    0 -> {
                        ToastHelper.showToast(this@VelvoRioPreviewActivity,getString(R.string.home_st_ai_content_tips_erro_1), false)
                    }
                    1 -> {
                        when (msgId) {
                            19105 -> {
                                binding.tvMerge.text = getString(R.string.home_ai_captions_title)
                                DialogFactory.createCreditDialog("AiSubtitle", "generate", "credit_insufficient").show(supportFragmentManager, "AiSubtitles_NotEnough")
                            }
                            19106, 19107 -> {
                                LimitDialog.newInstance("AiSubtitles_QuantityMax", "AiSubtitles_CapacityMax").showIfInsufficient(this@VelvoRioPreviewActivity,"")
                            }
                            else -> {
                                ToastHelper.showToast(this@VelvoRioPreviewActivity,getString(R.string.home_st_ai_content_tips_erro_2), false)
                            }
                        }
                    }
                    2 -> {
                        ToastHelper.showToast(this@VelvoRioPreviewActivity,getString(R.string.home_st_ai_content_tips_erro_2), false)
                    }

                    3 -> {
                        ToastHelper.showToast(this@VelvoRioPreviewActivity,getString(R.string.home_st_ai_content_tips_erro_3), false)
                    }
                    else -> {

                    }
                }
            }
        }

    }

    override fun onBackPressed() {
        // super.onBackPressed already finishes the activity, so finish() is called here only when
        // it has not run yet.
        super.onBackPressed()
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Opens MainActivity on tab 2 for "SpaceFragment" or an empty value, FilePlayerActivity only
     * for cloud files, and MainActivity on tab 0 for anything else.
     */
    override fun finish() {
        super.finish()
        when(fromInfo) {
            "SpaceFragment","" ->{
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("tabType",2)
                startActivity(intent)
            }
            "FilePlayerActivity" ->{
                if (fileBean!=null) {
                    val intent = Intent(this, FilePlayerActivity::class.java)
                    intent.putExtra("fileBean", fileBean)
                    startActivity(intent)
                }
            }
            else -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("tabType",0)
                startActivity(intent)
            }
        }
    }

    /**
     * Releases the player and stops the poll so no runnable touches the released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        mExoPlayer.release()
        handler.removeCallbacks(progressTask)
    }

    /**
     * Pausing here stores the position, so playback resumes from that point when the user presses
     * play again.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun setStatusBarDark(): Boolean = true
    override fun initBinding(): ActivityVideoSubtiliesPreviewBinding = ActivityVideoSubtiliesPreviewBinding.inflate(layoutInflater)
}
