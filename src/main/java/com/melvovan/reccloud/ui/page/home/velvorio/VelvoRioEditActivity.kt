/*
 * Edits AI-generated captions for one cloud or local file. It plays the media with ExoPlayer and
 * lists the current language's subtitles. It draws the matching line over the player and lets the
 * user switch or generate languages, restyle, clear and save. initView relies on the intent fields
 * that initData reads. Captions come from SubtitleCache when it is non-empty, or are fetched from
 * the server. Once posted, a polling runnable repeats every 500 ms and matches the player position
 * to a subtitle. A save posts one request per cached language, and SubtitleTaskCallback counts
 * savesLeft down to send the final request, whose callback navigates away.
 */
package com.melvovan.reccloud.ui.page.home.velvorio

import aisubtitle.AiSubtitleHelper
import aisubtitle.UserInfoCallback

import app.analytics.EventTracker

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.api.SubtitlesApi
import app.api.VideoApi

import cache.SubtitleCache

import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import callbacks.RequestCallback

import com.pelnemex.common.network.NetWorkUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityVelvoRioBinding
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.captions.CssStyle
import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.Subtitles
import com.melvovan.reccloud.http.data.captions.ResponseCheckCaptionsStyle
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseStyleData
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

import app.dialog.DialogFactory
import app.dialog2.CommunalDialog2 as TipsDialog
import app.dialog2.BuyQuotaDialog as UpgradeDialog

import app.font.FontUtils

import subtitledialog.CreateTaskDialog as GenerateProgressDialog

import java.io.File

import playerext.setPlayerUrl

import subtitleadapter.SubtitleEditAdapter

import subtitledialog.LanguageSelectDialog
import subtitledialog.SubtitleStyleEditor

import subtitleedit.AutoHideRunnable
import subtitleedit.CreateCaptionsCallback
import subtitleedit.PlayUrlCallback
import subtitleedit.PlayerReadyRunnable
import subtitleedit.SubtitleItemCallback

import util.preciseRgbFromAi
import util.rgbaToFloat
import app.util.ToastUtils.showErrorCode as toastErrorCode
import app.util.ToastUtils.showStringResource as toastRes
import app.util.ToastUtils.showToast as toastText

class VelvoRioEditActivity : BaseActivity<ActivityVelvoRioBinding>() {

    var adapter: SubtitleEditAdapter? = null
    /**
     * Media length in ms, taken from whichever bean the intent carries. It drives the adapter's
     * hour limit and the language picker's duration2 check.
     */
    var duration = 0L
    /**
     * Set by style edits, language switches and generation. When true, finish prompts to save
     * first, and the poller keeps updating even while paused.
     */
    var hasChanges = false
    /**
     * For local files only: true once the style was posted through postSaveCaptionsStyleUnLogin,
     * so later saves go straight to saveAndExit.
     */
    var styleUploaded = false
    var lastActionTime = 0L

    var localFile: LocalFileBean? = null

    var captionsStyle: ResponseCheckCaptionsStyle? = null
    var fileBean: FileBean? = null
    var isLocalFile = false
    var isAudio = false
    /**
     * Server id of the media: the file bean's uniqid, or the local file's aliUniqidTemp. An upload
     * that returns a new id replaces it. Saving, clearing and styling all do nothing while it is
     * null.
     */
    var uniqid: String? = null

    var languagePicker: LanguageSelectDialog? = null
    var styleHelper: SubtitleStyleEditor? = null

    lateinit var clearDialog: TipsDialog
    var dialog: TipsDialog? = null
    var progressDialog: GenerateProgressDialog? = null

    /**
     * Once true, finish skips the exit prompt. It is set on exit without saving and after a save
     * with exit.
     */
    var finishing = false
    val hideControlsRunnable = AutoHideRunnable(this)

    lateinit var exoPlayer: ExoPlayer

    /**
     * Poller state. currentIndex is the last matched subtitle and where the next scan starts.
     * lastPosition is the previous poll's position, and comparing against it picks the scan
     * direction.
     */
    var currentPosition: Long = 0
    var captionVisible = false
    var currentIndex: Int = 0
    var lastPosition: Long = 0
    /**
     * Read by applyCaptionStyle as the reference height for the caption's vertical offset, and for
     * its 10% default position.
     */
    var containerHeight: Float = 0f

    lateinit var currentLanguage: LanguageBeanCreate

    val tag = "VelvoRioEdit"
    var fromInfo = ""
    var ossUri = ""
    /**
     * Threshold in ms given to the language picker as the result of duration <= duration2.
     */
    val duration2 = 60000

    /**
     * Every language's captions for this media. Each entry carries a state, and the chosen
     * language is given 1 and the rest 0. saveAndExit sends one request per entry.
     */
    var savedCaptions = ArrayList<ResponseSaveCaptions>()
    /** Language saves of the current save not yet succeeded; SubtitleTaskCallback counts them down. */
    var savesLeft = 0
    /**
     * Holds the single TextView made by addCaptionView. The poller always writes to index 0, so
     * the list must be filled before subtitles are shown.
     */
    var captionViews = ArrayList<TextView>()

