/*
 * Plays one file, passed in as a serialized FileBean extra, in a Media3 player view with its own
 * controls, seek bars, speed and caption-language popups, and overlaid subtitles. initView builds
 * the player, asks the subtitle and video APIs for captions and media info, and wires the popups.
 * onCaptionsLoaded then fills the caption lists, builds one text view per enabled track and
 * requests a style, which applyCaptionStyle draws. updatePlaybackProgress drives updateSubtitles,
 * which moves a cue cursor kept in currentSubtitleIndex and lastCheckPosition. Portrait and
 * landscape share one binding with two sets of controls that auto-hide through uiHandler, and
 * onStop and onResume carry play state across pauses through resumeOnStart.
 */
package com.melvovan.reccloud.ui.page.space

import app.adapter.LanguageAdapter
import app.analytics.Analytics as EventReporter
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.LinearLayoutManager
import app.agent.util.ColorUtils2 as ColorConverter
import com.pelnemex.common.getScreenWidth
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.LayoutPlayerSpeedPopBinding
import com.melvovan.reccloud.databinding.SpaceActivityPlayBinding
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.NewMainActivity
import channel.ChannelConfig
import app.dialog2.ProcessDialog
import app.dialog2.StoreReviewDialog
import app.font.FontUtils
import app.history.ListIndexHolder
import app.request.SpaceDownloadTask
import app.common.LoginManager
import app.common.SettingManager
import app.common.LoginManager as UserInfoManager
import app.common.ActivationHelper as VipChecker
import auth.ResultUtils
import app.api.SubtitlesApi
import app.api.VideoApi
import app.callbacks2.CaptionsStyleCallback
import app.callbacks2.FilePlayerClickListener
import app.callbacks2.PlayerCallback
import app.callbacks2.PlayerDownloadCallback
import app.callbacks2.PlayerEventListener
import app.callbacks2.PlayerMediaInfoCallback
import app.download3.DownloadTips
import app.ui.PlayerLanguagePopup
import app.ui.PlayerSpeedPopup
import app.util.LanguageUtils as LanguageNames
import app.util.MediaPlayerController
import callback.ResultCallback
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions

class FilePlayerActivity : BaseActivity<SpaceActivityPlayBinding>() {
    /**
     * Last position read from the player, in milliseconds; updatePlaybackProgress and
     * updateSubtitles both overwrite it on every call.
     */
    var currentPosition: Long = 0 // 当前播放位置

    /**
     * Created in initView before anything touches it, and released in onDestroy.
     */
    lateinit var mExoPlayer: MediaPlayerController

    /**
     * Built in initView; mHeight is measured there so showSpeedPopup can place the popup above its
     * anchor.
     */
    lateinit var popupWindow: PlayerSpeedPopup

    /**
     * Stays null until onCaptionsLoaded runs, so the language button does nothing before the
     * captions arrive.
     */
    var languagePopup: PlayerLanguagePopup? = null

    /**
     * Chooses which control set toggleControls shows, and makes onWindowFocusChanged call
     * fullScreen again.
     */
    var isLandscape = false

    var isPortrait = true

    /**
     * Says whether onResume should restart playback. The pause and play buttons set it, and onStop
     * sets it from the player state.
     */
    var resumeOnStart: Boolean = true

    /**
     * Index into the primary track's cues where updateSubtitles starts its scan; the scan moves it
     * to each cue it finds.
     */
    var currentSubtitleIndex: Int = 0

    /**
     * Position at the previous updateSubtitles call. A new position below it makes the scan run
     * backwards.
     */
    var lastCheckPosition: Long = 0

    /**
     * Whether the first caption view currently shows a cue; changes to it trigger a text and
     * visibility update.
     */
    var subtitleVisible: Boolean = false

    val processDialog: ProcessDialog = ProcessDialog()

    lateinit var fileBean: FileBean

    var filePath: String? = null

    var fileUri: Uri? = null

    var mimeType: String = ""

    /**
     * Bound to the main looper, so the hide and progress runnables posted here run on the UI
     * thread and may touch views.
     */
    val uiHandler = Handler(Looper.getMainLooper()) // 主线程Handler

    /**
     * Base for the caption container's side padding; applyCaptionStyle uses 5% of it, so 1000
     * gives 50 px.
     */
    var textPadding = 0

    /**
     * Used as the reference height for the caption bottom margin while the screen is in portrait.
     */
    var landscapeHeight = 0

    /**
     * Only cleared in onResume here; nothing in this class reads it.
     */
    var needToResume = false

    /**
     * Marked canceled in onDestroy so a download still running stops reporting to a dead activity.
     */
    var videoListener: SpaceDownloadTask? = null

    /** Reference height for caption scaling; 0 until the player reports its first ready state. */
    var speedScale = 0f

    var mediaInfo: ResponseMediaInfo? = null

    var videoScale = 0f

    /**
     * Height-to-width factor applied to the screen width. On a 1080 px wide screen it gives about
     * 607 px for the audio cover and the landscape caption reference height.
     */
    val videoAspectRatio = 0.56266665f

    /**
     * Multiplier applied to both the caption text size and the letter spacing in
     * applyCaptionStyle.
     */
    var fontRate = 1.0f

    /**
     * One view per entry in captionTracks, in the same order; addCaptionsView rebuilds both
     * together.
     */
    val captionViews = ArrayList<StrokeTextViewOut>()

