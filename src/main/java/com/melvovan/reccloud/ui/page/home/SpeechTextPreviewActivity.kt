/*
 * Plays a local or remote media file in ExoPlayer for preview, and shows the chosen language, the
 * free-trial state and cost hints. initData reads either a LocalFileBean or a FileBean, depending
 * on the isLocalFile extra, and sets a default LanguageBean. initView builds the player from
 * whichever bean is present, marks audio-only files and hides the video view for them. Clicks,
 * seeking and player events go to separate listener objects that receive this activity, and
 * updateLanguageViews recomputes the free-trial flag from the player's duration and the language
 * code. Playback is paused in onPause, and onDestroy releases the player and stops the progress
 * callbacks.
 */
package com.melvovan.reccloud.ui.page.home

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivitySpeechTextPreviewBinding

import callbacks.ActivityCallback

import androidx.media3.common.MediaItem as z0_2
import androidx.media3.exoplayer.ExoPlayer as f2_2
import androidx.media3.exoplayer.ExoPlayer.Builder as u

import listener.PreviewClickListener
import listener.PreviewControlListener

import merge.MergeUtil

import player.PlayerEventListener
import player.PlayerSeekBarListener

import popupcallbacks.PopupOptionCallback

import preview.MergeOptionsPopup
import preview.PreviewPlaybackListener

import procheck.ProCheckTask

import progress.ProgressRunnable

class SpeechTextPreviewActivity : BaseActivity<ActivitySpeechTextPreviewBinding>() {
    companion object {
        private const val ZERO_FLAG = 0
        /**
         * Refreshes both language pickers (the L and P layouts) and the cost views; it takes the
         * activity as a parameter because it lives in the companion and reaches private state such
         * as isFreeTrial through it.
         */
        fun updateLanguageViews(activity: SpeechTextPreviewActivity) {
            activity.binding.layoutChooseLanguageL.tvFree.visibility =
                if (activity.languageBean.code == "") View.VISIBLE else View.GONE
            activity.binding.layoutChooseLanguageL.tvLang.text =
                activity.languageBean.name
            activity.binding.layoutChooseLanguageP.tvFree.visibility =
                if (activity.languageBean.code == "") View.VISIBLE else View.GONE
            activity.binding.layoutChooseLanguageP.tvLang.text =
                activity.languageBean.name
            // Free only when the media lasts at most 180000 ms (three minutes) and the language
            // code is empty, which is the code of the default LanguageBean from initData; e.g. a
            // 150000 ms file with the default language is free, a 200000 ms one is not. While the
            // duration is unknown, ExoPlayer reports C.TIME_UNSET, a negative value that passes
            // the length test.
            activity.isFreeTrial =
                activity.mExoPlayer.duration <= 180000
                        && activity.languageBean.code == (""
                        )
            activity.binding.ivCostTips.isVisible =
                !activity.isFreeTrial
            activity.binding.tvCost.isVisible =
                !activity.isFreeTrial
            activity.binding.ivVipPoint.isVisible =
                !activity.isFreeTrial
            // This branch sets tvFree again, so its final visibility follows isFreeTrial rather
            // than the language check above.
            if (activity.isFreeTrial) {
                activity.binding.tvTips.text =
                    activity.getString(R.string.home_st_change_free)
                activity.binding.layoutChooseLanguageL.tvFree.visibility =
                    View.VISIBLE
                activity.binding.layoutChooseLanguageP.tvFree.visibility =
                    View.VISIBLE
            } else {
                activity.binding.tvTips.text =
                    activity.getString(R.string.home_st_change_free_tips)
                activity.binding.layoutChooseLanguageL.tvFree.visibility =
                    View.GONE
                activity.binding.layoutChooseLanguageP.tvFree.visibility =
                    View.GONE
            }
        }
    }

    private var isLocalFile = false
    private var localFile: LocalFileBean? = null
    private var fileBean: FileBean? = null

    /**
     * Created in initView and released in onDestroy; being lateinit, it throws if read before
     * initView runs.
     */
    lateinit var mExoPlayer: f2_2
    /**
     * Main-looper handler that runs progressUpdater; onDestroy removes its pending callbacks.
     */
    val handler = Handler(Looper.getMainLooper())
    private var seekTarget: Long = ZERO_FLAG.toLong()
    private var lastPosition: Long = 0L

    var optionsPopup: MergeOptionsPopup? = null
    /**
     * Starts as the default entry from initData; updateLanguageViews reads its code and name.
     */
    lateinit var languageBean: LanguageBean
    private var autoPlay = true
    val progressUpdater = ProgressRunnable(this, 1)
    private var isFreeTrial = false // 是否满足免费条件
    private var isAudioFile = false // 是否是音频文件