    /**
     * List shown by the adapter and scanned by the poller. The scans stop at the first gap between
     * entries, which only finds the right entry when entries are in time order.
     */
    var subtitles: MutableList<Subtitle> = mutableListOf()

    override fun initBinding(): ActivityVelvoRioBinding {
        return ActivityVelvoRioBinding.inflate(layoutInflater)
    }


    override fun setStatusBarDark(): Boolean {
        return true
    }


    /**
     * Multiplier for caption text size when isAudio is true, also handed to the style editor. It
     * starts at 1.
     */
    var scale = 1f

    var cssStyle: CssStyle = CssStyle(
        "#000000",
        80,
        "10%",
        "#FFFFFF",
        false,
        100,
        9,
        "40px",
        false,
        false,
        "center",
        0.1f,
        false
    )

    var defaultStyle: ResponseStyleData = ResponseStyleData(
        2,
        "0,0,0,0.4",
        null,
        9,
        false,
        "255,255,255,1",
        false,
        12,
        false,
        0
    )

    /**
     * Main-looper handler that runs the poller and the auto-hide runnable. onDestroy removes both.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Every 500 ms, while playing or while hasChanges is set, copies the player position to the
     * seek bar and the clock. It then finds the subtitle that covers that position.
     */
    val progressRunnable = object : Runnable {
        override fun run() {
            if (exoPlayer.isPlaying || hasChanges) {
                currentPosition = exoPlayer.currentPosition
                binding.seekBar.progress = currentPosition.toInt()
                binding.seekBar.progress = currentPosition.toInt()
                binding.tvCurrentTime.text = formatTime(currentPosition)

                // Starting from the last match instead of 0 keeps each poll to a few steps during
                // normal playback.
                var index = currentIndex
                var visible = false
                if (subtitles.isNotEmpty()) {
                    // A position at or after the last one scans forward from the last match. A
                    // smaller one, as after a seek back, scans backward.
                    if (currentPosition >= lastPosition) {
                        // 正常播放方向，从当前索引向后查找
                        for (i in index until subtitles.size) {
                            // A match needs the position inside [start, end], with both ends
                            // inclusive.
                            if (currentPosition >= subtitles[i].start && currentPosition <= subtitles[i].end) {
                                index = i
                                visible = true
                                break
                            } else if (currentPosition > subtitles[currentIndex].end && currentPosition < subtitles[i].start) {
                                // The position is past the last match's end but before entry i's
                                // start, so it falls in a gap. Example: with entries 0–2000 and
                                // 3000–5000, last index 0 and position 2500, i=1 breaks here, so
                                // index stays 0 and visible stays false.
                                break
                            }
                        }
                    } else {
                        // 拖动进度条后的后向查找
                        for (i in index downTo 0) {
                            if (currentPosition >= subtitles[i].start && currentPosition <= subtitles[i].end) {
                                index = i
                                visible = true
                                break
                            } else if (currentPosition < subtitles[currentIndex].start && currentPosition > subtitles[i].end) {
                                // This mirrors the forward gap test for a seek back. Example: with
                                // entries 0–2000 and 3000–5000, last index 1 and position 2500,
                                // i=0 breaks here and the caption hides.
                                break
                            }
                        }
                    }
                    // Saved on every poll with subtitles, so the next poll can choose its
                    // direction.
                    lastPosition = currentPosition
                    // The view is touched only when visibility or index changed, so a steady
                    // caption is not rewritten every poll.
                    if (captionVisible != visible || currentIndex != index) {
                        captionVisible = visible
                        currentIndex = index

                        // 更新字幕显示逻辑
                        captionViews[0].visibility = View.GONE
                        captionViews[0].visibility = if (captionVisible) View.VISIBLE else View.GONE
                        // With no match, index keeps its old value, so the hidden view holds that
                        // entry's text.
                        var text = subtitles[currentIndex].text
                        // Adds the same single trailing space for italic that applyCaptionStyle
                        // adds or strips on restyling.
                        if (captionsStyle?.style?.font_italic == true) {
                            text = "$text "
                        }
                        captionViews[0].text = text
                    }
                }
            }
            // The runnable reposts itself whatever the state, so it runs until it is removed. Only
            // onStartTrackingTouch and onDestroy remove it.
            handler.postDelayed(this, 500)
        }
    }

    val delay = 300L


    var playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Once the player is ready, PlayerReadyRunnable runs on the player view 200 ms
                // later.
                Player.STATE_READY -> {
                    binding.styledPlayerView.postDelayed(PlayerReadyRunnable(this@VelvoRioEditActivity), 200)
                }