    /**
     * Every caption returned by the API, whatever its state.
     */
    val captionsList = ArrayList<ResponseSaveCaptions>()

    /**
     * Only the captions with state 1. Element 0 is the primary track that updateSubtitles reads,
     * and element 1, if present, is shown under it.
     */
    val captionTracks = ArrayList<ResponseSaveCaptions>()

    /**
     * Entries for the language popup, one per returned caption; state-1 captions are flagged true.
     */
    val languageBeans = ArrayList<LanguageBeanCreate>()

    /**
     * Null until a style is delivered; applyCaptionStyle returns early while it is null.
     */
    var captionStyle: ResponseStyleDataVTran? = null

    val defaultCaptionStyle = ResponseStyleDataVTran(
        0, 1, 9, 12, "255,255,255,1", false, "255,255,255,1", 1, false, "0,0,0,0.4", 50,
        false, false, false, 1.0f, 1, 2
    )

    /**
     * Caller tag from the intent. "textVideo" makes onBackPressed reopen the main screen, and the
     * value is also passed to the download dialog.
     */
    var playFrom = "space"

    /**
     * When false, the portrait fullscreen button stays hidden even when the controls show.
     */
    var showFullscreenButton = true

    private val playListener = PlayerEventListener(this)

    /**
     * Runs updatePlaybackProgress on uiHandler; onDestroy removes any pending post of it.
     */
    val progressRunnable = Runnable { updatePlaybackProgress() }

    val hideControlsRunnable = Runnable { hideControls() }

    /**
     * Called by the user-info observer in initViewObservable when a logged-in user logs out.
     */
    private val loginOutListener: () -> Unit = { finish() }

    /**
     * Moves the chosen language's track to the front so it becomes the primary track. The caption
     * views are then rebuilt and restyled even when no track matches the language, in which case
     * the order is unchanged.
     */
    private val languageListener: (String) -> Unit = { lang ->
        captionTracks.find { it.lang == lang }?.let {
            captionTracks.remove(it)
            captionTracks.add(0, it)
        }
        addCaptionsView()
        applyCaptionStyle()
    }

    /**
     * Shared by the portrait and landscape seek bars, so both time labels are updated together.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Programmatic progress changes from updatePlaybackProgress are skipped here, because
            // that method sets the labels itself.
            if (fromUser) {
                binding.tvCurrentTime.text = formatTime(progress.toLong())
                binding.includeLandBottom.tvCurrentTime.text = formatTime(progress.toLong())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Stops the auto-hide while the thumb is dragged, so the controls stay up during a
            // seek.
            uiHandler.removeCallbacks(hideControlsRunnable)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Seeks once, on release, to the progress value in milliseconds, then re-arms the 3 s
            // hide.
            seekBar?.let { mExoPlayer.seekTo(it.progress.toLong()) }
            uiHandler.postDelayed(hideControlsRunnable, 3000)
        }
    }

    override fun initBinding(): SpaceActivityPlayBinding {
        return SpaceActivityPlayBinding.inflate(layoutInflater)
    }

    /**
     * Shows the download-success banner and stores the saved file's uri, path and MIME type in
     * fields.
     */
    fun showDownloadSuccess(

        uri: Uri?, path: String?,

        mime: String,

        ) {
        //success
        Logger.d(TAG, "mimeType:$mime")
        Logger.d(TAG, "filePath:$path")
        Logger.d(TAG, "uri:$uri")

        fileUri = uri
        filePath = path
        mimeType = mime

        // The MIME type picks the label for the save location; the one named channel gets its own
        // strings for audio and text. Any other MIME type leaves the label's previous text.
        when (mime) {
            "audio/mpeg" -> {
                binding.ivDownSuccess.tvLocalSavePath.text = getString(
                    if (ChannelConfig.channel != "chn-oppo") {
                        R.string.vt_import_file_path_music
                    } else {
                        R.string.vt_import_file_path_music_oppo
                    }
                )
            }

            "video/mp4" -> {
                binding.ivDownSuccess.tvLocalSavePath.text =
                    getString(R.string.vt_import_file_path_photo)
            }

            "text/plain" -> {
                binding.ivDownSuccess.tvLocalSavePath.text = getString(
                    if (ChannelConfig.channel != "chn-oppo") {
                        R.string.vt_import_file_path_dor
                    } else {
                        R.string.vt_import_file_path_dor_oppo
                    }
                )
            }
        }
        binding.ivDownSuccess.llDownSuccess.visibility = View.VISIBLE
    }

    val vipChecker = VipChecker(1)

    fun runIfLoggedIn(action: () -> Unit, from: String, type: String) {
        // When the user is not logged in, the login screen opens and the action is not run.
        if (!LoginManager.isLogin()) {
            ResultUtils.startLogin(this@FilePlayerActivity)
            return
        }
        action()
    }

    fun reportAiClick(button: String) {
        EventReporter.logEvent("Click_AiFunction", hashMapOf("clickButton" to button))
    }