    private var playbackListener: PreviewPlaybackListener? = null

    private var lastLanguageCode = ""

    override fun initBinding(): ActivitySpeechTextPreviewBinding {
        return ActivitySpeechTextPreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()

        // This flag decides which one of localFile and fileBean is filled; the non-null cast
        // throws if the matching extra is absent.
        isLocalFile = intent.getBooleanExtra("isLocalFile", false)
        if (isLocalFile)
            localFile = intent.getSerializableExtra("localFileBean") as LocalFileBean
        else fileBean = intent.getSerializableExtra("fileBean") as FileBean

        languageBean =
            LanguageBean("", getString(R.string.home_ts_voice_my))
    }

    override fun initView() {
        super.initView()
        binding.vToolbar.tvTitle.text = getText(R.string.home_ai_language_captions_title)
        binding.vToolbar.ivActionOne.visibility = View.GONE
        binding.vToolbar.tvLeftTwo.visibility = View.GONE
        // 初始化ExoPlayer
        mExoPlayer = u(this).build()
        mExoPlayer.apply {
            binding.styledPlayerView.player = this
            // playerListener is a property initializer, so it is already set when initView runs,
            // even though it is declared further down.
            addListener(playerListener)
            if (isLocalFile) {
                // Local files count as audio when fileType is 1, remote files when type is 2.
                isAudioFile =
                    localFile != null && localFile!!.fileType == 1
                setMediaItem(z0_2.fromUri(Uri.parse(localFile?.filePath)))
                prepare()
            } else {
                isAudioFile =
                    fileBean != null && fileBean!!.type == 2
                val url = fileBean?.filePlayerUrl
                // With no remote URL, no media item is set and the player stays unprepared.
                if (url != null) {
                    setMediaItem(z0_2.fromUri(Uri.parse(url)))
                    prepare()
                    // Shows the play icon and current time and keeps playWhenReady false, so the
                    // remote file waits for a tap instead of starting by itself.
                    resetPlayerState()
                }
            }
        }

        Glide.with(this).load(fileBean?.cover).transform(CenterInside())
            .into(binding.ivCover)

        binding.ivAudio.isVisible = isAudioFile
        // Audio files show the ivAudio image instead of the video surface.
        if (isAudioFile) binding.styledPlayerView.visibility =
            View.GONE
        // 初始化Popup
        optionsPopup = MergeOptionsPopup(this).apply {
            onOptionSelected = PopupOptionCallback(this@SpeechTextPreviewActivity, 4)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.ivPausePlay.setOnClickListener(PreviewClickListener(this, 0))

        binding.seekBar.setOnSeekBarChangeListener(seekBarListener)

        binding.layoutChooseLanguageP.llLang.setOnClickListener(PreviewClickListener(this, 1))

        binding.layoutChooseLanguageL.llLang.setOnClickListener(PreviewClickListener(this, 2))

        binding.rlMerge.setOnClickListener(PreviewClickListener(this, 3))

        binding.vToolbar.ivLeftOne.setOnClickListener(PreviewClickListener(this, 4))

        binding.ivCostTips.setOnClickListener(PreviewClickListener(this, 5))
    }

    /**
     * These listeners are built when the activity object is constructed, and each holds a
     * reference to it.
     */
    private val controlListener = PreviewControlListener(this)

    private val seekBarListener = PlayerSeekBarListener(this, 3)

    private val playerListener = PlayerEventListener(this, 2)

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be used again, so this must stay the last use of
        // mExoPlayer.
        mExoPlayer.release()
        handler.removeCallbacks(progressUpdater)
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the screen leaves the foreground.
        resetPlayerState()
    }

    override fun onResume() {
        super.onResume()
        val callback = ActivityCallback(this, 5)
        // Runs on every resume, so the check repeats after returning from another screen.
        MergeUtil.checkCaptionPro(ProCheckTask(callback, this, 2), this)
    }

    private fun formatTime(millis: Long): String {
        // Integer division drops partial seconds; e.g. 3725000 ms gives 1 h, 2 min, 5 s and
        // "1:02:05", while 65000 ms has no hours and gives "01:05".
        val seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format("%02d:%02d", minutes, secs)
        }
    }

    /**
     * 重置播放器状态
     */
    private fun resetPlayerState() {
        val pos = mExoPlayer.currentPosition
        binding.tvCurrentTime.text = formatTime(pos)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        // Setting playWhenReady to false pauses the player without losing its position or its
        // prepared media.
        mExoPlayer.playWhenReady = false
        binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
    }
}