                // At the end, the player returns to 0 and pauses, so the next play starts from the
                // beginning.
                Player.STATE_ENDED -> {
                    exoPlayer.seekTo(0L)
                    pausePlayback()
                }
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
        }
    }


    var seekListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Only user drags move the clock and player, and the pending auto-hide is cancelled so the
        // controls stay up while dragging.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                binding.tvCurrentTime.text = formatTime(progress.toLong())
                exoPlayer.seekTo(progress.toLong())
                handler.removeCallbacks(hideControlsRunnable)
            }
        }

        // Polling stops during the drag, so it cannot pull the thumb back to the player's
        // position.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            handler.removeCallbacks(progressRunnable)
        }

        // On release, the player seeks to the final value, polling restarts at once, and the
        // controls hide after 3 s.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            exoPlayer.seekTo(seekBar?.progress?.toLong() ?: 0L)
            handler.postDelayed(progressRunnable, 0)
            handler.postDelayed(hideControlsRunnable, 3000)
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        binding.flPlayer.setOnClickListener {
        }
        // The back arrow goes through the finish override, so unsaved changes open the exit
        // prompt.
        binding.vToolbar.ivLeftOne.setOnClickListener {
            finish()
        }

        // Save in the toolbar saves and then leaves the screen.
        binding.vToolbar.tvActionTwo.setOnClickListener {
            saveCaptions(true)
        }
        binding.ivPausePlay.setOnClickListener {
            if (exoPlayer.isPlaying) {
                pausePlayback()
            } else {
                playPlayback()
            }
        }

        // Tapping the caption area pauses playback while it plays. Otherwise it shows the bottom
        // controls and restarts the 3 s auto-hide.
        binding.llText.setOnClickListener {
            if (exoPlayer.isPlaying) {
                pausePlayback()
            } else {
                binding.llBottom.visibility = View.VISIBLE
                handler.removeCallbacks(hideControlsRunnable)
                handler.postDelayed(hideControlsRunnable, 3000)
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(seekListener)
        binding.llTabLang.setOnClickListener {
            languagePicker?.show()
        }
        binding.llTabStyle.setOnClickListener {
            initStyleEditor()
        }
        binding.llTabClear.setOnClickListener {
            clearDialog.show(supportFragmentManager, "")
        }
    }

    /**
     * If the base handling already finished the activity, isFinishing is true and finish is not
     * called again.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!isFinishing) finish()
    }

    /**
     * Intercepts every finish. With unsaved changes and finishing not yet set, it offers to save
     * and exit, exit directly, or close the prompt. Otherwise it finishes and opens the screen
     * named by fromInfo.
     */
    override fun finish() {
        if (!finishing && hasChanges) {
            // Any earlier prompt is dismissed, so only one exit prompt exists at a time.
            dialog?.dismiss()
            dialog = TipsDialog.newInstance(
                true,
                getString(R.string.home_vs_exit),
                null,
                getString(R.string.home_st_exit_sure),
                getString(R.string.name_vs_exit_save),
            )
            dialog?.setDialogChoiceCallback(object : DialogChoiceCallback {
                override fun onConfirm(result: Any?) {
                    EventTracker.logEvent(
                        "Click_AiSubtitles_Exit",
                        hashMapOf("clickButton" to "SaveAndExit")
                    )
                    // Navigation happens later in SaveCaptionsCallback, once every language save
                    // and the final request succeed.
                    saveCaptions(true)
                }

                override fun onCancel() {
                    EventTracker.logEvent(
                        "Click_AiSubtitles_Exit",
                        hashMapOf("clickButton" to "DirectExit")
                    )
                    // Clear all unsaved changes
                    SubtitleCache.captions.clear()
                    // Set so the override does not prompt again when superFinishAndNavigate runs.
                    finishing = true
                    superFinishAndNavigate()
                }

                // Closing the prompt only logs the event, and the screen stays open.
                override fun close() {
                    EventTracker.logEvent(
                        "Click_AiSubtitles_Exit",
                        hashMapOf("clickButton" to "ClosePop")
                    )
                }
            })
            dialog?.show(supportFragmentManager, "")
        } else {
            superFinishAndNavigate()
        }
    }

    /**
     * Logs the current style for analytics, then saves each cached language; the final check-save
     * runs from SubtitleTaskCallback once every language's save has succeeded.
     */
    fun saveAndExit(exit: Boolean) {
        // Transparency is the float that rgbaToFloat returns for backcolor, times 100 and
        // truncated, so 0.4 gives 40. With no style, "0,0,0,1" is used.
        val alpha =
            ((captionsStyle?.style?.backcolor ?: "0,0,0,1").rgbaToFloat() * 100).toInt()

        // A font index that is null or outside 0–8 is reported as Microsoft_Yahei.
        val aiFontName =
            when (captionsStyle?.style?.font) {
                0 -> "Andale"
                1 -> "Open_Sans"
                2 -> "Comic"
                3 -> "Impact"
                4 -> "Roman"
                5 -> "Songti"
                6 -> "Heiti"
                7 -> "Kaishu"
                8 -> "Lishu"
                else -> "Microsoft_Yahei"
            }

        // Alignment 2, 5 or 8 reports center and 1, 4 or 7 reports left. Anything else, null
        // included, reports right.
        val alignment =
        when (captionsStyle?.style?.alignment) {
            2, 5, 8 -> "center"
            1, 4, 7 -> "left"
            else -> "right"
        }

        val transparency = alpha.toString()

        val hashMap = hashMapOf<String, String>().apply {
            put("Transparency", transparency)
            put("Alignment", alignment)
            put("sFont", aiFontName)
            // On a null field, toString gives the text "null", and that text is what gets
            // converted.
            put("sFontColor", captionsStyle?.style?.font_color.toString().preciseRgbFromAi())
            put("sFontSize", captionsStyle?.style?.font_size.toString())
            put("BgColor", captionsStyle?.style?.backcolor.toString().preciseRgbFromAi())
            put("IsUnderline", if (captionsStyle?.style?.font_underline == true) "1" else "0")
            put("IsBold", if (captionsStyle?.style?.font_bold == true) "1" else "0")
            put("IsTilt", if (captionsStyle?.style?.font_italic == true) "1" else "0")
        }
        EventTracker.logEvent("Expose_AiSubtitles_Complete", hashMap)

        uniqid?.let { uid ->
            savesLeft = savedCaptions.size
            // savesLeft is set to the language count before any request starts, so each success
            // counts down and the last one sends the final request. With no cached languages,
            // nothing is posted and no navigation follows.
            savedCaptions.forEach { captions ->

                val resStyle = ResponseCheckCaptionsStyle(captions.lang, captionsStyle?.style, uid)

                // Each language is sent with its state; only the chosen one has state 1.
                val reqSave = RequestSaveCaptions(uid, listOf(Subtitles(captions.subtitles, captions.lang, captions.state)))
                // Each language gets its own callback sharing the uid and exit flag. The style
                // sent with it pairs that language with the one shared style.
                val callback = SubtitleTaskCallback(this, uid, exit)
                AiSubtitleHelper.postSaveCaptions(reqSave, this, callback, resStyle)
            }
        }
    }

    /**
     * Save entry point, and it does nothing without a uniqid. A local file whose style is not yet
     * uploaded first posts the style with its title, and only a success continues to saveAndExit.
     * A failure shows the code and stops.
     */
    fun saveCaptions(exit: Boolean) {
        val currentUniqid = uniqid
        if (currentUniqid != null) {
            if (isLocalFile && !styleUploaded) {
                val fileTitle = localFile?.title
                val callback = object : ResultCallback {
                    override fun onSuccess(data: Any?) {
                        // Set before continuing, so a later save skips the upload.
                        styleUploaded = true
                        saveAndExit(exit)
                    }

                    override fun onError(code: Int, code2: Int, msg: String?) {
                        toastErrorCode(this@VelvoRioEditActivity, code, null)
                    }
                }
                SubtitlesApi.postSaveCaptionsStyleUnLogin(fileTitle, currentUniqid, callback, this)
            } else {
                saveAndExit(exit)
            }
        }
    }


    /**
     * Reads the screen's inputs from the intent. The code, localFileBean and fileBean extras are
     * cast without a null check, so the one the branch needs must be present or the cast throws.
     */
    override fun initData() {
        super.initData()

        subtitles.clear()

        // A non-empty cache replaces the empty list, and initView then shows it without asking the
        // server.
        if (SubtitleCache.captions.isNotEmpty()) {
            savedCaptions = SubtitleCache.captions
        }

        currentLanguage = intent.getSerializableExtra("code") as LanguageBeanCreate
        // toString turns a missing extra into the text "null", which reaches the default branch of
        // superFinishAndNavigate.
        fromInfo = intent.getStringExtra("fromInfo").toString()

        // The as? cast leaves captionsStyle null when the extra is missing or of another type, and
        // applyCaptionStyle then does nothing.
        captionsStyle = intent.getSerializableExtra("ResponseCheckCaptionsStyle") as? ResponseCheckCaptionsStyle

        isLocalFile = intent.getBooleanExtra("isLocalFile", false)
        duration = if (isLocalFile) {
            localFile = intent.getSerializableExtra("localFileBean") as LocalFileBean
            localFile!!.duration
        } else {
            fileBean = intent.getSerializableExtra("fileBean") as FileBean
            fileBean!!.duration
        }

        if (isLocalFile) {
            // For both bean kinds, a type of 0 sets isAudio.
            isAudio = localFile?.fileType == 0
            uniqid = localFile?.aliUniqidTemp
        } else {
            isAudio = fileBean?.type == 0
            uniqid = fileBean?.uniqid
        }

        val tips1 = getString(R.string.home_subtilies_clear_tips_1)
        val tips2 = getString(R.string.home_subtilies_clear_tips_2)
        val cancel = getString(R.string.key_lv_cancle)
        val sure = getString(R.string.key_lv_sure)
        // Built here because the Clear tab shows it. As a lateinit, it must exist before that tab
        // is tapped.
        clearDialog = TipsDialog.newInstance(false, tips1, tips2, cancel, sure)
        clearDialog.setDialogChoiceCallback(object : DialogChoiceCallback {
            override fun onConfirm(result: Any?) {
                EventTracker.logEvent(
                    "Click_ClearSubtitles",
                    hashMapOf("clickButton" to "Clear")
                )
                uniqid?.let {
                    // Clearing syncs an empty list for the current language with state 1, and
                    // ClearSubtitlesCallback handles the reply. Without a uniqid nothing is sent.
                    SubtitlesApi.syncCaptions(
                        RequestSaveCaptions(it, listOf(Subtitles(emptyList(), currentLanguage.code, 1))),
                        ClearSubtitlesCallback(this@VelvoRioEditActivity),
                        this@VelvoRioEditActivity
                    )
                }
            }

            override fun onCancel() {
                EventTracker.logEvent(
                    "Click_ClearSubtitles",
                    hashMapOf("clickButton" to "Cancel")
                )
            }

            override fun close() {

            }
        })
    }


    /**
     * Uses isAudio, isLocalFile, the beans, uniqid and savedCaptions as set by initData.
     */
    override fun initView() {
        super.initView()

        handler.postDelayed(hideControlsRunnable, 3000)

        if (isAudio) {
            binding.ivAudio.visibility = View.GONE
            binding.styledPlayerView.visibility = View.VISIBLE

        }else{
            binding.ivAudio.visibility = View.VISIBLE
            binding.styledPlayerView.visibility = View.GONE
        }
        binding.rvAddContent.layoutManager = LinearLayoutManager(this)

        val tvActionTwo = binding.vToolbar.tvActionTwo
        tvActionTwo.visibility = View.VISIBLE
        tvActionTwo.text = getString(R.string.home_vs_save)
        tvActionTwo.setTextColor(ContextCompat.getColor(this, R.color.green_end))

        Glide.with(this).load(fileBean?.cover).transform(CenterInside())
                .into(binding.ivCover)


        // The player is created here, released in onDestroy, and watched by playerListener for the
        // ready and ended states.
        exoPlayer = ExoPlayer.Builder(this).build()
        binding.styledPlayerView.player = exoPlayer
        exoPlayer.addListener(playerListener)

        if (isLocalFile) {
            binding.vToolbar.tvTitle.text = localFile?.title
            // Local files play from their path and start paused.
            localFile?.filePath.setPlayerUrl(exoPlayer)
            exoPlayer.prepare()
            pausePlayback()
        } else {
            binding.vToolbar.tvTitle.text = fileBean?.title

            // A cloud file with a play url loads it and starts paused. Without one, the url is
            // requested and PlayUrlCallback takes over.
            fileBean?.filePlayerUrl?.let {
                it.setPlayerUrl(exoPlayer)
                exoPlayer.prepare()
                pausePlayback()
            }

            if (fileBean?.filePlayerUrl == null) {
                // 获取链接
                fileBean?.uniqid?.let {
                    VideoApi.getVodInfo(it, PlayUrlCallback(this), this@VelvoRioEditActivity)
                }
            }
        }


        adapter = SubtitleEditAdapter(this, subtitles, SubtitleItemCallback(this))
        binding.rvAddContent.adapter = adapter
        // True for media up to 3,600,000 ms. For example, 3,600,001 ms gives false.
        adapter?.withinHourLimit = duration <= 60 * 60 * 1000L
        adapter?.itemListener = SubtitleItemCallback(this)


        // Cached captions are used without a server request. If the current language is not among
        // them, nothing is shown.
        if (savedCaptions.isNotEmpty()) {
            // If captions are already saved, load them from the saved captions
            val captions = savedCaptions.find { it.lang == currentLanguage.code }
            captions?.subtitles?.let {
                subtitles = it.toMutableList()
                adapter?.showSubtitles(subtitles)
                addCaptionView()
                initStyleEditor()
            }
        } else {
            // Fallback to fetching subtitles from the server if not cached
            uniqid?.let {
                // Passing false makes loadSubtitles also send the caption-state update for the
                // current language after fetching.
                loadSubtitles(it, false)
            }
        }

        // The picker receives whether the media is at most 60,000 ms, the id and the starting
        // language.
        languagePicker = LanguageSelectDialog(this, duration <= duration2, uniqid, currentLanguage)
        // currentLanguage changes before the network check, so it is switched even when offline,
        // though nothing loads.
        languagePicker?.onSelected = { item ->
            currentLanguage = item
            if (!NetWorkUtil.isConnectNet(this)) {
                toastRes(applicationContext, R.string.toast_network_erro, false)
            } else {
                pausePlayback()
                // A language with isCreate true is switched locally from savedCaptions. Any other
                // language starts a generation task.
                if (currentLanguage.isCreate == true) {
                    if (uniqid != null) {
                        hasChanges = true
                        val captions = savedCaptions.find { it.lang == currentLanguage.code }
                        // Only a cached language switches. It gets state 1 and moves to the end,
                        // every other entry gets 0, its subtitles must be non-null to become the
                        // shown list, and the poller restarts at index 0.
                        captions?.let {
                            it.state =  1
                            savedCaptions.remove(captions)
                            savedCaptions.add(captions)
                            savedCaptions.filter { it != captions }.map { captions -> captions.state = 0 }
                            subtitles = captions.subtitles?.toMutableList()!!
                            currentIndex = 0
                            adapter?.showSubtitles(subtitles)
                            addCaptionView()
                            applyCaptionStyle()
                        }
                    }
                } else {
                    // taskCallback updates this dialog and dismisses it on failure, and
                    // CreateTaskCallback dismisses it after success.
                    progressDialog = GenerateProgressDialog()
                    progressDialog?.show(supportFragmentManager, "VTGenerateDialog")
                    if (isLocalFile) {
                        // An upload url from this screen is reused; otherwise the local file is
                        // uploaded first.
                        if (!TextUtils.isEmpty(ossUri)) {
                            AiSubtitleHelper.startTaskWithUrl(ossUri, currentLanguage.code, taskCallback, this)
                        }else{
                            AiSubtitleHelper.uploadLocalFile(
                                File(localFile?.filePath!!),
                                currentLanguage.code,
                                taskCallback,
                                this
                            )
                        }
                    } else {
                        // A cloud file must have a uniqid here, or the !! throws.
                        val fileUniqid = fileBean?.uniqid!!
                        // A url uploaded earlier on this screen is used in place of the file id.
                        if (!TextUtils.isEmpty(ossUri)) {
                            AiSubtitleHelper.startTaskWithUrl(ossUri, currentLanguage.code, taskCallback, this)
                        } else {
                            AiSubtitleHelper.startTaskWithUniqid(fileUniqid, currentLanguage.code, taskCallback, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops sub-second parts and shows hours only when non-zero. For example, 3,725,000 ms is 3725
     * s and gives 1:02:05, while 65,000 ms gives 01:05.
     */
    fun formatTime(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60

        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, remainingSeconds)
        } else {
            String.format("%02d:%02d", minutes, remainingSeconds)
        }
    }

    /**
     * Replaces the overlay with one new hidden TextView and makes it captionViews[0]. The view
     * starts white at 40 px, so style must be applied again afterwards.
     */
    fun addCaptionView() {
        binding.llText.removeAllViews()
        captionViews.clear()
        val captionView = (TextView(this)).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 40.0f)
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.topMargin = 6
        // With exactly one saved language, the view also gets a 6 px bottom margin.
        if (savedCaptions.size == 1) {
            lp.bottomMargin = 6
        }
        val llText = binding.llText
        llText.addView(captionView, lp)
        captionViews.add(captionView)
    }

    /**
     * Finishes for real, then opens the screen named by fromInfo. FilePlayerActivity reopens the
     * file player, or nothing if fileBean is null. SpaceFragment opens the main screen on tab 2,
     * and every other value opens tab 0.
     */
    fun superFinishAndNavigate() {
        super.finish()
        when (fromInfo) {
            "FilePlayerActivity" -> {
                fileBean?.let {
                    val intent = Intent(this, FilePlayerActivity::class.java)
                    intent.putExtra("fileBean", it)
                    startActivity(intent)
                }
            }

            "HomeFragment",
            -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("tabType", 0)
                startActivity(intent)
            }

            "SpaceFragment",
            -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("tabType", 2)
                startActivity(intent)
            }
            else -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("tabType", 0)
                startActivity(intent)
            }
        }
    }

    /**
     * Fetches every language, replaces savedCaptions with the reply, shows the current language or
     * an empty list, and rebuilds the caption view. Without fullAudio, it then marks that language
     * with state 1 on the server. With fullAudio, it applies the style instead.
     */
    fun loadSubtitles(uniqid: String, fullAudio: Boolean) {
        AiSubtitleHelper.getSubtitles(uniqid, null, object : AiSubtitleHelper.SubtitleListCallback {
            override fun onSuccess(response: List<ResponseSaveCaptions>) {
                Log.d(tag, "Fetched Response: $response")
                savedCaptions.clear()
                response.forEach {
                    savedCaptions.add(it)
                }

                val captions = savedCaptions.find { it.lang == currentLanguage.code
                }
                subtitles.clear()
                // The poller scans from currentIndex, so the index must return to 0 whenever the
                // list is replaced.
                currentIndex = 0

                subtitles.addAll(captions?.subtitles ?: emptyList())

                adapter?.showSubtitles(subtitles)
                addCaptionView()
                if (!fullAudio) {
                    SubtitlesApi.updateCaptions(
                        RequestChangeCaptions(uniqid, currentLanguage.code, 1),
                        CreateCaptionsCallback(
                            this@VelvoRioEditActivity,
                            currentLanguage.code,
                            uniqid
                        ),
                        this@VelvoRioEditActivity
                    )
                } else {
                    applyCaptionStyle()
                }
            }

            // Only failures tagged check_subtitles or get_subtitles show a toast, and other tags
            // are ignored.
            override fun onFail(reqTask: String, code: Int, msg: String) {
                when (reqTask) {
                    "check_subtitles",
                    "get_subtitles"
                    -> {
                        toastErrorCode(this@VelvoRioEditActivity, code, null)
                    }
                }
            }
        })

    }

    /**
     * Styles the overlay container and every caption view from captionsStyle, and does nothing
     * when it is null. Colours are "r,g,b,a" with alpha from 0 to 1. For example, "0,0,0,0.4"
     * gives argb(102,0,0,0).
     */
    fun applyCaptionStyle() {
        captionsStyle?.let { checkCaptionsStyle ->
            Log.d(tag, "renderCaptionsStyle: $checkCaptionsStyle")

            // Get the style from ResponseStyleData
            val style = checkCaptionsStyle.style

            // Alignment 1, 4 or 7 gives left and 3, 6 or 9 gives right. Anything else, including
            // the default 2 for null, gives center.
            val alignment = when (style?.alignment ?: 2) {
                1, 4, 7 -> Gravity.LEFT
                3, 6, 9 -> Gravity.RIGHT
                else -> Gravity.CENTER
            }

            val fontColor = style?.font_color ?: "0,0,0,1"
            val backColor = style?.backcolor ?: "0,0,0,0.4"
            val fontSize = style?.font_size ?: 12
            val fontBold = style?.font_bold ?: false
            val fontItalic = style?.font_italic ?: false
            val fontUnderline = style?.font_underline ?: false
            // This local is the video surface height, or 0 without a surface. It shadows the
            // field, which is read below through this@.
            val containerHeight = binding.styledPlayerView.videoSurfaceView?.height ?: 0
            var postionET = style?.postion ?: 0
            // A position of 0 or null falls back to 10% of the containerHeight field. For example,
            // 1000 gives 100.
            if (postionET == 0) {
                postionET = (this@VelvoRioEditActivity.containerHeight * 0.1).toInt()
            }

            val shownHeight = if (!isAudio) {
                binding.ivAudio.height
            } else {
                containerHeight
            }

            val fontTypeface = style?.font ?: -1

            val captionView = binding.llText
            val layoutParams = captionView.layoutParams as FrameLayout.LayoutParams

            // backcolor must split into four parts, or the indexing throws. The same colour fills
            // the box and colours its zero-width stroke.
            val argbBg = backColor.split(",")
            val bgColor = Color.argb(
                (argbBg[3].toFloat() * 255).toInt(),
                argbBg[0].toInt(),
                argbBg[1].toInt(),
                argbBg[2].toInt()
            )
            val strokeColor = Color.argb(
                (argbBg[3].toFloat() * 255).toInt(),
                argbBg[0].toInt(),
                argbBg[1].toInt(),
                argbBg[2].toInt()
            )

            val background = try {
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(bgColor)
                    setStroke(0, strokeColor)
                    cornerRadius = 8f
                }
            } catch (e: Exception) {
                GradientDrawable()
            }
            captionView.background = background

            // The container sits at the bottom, placed horizontally by the alignment above.
            layoutParams.gravity = alignment or Gravity.BOTTOM
            // Scales the position from containerHeight-field units to shownHeight. For example,
            // position 100, shownHeight 600 and a field of 1000 give a 60 px margin.
            layoutParams.bottomMargin =
                ((postionET * shownHeight) / this@VelvoRioEditActivity.containerHeight).toInt()

            // Any exception while loading the font file for the index falls back to
            // Typeface.DEFAULT.
            val customTypeface =
                    try {
                        Typeface.createFromFile(FontUtils.getFontPath(fontTypeface, false))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Typeface.DEFAULT
                    }

            captionViews.forEach {
                val textPaint = it.paint
                // Resetting the flags removes underline from an earlier style, and anti-aliasing
                // is then turned back on.
                textPaint.flags = 0
                textPaint.isAntiAlias = true

                // Calculate color with alpha
                val argb = fontColor.split(",")

                val textColor = Color.argb(
                    (argb[3].toFloat() * 255).toInt(),
                    argb[0].toInt(),
                    argb[1].toInt(),
                    argb[2].toInt()
                )

                it.setTextColor(textColor)
                it.gravity = layoutParams.gravity
                it.typeface = customTypeface
                // Bold and italic are set in turn, and when both are on, the BOLD_ITALIC call
                // below overrides them.
                if (fontBold) it.setTypeface(customTypeface, Typeface.BOLD)
                if (fontItalic) {
                    it.setTypeface(customTypeface, Typeface.ITALIC)
                    // Italic adds one trailing space and non-italic strips one, so repeated calls
                    // keep at most one. The poller adds the same space to new text.
                    if (it.text.isNotEmpty() && !it.text.endsWith(" ")) {
                        it.text = "${it.text} "
                    }
                } else {
                    if (it.text.isNotEmpty() && it.text.endsWith(" ")) {
                        it.text = it.text.toString().substring(0, it.text.length - 1)
                    }
                }
                if (fontBold && fontItalic) it.setTypeface(
                    customTypeface,
                    Typeface.BOLD_ITALIC
                )
                if (fontUnderline) textPaint.flags = Paint.UNDERLINE_TEXT_FLAG

                // When isAudio is true the size is fontSize × scale px. Otherwise it is three
                // quarters of fontSize, so 12 gives 9 px.
                if (isAudio) {
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        fontSize * scale
                    )
                } else {
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        3 * fontSize / 4f
                    )
                }
            }
        }
    }

    /**
     * Needs a uniqid. It builds a new style editor for the current language, and every change is
     * stored in captionsStyle and applied at once. Only a change that is not a cancel sets
     * hasChanges.
     */
    fun initStyleEditor() {

        uniqid?.let {
            val checkCaptionsStyle = ResponseCheckCaptionsStyle(
                currentLanguage.code,
                captionsStyle?.style,
                it
            )

            styleHelper = SubtitleStyleEditor(
                this,
                checkCaptionsStyle,
                scale,
                object : SubtitleStyleEditor.OnStyleChangedListener {
                    override fun onStyleChanged(
                        checkCaptionsStyle: ResponseCheckCaptionsStyle,
                        cancel: Boolean
                    ) {
                        if (!cancel) {
                            hasChanges = true
                        }
                        // Even on cancel, the passed style is stored and applied.
                        captionsStyle = checkCaptionsStyle
                        applyCaptionStyle()
                    }
                }
            )
        }
    }

    /**
     * Pauses and shows the play icon and the current time. It resets the audio image and restarts
     * the 3 s auto-hide.
     */
    fun pausePlayback() {
        // The position goes into a local, and the currentPosition field is left unchanged.
        val currentPosition = exoPlayer.currentPosition
        binding.tvCurrentTime.text = formatTime(currentPosition)
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        exoPlayer.pause()
        binding.ivAudio.setImageResource(R.drawable.bg_audio_default)
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 3000)
    }

    fun playPlayback() {
        // Resumes from the player's own position, which also becomes the polled position.
        currentPosition = exoPlayer.currentPosition
        exoPlayer.seekTo(currentPosition)
        exoPlayer.play()
        binding.ivAudio.background = getDrawable(R.mipmap.ic_player_audio_wave)
        handler.postDelayed(hideControlsRunnable, 3000)
    }


    override fun onResume() {
        super.onResume()

        // Requests the user's info each time the screen resumes, and a failure is ignored.
        VideoApi.fetchUserInfo(UserInfoCallback(object : RequestCallback<UserRecCloudInfo> {
            override fun onSuccess(obj: UserRecCloudInfo) {
                val permanent = obj.points.permanent
                val bonus = obj.points.bonus
            }

            override fun onFail(status: Int, code: Int, message: String) {

            }
        }, this), this)
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the screen leaves the foreground.
        pausePlayback()
        handler.postDelayed(hideControlsRunnable, 3000)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and removes both runnables, so neither runs after the screen is
        // gone.
        exoPlayer.release()
        handler.removeCallbacks(progressRunnable)
        handler.removeCallbacks(hideControlsRunnable)
    }


    /**
     * Receives events for a generation started from the language picker: upload result, progress,
     * task creation and failure.
     */
    var taskCallback =
        object : AiSubtitleHelper.TaskCallback {

            // Keeps the upload url so a later generation can reuse it. A null id leaves uniqid as
            // it was, but it still sets the local file's aliUniqidTemp to null.
            override fun onUploaded(ossUrl: String, aliUniqid: String?) {
                ossUri = ossUrl
                localFile?.aliUniqidTemp = aliUniqid
                uniqid = aliUniqid ?: uniqid
            }

            override fun onFail(param: Int, errCode: Int, code: Int, errMsg: String, taskProcess: String?) {
                progressDialog?.dismiss()

                // errCode 0 shows the generic code toast. Otherwise param picks the message, and a
                // param outside 0–3 only closes the dialog.
                if (errCode == 0){
                    toastErrorCode(this@VelvoRioEditActivity, errCode, null)
                }else{
                    when (param) {
                        0 ->
                            toastText(
                                this@VelvoRioEditActivity,
                                getString(R.string.home_st_ai_content_tips_erro_1),
                                false
                            )

                        1 -> {
                            when (errCode) {
                                // For param 1, code 19105 opens the credit dialog and 19106 or
                                // 19107 open the upgrade dialog. Any other code shows the second
                                // error text.
                                19105 -> {
                                    DialogFactory.createCreditDialog("AiSubtitle", "generate", "credit_insufficient")
                                        .show(supportFragmentManager, "AiSubtitles_NotEnough")
                                }

                                19106, 19107 -> {
                                    UpgradeDialog.newInstance("AiSubtitles_QuantityMax", "AiSubtitles_CapacityMax")
                                        .showIfInsufficient(this@VelvoRioEditActivity, "")
                                }

                                else -> {
                                    toastText(
                                        this@VelvoRioEditActivity,
                                        getString(R.string.home_st_ai_content_tips_erro_2),
                                        false
                                    )
                                }
                            }
                        }

                        2 ->
                            toastText(
                                this@VelvoRioEditActivity,
                                getString(R.string.home_st_ai_content_tips_erro_2),
                                false
                            )

                        3 ->
                            toastText(
                                this@VelvoRioEditActivity,
                                getString(R.string.home_st_ai_content_tips_erro_3),
                                false
                            )
                    }
                }
            }

            override fun onTaskCreated(info: ResponseCreateTaskJob) {
                Log.d("SpeechTextTaskCallback", info.toString())
                // Once the task exists, the current language is marked with state 1 on the server,
                // and CreateTaskCallback then saves the task's subtitles. uniqid must be set by
                // this point, or the !! throws.
                val reqSave = RequestChangeCaptions(uniqid!!, currentLanguage.code, 1)
                SubtitlesApi.updateCaptions(reqSave, CreateTaskCallback(this@VelvoRioEditActivity, info), this@VelvoRioEditActivity)
            }

            override fun onProgress(progress: Int) {
                // The progress value is passed to the dialog as text.
                progressDialog?.updateProgress(progress.toString())
            }
        }
}