    override fun initView() {
        super.initView()
        // The screen stays on for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.navigationBarColor = Color.BLACK

        // The controller must exist before its exoPlayer is attached to the view and before the
        // listener and callbacks below use it.
        mExoPlayer = MediaPlayerController(this@FilePlayerActivity)
        binding.styledPlayerView.player = mExoPlayer.exoPlayer

        playFrom = intent.getStringExtra("playFrom") ?: "space"
        // 显示加载对话框
        if (!processDialog.isAdded) {
            processDialog.show(supportFragmentManager, "processplay")
        }
        fileBean = intent.getSerializableExtra("fileBean") as FileBean
        val uniqid = fileBean.uniqid
        Logger.e(TAG, "getLangContent $uniqid")
        // 获取字幕信息
        SubtitlesApi.getCaptions(RequestGetCaptions(uniqid, null), object : ResultCallback {
            override fun onSuccess(data: Any?) {
                onCaptionsLoaded(uniqid, (data as List<*>).filterIsInstance<ResponseSaveCaptions>())
            }
        })

        // 获取文件的真实 URL
        VideoApi.getVodInfo(
            fileBean.uniqid, PlayerMediaInfoCallback(this), this
        )

        // 初始化播放器
        mExoPlayer.addListener(playListener)
        mExoPlayer.setPlayWhenReady(true)

        // 设置自动隐藏控制面板的Handler

        uiHandler.postDelayed(hideControlsRunnable, 5000)

        // 设置进度条监听
        binding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        binding.includeLandBottom.seekBar.setOnSeekBarChangeListener(seekBarChangeListener)
        // The store rating prompt shows only when both settings flags are set and a user is logged
        // in. disableFirstStats then clears a flag so the prompt does not come back.
        if (SettingManager.firstSTSuccess && SettingManager.firstSTATS && LoginManager.isLogin()) {
            val dialogFragment = StoreReviewDialog()
            EventReporter.logEvent("Expose_AppRate", null)
            dialogFragment.show(supportFragmentManager, "store")
            SettingManager.disableFirstStats()
        }

        // The avatar is circle-cropped; guests, and failed or pending loads, show the app logo.
        Glide.with(this)
            .load(
                if (UserInfoManager.isLoggedIn()) {
                    (UserInfoManager.userInfo.value)?.user?.avatar
                } else {
                    R.mipmap.ic_logo
                }
            )
            .apply(
                RequestOptions.bitmapTransform(
                    CircleCrop()
                ).placeholder(
                    R.mipmap.ic_logo
                ).error(
                    R.mipmap.ic_logo
                )
            ).into(binding.ivUser)

        Glide.with(this).load(R.drawable.bg_audio_default).centerInside().into(binding.ivAudio)

        val layoutParams =
            binding.ivAudio.layoutParams as FrameLayout.LayoutParams
        // The audio cover height follows the screen width. For example, 1080 px times
        // videoAspectRatio gives about 607 px.
        layoutParams.height = (getScreenWidth() * videoAspectRatio).toInt()

        binding.tvUserName.text =
            if (UserInfoManager.isLoggedIn()) {
                (UserInfoManager.userInfo.value)?.user?.nickname ?: ""
            } else {
                getString(R.string.key_lv_unlogin)
            }

        // 初始化数据
        val speedDescriptions =
            arrayListOf("2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X")
        popupWindow = PlayerSpeedPopup(this).apply {
            binding = LayoutPlayerSpeedPopBinding.inflate(LayoutInflater.from(this@FilePlayerActivity))
            speedAdapter = LanguageAdapter(R.layout.item_speed, speedDescriptions, this@FilePlayerActivity)
            // 初始化 RecyclerView
            binding.reSpeed.layoutManager = LinearLayoutManager(
                this@FilePlayerActivity, LinearLayoutManager.VERTICAL,
                false
            )
            binding.reSpeed.adapter = speedAdapter

            // A tap passes the label at that position to listener and closes the popup.
            speedAdapter.setOnItemClickListener { _, _, pos ->
                listener?.invoke(speedDescriptions[pos])
                dismiss()
            }
            // 计算popupWindow期望显示的高度
            binding.root.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            mHeight = binding.root.measuredHeight
            binding.root.measuredWidth
            // 设置内容视图
            contentView = binding.llSpeedPop
            // 配置其他属性
            width = resources.getDimensionPixelSize(R.dimen.dp_72)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Not focusable and not outside-touchable, so touches outside fall through to the
            // player and onScreenTap closes the popup.
            isOutsideTouchable = false
            isFocusable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The chosen label ("1.5X") sets the speed, both speed labels and closes the popup.
        popupWindow.listener = PlayerCallback(this, 0)

        // Files with source 21 show the report button in place of the share button.
        binding.ivShare.isVisible = fileBean.source != 21
        binding.ivReport.isVisible = fileBean.source == 21
    }

    /**
     * May run again, so the three lists are cleared first to avoid duplicates. The language popup
     * is rebuilt from the new list.
     */
    fun onCaptionsLoaded(uniqid: String, data: List<ResponseSaveCaptions>) {
        captionsList.clear()
        captionTracks.clear()
        languageBeans.clear()
        captionsList.addAll(data)
        for (caption in data) {
            when (caption.state) {
                // State-1 captions become playable tracks. Their presence also switches both
                // language buttons to the open background.
                1 -> {
                    Log.d(TAG, caption.lang)
                    captionTracks.add(caption)
                    binding.tvLang.background =
                        getDrawable(R.mipmap.bg_lang_open)
                    binding.includeLandBottom.tvLang.background =
                        getDrawable(R.mipmap.bg_lang_open)

                    languageBeans.add(
                        LanguageBeanCreate(
                            caption.lang,
                            LanguageNames.getLanguageName(
                                this@FilePlayerActivity,
                                caption.lang
                            ),
                            true
                        )
                    )
                }

                else -> {
                    languageBeans.add(
                        LanguageBeanCreate(
                            caption.lang,
                            LanguageNames.getLanguageName(
                                this@FilePlayerActivity,
                                caption.lang
                            ),
                        )
                    )
                }
            }
        }

        // A new popup is created each time captions load, replacing any previous one.
        languagePopup = PlayerLanguagePopup(
            this@FilePlayerActivity,
            languageBeans
        )

        languagePopup?.setOnDismissListener {
            binding.rlContent.keepScreenOn = false
        }
        languagePopup?.listener = PlayerCallback(this, 2)

        // Without enabled tracks, no caption views are built and no style is requested.
        if (captionTracks.isNotEmpty()) {
            // The "origin" track, when present, is moved to index 0 so it becomes the primary
            // line.
            val original = captionTracks.find { it.lang == "origin" }
            original?.let {
                captionTracks.remove(it)
                captionTracks.add(0, it)
            }

            addCaptionsView()
            // The style is fetched for the primary track only; CaptionsStyleCallback receives the
            // result.
            SubtitlesApi.getSubtitleStyles(
                uniqid,
                captionTracks[0].lang,
                CaptionsStyleCallback(this@FilePlayerActivity),
                this@FilePlayerActivity
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Only single taps are handled. A tap closes a popup or toggles the controls, as decided
        // in onScreenTap.
        val gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onScreenTap()
                return true
            }
        })

        binding.apply {
            ivDownSuccess.ivClose.setOnClickListener {
                ivDownSuccess.llDownSuccess.visibility = View.GONE
            }
            ivDownSuccess.tvToCheckFile.setOnClickListener(FilePlayerClickListener(this@FilePlayerActivity, 1))
            // Returning false leaves the touch unconsumed, so the detector sees the gesture
            // without blocking other handling.
            flPlayer.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(event)
                v.performClick()
                false
            }
            rlContent.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(event)
                v.performClick()
                false
            }
            ivReport.setOnClickListener {
                // Pauses playback and opens the report dialog for this file.
                FilePlayerClickListener(this@FilePlayerActivity, 2).onClick(it)
                Logger.d(TAG, "ivReport")
            }

            // 监听 PopupWindow 关闭事件
            popupWindow.setOnDismissListener {
                binding.rlContent.keepScreenOn = false
            }

            // 控制预览的播放和暂停
            includeLandBottom.ivPausePlay.setOnClickListener {
                // The landscape button toggles on the player's live state, while the portrait
                // buttons below also record resumeOnStart.
                if (mExoPlayer.isPlaying()) {
                    pausePlayback()
                } else {
                    resumePlayback()
                }
            }
            ivPause.setOnClickListener {
                // A user pause also stops onResume from restarting playback.
                pausePlayback()
                resumeOnStart = false
            }
            ivPlay.setOnClickListener {
                resumePlayback()
                resumeOnStart = true
            }
            llFullscreen.setOnClickListener {
                fullScreen()
            }
            ivLeftOne.setOnClickListener {
                onBackPressed()
            }
            tvSpeed.setOnClickListener {
                // 显示 PopupWindow
                showSpeedPopup(tvSpeed)
            }
            llLang.setOnClickListener {
                showLanguagePopup(binding.tvLang)
            }
            includeLandBottom.tvLang.setOnClickListener {
                showLanguagePopup(binding.includeLandBottom.tvLang)
            }
            includeLandBottom.tvSpeed.setOnClickListener {
                // 显示 PopupWindow
                showSpeedPopup(it)
            }
            llAi.setOnClickListener {
                runIfLoggedIn({ reportAiClick("AI") }, "AI", "AI")
            }
            // Refused for rejected files on mainland; otherwise the share check runs behind a
            // progress dialog.
            ivShare.setOnClickListener(FilePlayerClickListener(this@FilePlayerActivity, 14))
            llDownload.setOnClickListener {
                startDownload()
            }
            ivAudio.setOnClickListener {
                onScreenTap()
            }
        }

        // A logout while the player is open (user info cleared to null) closes it; a guest who
        // opened it is not affected.
        val loggedInAtStart = UserInfoManager.isLoggedIn()
        // The flag is read once at setup, so only a session that was logged in when the screen
        // opened is closed by a later logout.
        UserInfoManager.userInfoLiveData.observe(this) { info ->
            if (loggedInAtStart && info == null && !UserInfoManager.isLoggedIn()) loginOutListener()
        }
        // The AI button is repositioned on every layout pass of the player view, such as after
        // rotation or resizing.
        binding.styledPlayerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            syncVideoSize(mExoPlayer.videoSize)
        }
    }

    fun startDownload() {
        // Hides any previous success banner before the download dialog starts a new download.
        binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
        DownloadTips.showDownloadDialog(
            playFrom,
            fileBean.size,
            this, PlayerDownloadCallback(this)
        )
    }

    /**
     * Rebuilds the caption views from scratch, one per track in captionTracks. All start hidden,
     * and only the first one is ever filled and shown by updateSubtitles.
     */
    fun addCaptionsView() {
        captionViews.clear()
        binding.llText.removeAllViews()

        for (i in captionTracks.indices) {
            val captionTextView = StrokeTextViewOut(this).apply {
                setTextColor(Color.WHITE)
                textSize = 12f
                gravity = Gravity.CENTER
                visibility = View.GONE
            }
            Log.d("addCaptionsView", "addCaptionsView: $i")
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are in raw pixels: 6 above the first view and 6 below the last. A single
            // track gets both, because index 0 is matched before size - 1.
            when (i) {
                0 -> {
                    layoutParams.topMargin = 6
                    if (captionTracks.size == 1) {
                        layoutParams.bottomMargin = 6
                    }
                }

                captionTracks.size - 1 -> {
                    layoutParams.bottomMargin = 6
                }
            }
            binding.llText.addView(captionTextView, layoutParams)
            captionViews.add(captionTextView)
        }
    }

    /**
     * 屏幕点击事件处理
     */
    fun onScreenTap() {
        // Order matters: an open speed popup is closed first, then the language popup, and only a
        // tap with no popup open toggles the controls.
        when {
            popupWindow.isShowing -> {
                popupWindow.dismiss()
            }

            languagePopup?.isShowing == true -> {
                languagePopup?.dismiss()
            }

            else -> {
                toggleControls()
            }
        }
    }

    /**
     * 控制面板切换显示/隐藏
     */
    fun toggleControls() {
        // Any pending hide is canceled first, so showing the controls always starts a fresh 3 s
        // timer.
        uiHandler.removeCallbacks(hideControlsRunnable)
        if (isLandscape) {
            if (binding.llBottomLand.visibility == View.VISIBLE) {
                binding.apply {
                    llBottomLand.visibility = View.GONE
                    ivLeftOne.visibility = View.GONE
                    llPlay.visibility = View.GONE
                }
            } else {
                binding.apply {
                    llBottomLand.visibility = View.VISIBLE
                    ivLeftOne.visibility = View.VISIBLE
                    llPlay.visibility = View.VISIBLE
                }
                uiHandler.postDelayed(hideControlsRunnable, 3000)
            }
        } else {
            if (binding.llBottom.visibility == View.VISIBLE) {
                binding.apply {
                    llBottom.visibility = View.GONE
                    llTool.visibility = View.GONE
                    ivLeftOne.visibility = View.GONE
                    llFullscreen.visibility = View.GONE
                    llPlay.visibility = View.GONE
                }
            } else {
                binding.apply {
                    llBottom.visibility = View.VISIBLE
                    llTool.visibility = View.VISIBLE
                    ivLeftOne.visibility = View.VISIBLE
                    // The fullscreen button shows only in portrait and only when
                    // showFullscreenButton is set.
                    llFullscreen.visibility =
                        if (isPortrait && showFullscreenButton) View.VISIBLE else View.GONE
                    llPlay.visibility = View.VISIBLE
                }
                uiHandler.postDelayed(hideControlsRunnable, 3000)
            }
        }
    }

    /**
     * 隐藏控制面板
     */
    fun hideControls() {
        // Hides both control sets, whatever the orientation.
        binding.apply {
            llBottom.visibility = View.GONE
            llBottomLand.visibility = View.GONE
            llTool.visibility = View.GONE
            ivLeftOne.visibility = View.GONE
            llFullscreen.visibility = View.GONE
            llPlay.visibility = View.GONE
        }
    }

    /**
     * 显示播放速度弹出窗口
     */
    fun showSpeedPopup(anchorView: View) {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Places the popup above the anchor, 10 px to its left. For an anchor at (900, 1700) and
        // an mHeight of 300, the popup goes to (890, 1380).
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            location[0] - 10,
            location[1] - popupWindow.mHeight - 20
        )

        // The controls are hidden and the auto-hide canceled, so the popup stays up with the
        // controls hidden until it is dismissed.
        hideControls()
        uiHandler.removeCallbacks(hideControlsRunnable)
        binding.llTool.visibility = View.GONE
    }

    fun showLanguagePopup(anchorView: View) {
        if (languagePopup?.isShowing == true) {
            languagePopup?.dismiss()
        }
        // The selected-state background is set only when there are enabled tracks.
        if (captionTracks.isNotEmpty()) {
            binding.tvLang.background = getDrawable(R.mipmap.tv_lang_choose)
            binding.includeLandBottom.tvLang.background = getDrawable(R.mipmap.tv_lang_choose)
        }
        // Does nothing while captions have not loaded, but the controls below are still hidden.
        languagePopup?.apply {
            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)

            showAtLocation(
                anchorView,
                Gravity.NO_GRAVITY,
                anchorLocation[0] - 10,
                anchorLocation[1] - mHeight - 20
            )
        }
        hideControls()
        uiHandler.removeCallbacks(hideControlsRunnable)
        binding.llTool.visibility = View.GONE
    }

    /**
     * 将 AI 按钮对齐到视频画面的右上角
     */
    fun syncVideoSize(size: VideoSize) {
        if (!AppConfig.distribution().isOverseas()) {
            val videoWidth = size.width
            val videoHeight = size.height
            if (videoWidth > 0 && videoHeight > 0) {
                val styledPlayerView = binding.styledPlayerView
                val viewWidth = styledPlayerView.width
                val viewHeight = styledPlayerView.height
                if (viewWidth > 0 && viewHeight > 0) {
                    val resizeMode = styledPlayerView.resizeMode
                    // 3 = RESIZE_MODE_FILL, 4 = RESIZE_MODE_ZOOM
                    val scale = when (resizeMode) {
                        // Fit-type modes scale by the smaller ratio. For a 1920x1080 video in a
                        // 1080x1920 view, min(0.5625, 1.78) gives a 1080x607.5 frame with offsetY
                        // 656.25, so tvAi sits at x = 1080 − its width − margin and y = 656.25 +
                        // margin.
                        0, 1, 2 -> minOf(viewWidth.toFloat() / videoWidth, viewHeight.toFloat() / videoHeight)
                        3 -> 0f
                        // Zoom scales by the larger ratio, so the frame overflows the view and the
                        // offsets can go negative.
                        4 -> maxOf(viewWidth.toFloat() / videoWidth, viewHeight.toFloat() / videoHeight)
                        else -> minOf(viewWidth.toFloat() / videoWidth, viewHeight.toFloat() / videoHeight)
                    }
                    var offsetX = 0f
                    val displayWidth: Float
                    val offsetY: Float
                    // Fill stretches the video over the whole view, so the frame is the view
                    // itself, with no offset.
                    if (resizeMode == 3) {
                        displayWidth = viewWidth.toFloat()
                        offsetY = 0f
                    } else {
                        displayWidth = videoWidth * scale
                        offsetX = (viewWidth - displayWidth) / 2f
                        offsetY = (viewHeight - videoHeight * scale) / 2f
                    }
                    val margin = resources.getDimensionPixelSize(R.dimen.dp_6).toFloat()
                    val tvAi = binding.tvAi
                    if (tvAi.width != 0 && tvAi.height != 0) {
                        val x = offsetX + displayWidth - tvAi.width - margin
                        val y = offsetY + margin
                        // Both coordinates are clamped to at least the margin, so a zoomed frame
                        // cannot push the button off the view.
                        tvAi.x = if (x < margin) margin else x
                        tvAi.y = if (!(y < margin)) y else margin
                        return
                    }
                    // tvAi has not been measured yet, so the same size is retried after its next
                    // layout.
                    tvAi.post { syncVideoSize(size) }
                }
            }
        }
    }

    /**
     * 根据播放位置查找并显示当前字幕
     */
    fun updateSubtitles() {
        currentPosition = mExoPlayer.currentPosition
        var index = currentSubtitleIndex
        if (captionTracks.size > 0) {
            // Without cues on the primary track this returns early, leaving the cursor as it was.
            val subtitles = captionTracks[0].subtitles ?: return
            val size = subtitles.size
            if (size > 0) {
                var found = false
                // The scan direction follows the motion of the position since the last call:
                // forward while playing or paused, and backward after a seek to an earlier point.
                if (currentPosition >= lastCheckPosition) {
                    // 向后查找
                    var i = index
                    while (i < size) {
                        if (currentPosition >= subtitles[i].start && currentPosition <= subtitles[i].end) {
                            index = i
                            found = true
                            break
                        }
                        // Stops early when the position sits in the gap after the current cue's
                        // end and before cue i's start. With cues 0–1000, 1500–2500 and cursor 0,
                        // position 1200 breaks at i=1 with found false, and 1700 matches at i=1.
                        if (currentPosition > subtitles[currentSubtitleIndex].end && currentPosition < subtitles[i].start) {
                            break
                        }
                        i++
                    }
                } else {
                    // 向前查找
                    var i = index
                    while (i > -1) {
                        if (currentPosition >= subtitles[i].start && currentPosition <= subtitles[i].end) {
                            index = i
                            found = true
                            break
                        }
                        // Mirror of the forward case: it stops when the position lies before the
                        // current cue's start and after cue i's end.
                        if (currentPosition < subtitles[currentSubtitleIndex].start && currentPosition > subtitles[i].end) {
                            break
                        }
                        i--
                    }
                }
                lastCheckPosition = currentPosition
                // Views are touched only when visibility or the cue index changes, not on every
                // tick.
                if (subtitleVisible != found || currentSubtitleIndex != index) {
                    subtitleVisible = found
                    currentSubtitleIndex = index
                    // In a gap the view is hidden, but its text is still set from the cue at the
                    // unchanged index.
                    captionViews[0].visibility = if (found) View.VISIBLE else View.GONE
                    val subtitle = subtitles[index]
                    if (captionViews.size > 1) {
                        // A second track contributes only a cue with exactly the same start time;
                        // it is joined below the first line with a line separator.
                        val second = captionTracks[1].subtitles?.find { it.start == subtitle.start }
                        if (second != null) {
                            captionViews[0].text =
                                "${subtitle?.text}${System.lineSeparator()}${second.text}"
                            return
                        }
                        captionViews[0].text = subtitle?.text
                        return
                    }
                    captionViews[0].text = subtitle?.text
                }
            }
        }
    }

    override fun onBackPressed() {
        // When opened from "textVideo", the main screen is opened first on tab 1 with the paused
        // history tab.
        if (playFrom == "textVideo") {
            Intent(this, NewMainActivity::class.java).let {
                it.putExtra("tabType", 1)
                it.putExtra("historyTabType", ListIndexHolder.statusPause)
                startActivity(it)
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player and removing both runnables ensures no posted callback touches the
        // released player or the views after destruction.
        mExoPlayer.release()
        uiHandler.removeCallbacks(progressRunnable)
        uiHandler.removeCallbacks(hideControlsRunnable)
        videoListener?.canceled = true
    }

    /**
     * needToResume is only cleared here and does not affect playback.
     */
    override fun onResume() {
        super.onResume()
        if (needToResume) {
            needToResume = false
        }
        if (resumeOnStart) {
            resumePlayback()
        }
    }

    /**
     * 更新进度条和字幕
     */
    fun updatePlaybackProgress() {
        // Both branches update the seek bars and time labels, but only a playing player updates
        // the subtitles. A paused seek therefore moves the bar without changing the caption until
        // playback resumes.
        if (mExoPlayer.isPlaying()) {
            // 获取当前播放时间
            currentPosition = mExoPlayer.currentPosition
            // 更新 SeekBar
            binding.seekBar.progress = currentPosition.toInt()
            binding.includeLandBottom.seekBar.progress = currentPosition.toInt()
            binding.tvCurrentTime.text = formatTime(currentPosition)
            binding.includeLandBottom.tvCurrentTime.text = formatTime(currentPosition)
            updateSubtitles()
        } else {
            // 获取当前播放时间
            currentPosition = mExoPlayer.currentPosition
            // 更新 SeekBar
            binding.seekBar.progress = currentPosition.toInt()
            binding.includeLandBottom.seekBar.progress = currentPosition.toInt()
            binding.tvCurrentTime.text = formatTime(currentPosition)
            binding.includeLandBottom.tvCurrentTime.text = formatTime(currentPosition)
        }
    }

    override fun onStop() {
        super.onStop()
        // 记录返回时是否需要继续播放，然后暂停
        resumeOnStart = when {
            // Resume on return only if the player wanted to play and was ready. A player that was
            // buffering or ended at stop time stays paused.
            mExoPlayer.isPlayWhenReady() -> mExoPlayer.playbackState() == Player.STATE_READY
            else -> false
        }
        pausePlayback()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // In landscape, fullScreen is applied again each time the window regains focus.
        if (hasFocus && isLandscape) {
            fullScreen()
        }
    }

    /**
     * 暂停播放
     */
    fun pausePlayback() {
        // Swaps both play buttons and refreshes the portrait time label before pausing.
        binding.ivPlay.visibility = View.VISIBLE
        binding.ivPause.visibility = View.GONE
        val position = mExoPlayer.currentPosition
        binding.tvCurrentTime.text = formatTime(position)
        binding.includeLandBottom.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        mExoPlayer.pause()
    }

    /**
     * 继续播放
     */
    fun resumePlayback() {
        // Shows the pause button and the landscape pause icon while playback runs.
        binding.ivPlay.visibility = View.GONE
        binding.ivPause.visibility = View.VISIBLE
        mExoPlayer.play()
        binding.includeLandBottom.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
    }

    /**
     * Applies captionStyle to the caption container and to every caption view. It sets gravity,
     * background, bottom offset, font, stroke, color, italic, underline and size.
     */
    fun applyCaptionStyle() {
        val captionStyle = captionStyle ?: return
        Log.d(TAG, "renderCaptionsStyle: $captionStyle")
        // Alignment codes 1, 4 and 7 map to left, 3, 6 and 9 map to right, and any other value
        // centers the text.
        val gravity = when (captionStyle.alignment) {
            1 -> Gravity.LEFT
            7, 4 -> Gravity.LEFT
            9, 3 -> Gravity.RIGHT
            6 -> Gravity.RIGHT
            else -> Gravity.CENTER
        }
        // Colors are "r,g,b,a" strings with alpha from 0 to 1. For example, "0,0,0,0.4" gives an
        // alpha of 102, which is black at 40%.
        val fontColor = captionStyle.font_color ?: "0,0,0,1"
        val backcolor = captionStyle.backcolor
        val fontSize = captionStyle.font_size
        val fontBold = captionStyle.font_bold
        val fontItalic = captionStyle.font_italic
        val fontUnderline = captionStyle.font_underline
        val verticalPosition = captionStyle.vertical_position
        val strokeWidth = captionStyle.stroke_width
        val strokeColor = captionStyle.stroke_color ?: "0,0,0,0.4"
        val fontText = captionStyle.font

        val layoutParams =
            binding.llText.layoutParams as FrameLayout.LayoutParams
        // The background is drawn only when enable_bg is set and backcolor is non-null: a
        // rectangle with an 8 px corner radius and a zero-width stroke in the same color.
        // Otherwise the background is removed.
        if (captionStyle.enable_bg) {
            backcolor?.let { hexColor ->
                val colorRGBA = hexColor.split(",")
                val fillColor = Color.argb(
                    (colorRGBA[3].toFloat() * 255).toInt(), colorRGBA[0].toInt(), colorRGBA[1].toInt(), colorRGBA[2].toInt()
                )
                val strokeColorValue = Color.argb(
                    (colorRGBA[3].toFloat() * 255).toInt(), colorRGBA[0].toInt(), colorRGBA[1].toInt(), colorRGBA[2].toInt()
                )
                val drawable = try {
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(fillColor)
                        setStroke(0, strokeColorValue)
                        cornerRadius = 8.toFloat()
                    }
                } catch (e: Exception) {
                    GradientDrawable()
                }
                binding.llText.background = drawable
            } ?: run {
                binding.llText.background = null
            }
        } else {
            binding.llText.background = null
        }

        val textGravity = Gravity.BOTTOM or gravity
        layoutParams.apply {
            this.gravity = textGravity
            // vertical_position is read as a percentage of a reference height. For example, 10
            // with a 600 px reference gives a 60 px bottom margin.
            val totalHeight =
                if (isPortrait) landscapeHeight else (getScreenWidth() * videoAspectRatio).toInt()
            bottomMargin = ((verticalPosition / 100f) * totalHeight / 1).toInt()
        }

        // A font file that fails to load falls back to the default typeface.
        val typeface = try {
            Typeface.createFromFile(
                FontUtils.getFontPath(
                    fontText, fontBold
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }
        val scale = 0.05

        val padding = (textPadding * scale).toInt()
        binding.llText.setPadding(padding, 0, padding, 0)
        captionViews.forEach { textView ->
            val textLetterSpacingDp = captionStyle.letter_spacing
            // The stroke width is set first and then forced to 0 below when enable_stroke is off.
            textView.strokeWidth = (strokeWidth.toFloat())
            textView.setPadding(
                textView.paddingLeft, resources.getDimensionPixelSize(R.dimen.dp_1),
                textView.paddingRight, resources.getDimensionPixelSize(R.dimen.dp_1)
            )
            textView.includeFontPadding = false
            textView.paint.flags = 0
            textView.paint.isAntiAlias = true
            // Divides the spacing by the current text size to turn it into em units for
            // setLetterSpacing, using the size from before setTextSize runs further down. For
            // example, 2 / 24 gives about 0.083 em.
            textView.setLetterSpacing(textLetterSpacingDp / textView.textSize * fontRate)

            if (this.captionStyle?.enable_stroke == true) {
                val hexStrokeColor = ColorConverter.rgbaToHex(strokeColor)
                Log.d(TAG, "Converted strokeColor to Hex: $hexStrokeColor")
                // rgbaToHex must return a string that Color.parseColor accepts.
                val parsedColor = Color.parseColor(hexStrokeColor)
                Log.d(TAG, "Parsed color int: $parsedColor")
                textView.strokeColor = parsedColor
            } else {
                textView.strokeWidth = (0f)
            }


            val colorRGBA = fontColor.split(",")
            val textColor = Color.argb(
                (colorRGBA[3].toFloat() * 255).toInt(), colorRGBA[0].toInt(), colorRGBA[1].toInt(), colorRGBA[2].toInt()
            )
            textView.setTextColor(textColor)
            textView.gravity = textGravity
            textView.typeface = typeface
            if (fontItalic) {
                textView.setTypeface(typeface, Typeface.ITALIC)
                // Italic adds exactly one trailing space and non-italic removes one, so switching
                // styles back and forth does not pile up spaces.
                if (textView.text.isNotEmpty() && !textView.text.endsWith(" ")) {
                    textView.text = "${textView.text} "
                }
            } else {
                if (textView.text.isNotEmpty() && textView.text.endsWith(" ")) {
                    textView.text = textView.text.toString().substring(0, textView.text.length - 1)
                }
            }
            if (fontUnderline) {
                // Setting paintFlags to this one flag replaces the flags, such as anti-aliasing,
                // that were set earlier in the loop.
                textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }
            if (isPortrait) {
                Log.d(TAG, "setTextViewStyle: ${fontSize * fontRate} fontRate:$fontRate fontSize:$fontSize")
                // The size is in pixels, not sp, scaled by fontRate.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * fontRate)
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * fontRate)
            }
        }
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        Log.d(TAG, "onWindowInsetsApplied: ${insets.bottom}")
        // The bottom spacer takes the height of the bottom system inset, so the controls stay
        // clear of the navigation bar.
        binding.vBottom.layoutParams.height = insets.bottom
    }

    /** Places the AI button at the video frame's top-right corner for [size]. */
    fun positionAiButton(size: VideoSize) = syncVideoSize(size)

    companion object {
        /** Index of the first caption cue, where subtitle lookup starts. */
        const val INITIAL_INDEX = 0

        // Static entry points that let callback classes drive this activity's methods.
        @JvmStatic
        fun syncVideoSize(activity: FilePlayerActivity) = activity.syncVideoSize(activity.mExoPlayer.videoSize)

        @JvmStatic
        fun updatePlaybackProgress(activity: FilePlayerActivity) = activity.updatePlaybackProgress()

        @JvmStatic
        fun reportAiClick(activity: FilePlayerActivity, button: String) = activity.reportAiClick(button)

        /** Runs [action] (an AI feature of the player) once the user is logged in. */
        @JvmStatic
        fun launchFeature(activity: FilePlayerActivity, action: () -> Unit, from: String, type: String) =
            activity.runIfLoggedIn(action, from, type)

        // 格式化时间为 HH:MM:SS
        fun formatTime(milliseconds: Long): String {
            // Rounds down to whole seconds and adds an hours field only when needed. For example,
            // 3725000 ms gives "1:02:05" and 65000 ms gives "01:05".
            val totalSeconds = milliseconds / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
