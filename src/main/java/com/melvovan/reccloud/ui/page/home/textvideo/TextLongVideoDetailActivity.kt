/*
 * Drives the scene-editing screen for a long text-to-video task. It loads a task's scenes, lists
 * them in a RecyclerView, previews the selected scene in an ExoPlayer or as a still image,
 * overlays a styled caption, and sends the edited style, voice and subject back through
 * VideoGenerationApi. Scenes come either from viewModel.deleteTask after initData or from scenes
 * already held in deleteResult; bindScenes then passes them to the adapter, the time labels, the
 * preview size and the caption style. Timing treats every scene as five seconds, so currentIndex,
 * currentPositionMs and progressRunnable all share that 5000 ms per-scene offset. Helper listeners
 * and callbacks are handed this activity together with an integer code.
 */
package com.melvovan.reccloud.ui.page.home.textvideo

import app.textvideo.adapters.SceneAdapter
import font.FontViewModel
import app.analytics.Analytics
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.VideoGenerationApi
import app.agent.util.ColorUtils2
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityTextLongVideoDetailBinding
import com.melvovan.reccloud.http.data.textvideo.RequestUpdateVideoGeneration
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import app.dialog2.SpeakerChooseDialog
import app.font.FontUtils
import app.log.UrlBuilder
import app.subtitle.ChooseSubtitleStyleDialog
import app.textvideo.AiTextVideoViewModel
import app.textvideo.FunctionObserver
import app.textvideo.SceneActionHandler
import app.textvideo.TextLongVideoDetailCallback
import app.textvideo.TextLongVideoDetailClickListener
import app.textvideo.TextVideoViewModel
import app.util.LanguageUtils
import app.util.ToastUtils

class TextLongVideoDetailActivity : BaseActivity<ActivityTextLongVideoDetailBinding>() {

    val viewModel: AiTextVideoViewModel by viewModels()
    private val styleViewModel: FontViewModel by viewModels()
    /**
     * Created on first access through ViewModelProvider rather than a delegate; initViewObservable
     * is where it is first used.
     */
    private val tipsViewModel: Lazy<TextVideoViewModel> = lazy {
        ViewModelProvider(this)[TextVideoViewModel::class.java]
    }

    var taskId: String = ""
    var generationScenes: ResponseVideoGenerationScenes? = null
    val sceneList = ArrayList<VideoSceneItem>()
    var equity: ResponseVideoGenerationEquity? = null

    var items: List<*>? = null
    lateinit var sceneAdapter: SceneAdapter
    var player: ExoPlayer? = null
    /**
     * Position on the whole-task timeline: the selected scene's offset of index times 5000 ms,
     * plus the player's position inside that scene's clip.
     */
    var currentPositionMs: Long = 0

    /**
     * Set in bindScenes to the scene count times 5000 ms; for example, 7 scenes give 35000 ms,
     * shown as 00:35.
     */
    var totalDurationMs: Long = 0
    val handler = Handler(Looper.getMainLooper())
    var isPlaying = false
    /**
     * Scale applied to both the caption's pixel font size and its letter spacing; for example, a
     * font_size of 40 is drawn at 30 px.
     */
    private var textScale: Float = 0.75f
    private var videoRatio = 0f
    /**
     * Taken from the caption's parent view each time renderCaptionsStyle runs, so the values are
     * only valid after layout.
     */
    private var containerHeight: Int = 0
    private var containerWidth: Int = 0
    var subtitleStyle: ResponseStyleDataVTran? = null
    /**
     * True when the task's scenes carried no subtitle style and defaultStyle is being shown in its
     * place.
     */
    private var hasNoSubtitleStyle = false
    var listener: ChooseSubtitleStyleDialog? = null
    var loadingDialog: SpeakerChooseDialog? = null
    private var isLoading = false
    /**
     * Index of the scene passed to the last deleteScene call; -1 means no deletion has been
     * requested.
     */
    var deletePosition = -1
    /**
     * Stays at 50 until updatePrice runs with both an equity response and loaded scenes.
     */
    var price = 50

    // 当前选中的场景索引（用于显示）
    var displaySceneIndex = 0

    override fun initBinding(): ActivityTextLongVideoDetailBinding {
        return ActivityTextLongVideoDetailBinding.inflate(layoutInflater)
    }

    /**
     * With a task_id extra, the scenes are requested through viewModel.deleteTask. Without one,
     * scenes already stored in deleteResult are bound directly. If neither exists, a toast is
     * shown and the screen closes.
     */
    override fun initData() {
        super.initData()
        taskId = intent.getStringExtra("task_id") ?: ""
        if (taskId.isEmpty()) {
            generationScenes = viewModel.deleteResult.value as? ResponseVideoGenerationScenes
        }
        if (taskId.isNotEmpty()) {
            viewModel.deleteTask(taskId)
        } else if (generationScenes != null) {
            bindScenes(generationScenes!!)
        } else {
            ToastUtils.showOnMainThread(this, "任务ID为空", false)
            finish()
        }
    }

    private var pageExposed = false

    /**
     * Spreads one scenes response over the screen. It calls sceneAdapter, which is lateinit, so
     * initView must have run first. It replaces sceneList rather than appending to it, so calling
     * it again after an edit leaves no stale rows.
     */
    fun bindScenes(scenes: ResponseVideoGenerationScenes) {
        generationScenes = scenes
        val lang = scenes.language ?: "en"
        VideoGenerationApi.instance.loadVoices(lang, "", { voiceList ->
            items = voiceList
        }, this)
        // Reads subtitleStyle before it is overwritten further down. On a repeat call the font
        // therefore comes from the previous style, and on the first call from the language default
        // (11 for tw or zh, 22 otherwise).
        val currentStyle = subtitleStyle
        val font = if (currentStyle != null) {
            currentStyle.font
        } else {
            if (scenes.language.equals("tw", true) || scenes.language.equals("zh", true)) 11 else 22
        }
        // defaultStyle is shared and changed in place, so the fallback style always carries the
        // most recently chosen font.
        defaultStyle.font = font
        styleViewModel.loadFont(font, scenes.language)
        binding.tvTitle.text = generationScenes?.subject
        sceneList.clear()
        sceneList.addAll(scenes.list.orEmpty())
        sceneAdapter.setList(sceneList)
        // Every scene counts as a fixed 5 seconds, whatever the real length of its clip.
        totalDurationMs = sceneList.size * 5L * 1000L
        updateTimeLabels()
        if (sceneList.isNotEmpty()) {
            sceneAdapter.setSelectedPosition(0)
            selectScene(0, true)
        }

        val ratio = when (scenes.aspect_ratio) {
            1 -> Pair(16f, 9f)
            2 -> Pair(1f, 1f)
            3 -> Pair(9f, 16f)
            4 -> Pair(4f, 3f)
            5 -> Pair(21f, 9f)
            6 -> Pair(3f, 4f)
            else -> Pair(16f, 9f)
        }
        // Height-to-width factor. For example, aspect_ratio 3 (9:16) gives 16/9, so a 720 px wide
        // frame is set to 1280 px tall. Unknown codes fall back to 16:9.
        val ratioVal = ratio.second / ratio.first
        // Posted so that the width is read after layout; before the first layout pass it would
        // still be 0.
        binding.flImg.post{
            val width = binding.flImg.width
            val height = (width * ratioVal).toInt()
            val lp = binding.flImg.layoutParams
            lp.height = height
            binding.flImg.layoutParams = lp
        }

        // After this line subtitleStyle is never null, which is what submitUpdate and
        // renderCaptionsStyle depend on.
        subtitleStyle = scenes.subtitle_style ?: defaultStyle
        hasNoSubtitleStyle = scenes.subtitle_style == null
        binding.llText.visibility = if (subtitleStyle?.enable_subtitle == 1) View.VISIBLE else View.GONE
        // pageExposed makes the exposure event fire at most once per activity instance, and only
        // for tasks opened by id.
        if (!pageExposed && taskId.isNotEmpty()) {
            pageExposed = true
            val params = UrlBuilder.buildParams("showPage", "1")
            params["task_id"] = taskId
            Analytics.logEvent("Expose_EditScenes", params)
        }
    }

    /**
     * Stops the player and removes the progress ticker, but keeps currentPositionMs and the
     * selected scene.
     */
    fun pausePlayback() {
        isPlaying = false
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        player?.playWhenReady = false
        handler.removeCallbacks(progressRunnable)
    }

    /**
     * Only records the position and starts a request through viewModel.getScenes; the list itself
     * is not changed here.
     */
    fun deleteScene(pos: Int, item: VideoSceneItem) {
        reportButtonClick("Delete")
        deletePosition = pos
        viewModel.getScenes(item.task_id)
    }

    /**
     * Shows the subject of the displayed scene in every caption view. It does nothing on an empty
     * list, where indexing would fail.
     */
    fun updateSubtitleText() {
        if (sceneList.isEmpty()) return
        val subject = sceneList[displaySceneIndex].subject
        for (textView in strokeTextViews) {
            textView.text = subject
        }
    }

    var currentIndex = -1
    /**
     * Out-of-range indexes are ignored. The timeline is moved to the start of the scene: for
     * example, index 3 gives 15000 ms, shown as 00:15. Negative states show the error panel, where
     * -16 selects the sensitive-text message. A scene with a video swaps the media item and
     * resumes only if playback was already on. A scene without a video shows its image and pauses
     * the player.
     */
    fun selectScene(index: Int, scroll: Boolean) {
        if (index < 0 || index >= sceneList.size) return
        val item = sceneList[index]
        currentIndex = index
        displaySceneIndex = index
        sceneAdapter.setSelectedPosition(index)
        if (scroll) {
            (binding.reScene.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        }
        binding.segmentIndicator.currentPosition = index
        currentPositionMs = index * 5L * 1000L
        updateTimeLabels()
        if (player != null && sceneList[index].video_url.isNotEmpty()) {
            player!!.seekTo(0)
        }
        updateSubtitleText()
        if (item.state < 0) {
            binding.styledPlayerView.visibility = View.GONE
            binding.ivSceneImage.visibility = View.GONE
            binding.ivVideoCover.visibility = View.GONE
            binding.llError.visibility = View.VISIBLE
            binding.tvFailMsg.text = if (item.state == -16) getString(R.string.key_text_sensitive) else getString(R.string.home_tv_history_fail)
            player?.playWhenReady = false
        } else {
            binding.llError.visibility = View.GONE
            if (item.video_url.isNotEmpty()) {
                binding.styledPlayerView.visibility = View.VISIBLE
                binding.ivSceneImage.visibility = View.GONE
                // The cover image stays over the player until the listener in initView sees the
                // first rendered frame and hides it.
                binding.ivVideoCover.visibility = View.VISIBLE
                Glide.with(this).load(item.image_url).into(binding.ivVideoCover)
                player?.let {
                    val mediaItem = MediaItem.fromUri(Uri.parse(item.video_url))
                    it.setMediaItem(mediaItem)
                    it.prepare()
                    if (isPlaying) it.playWhenReady = true
                }
            } else {
                binding.styledPlayerView.visibility = View.GONE
                binding.ivSceneImage.visibility = View.VISIBLE
                binding.ivVideoCover.visibility = View.GONE
                Glide.with(this).load(item.image_url).into(binding.ivSceneImage)
                player?.playWhenReady = false
            }
        }
    }

    /**
     * Chooses the equity price for the task's resolution: 1 is 480p, 2 is 720p, 3 is 1080p, and
     * any other value is 480p. Nothing happens while scenes are not yet loaded.
     */
    fun updatePrice(equity: ResponseVideoGenerationEquity) {
        val scenes = generationScenes ?: return
        price = when (scenes.resolution) {
            1 -> equity.price.resolution_480p
            2 -> equity.price.resolution_720p
            3 -> equity.price.resolution_1080p
            else -> equity.price.resolution_480p
        }
    }

    /**
     * Whole seconds as mm:ss with truncation, and minutes are not wrapped into hours; for example,
     * 125999 ms gives 02:05.
     */
    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000
        val m = seconds / 60
        val s = seconds % 60
        return String.format("%02d:%02d", m, s)
    }

    fun updateTimeLabels() {
        binding.tvCurrentTime.text = formatTime(currentPositionMs)
        binding.tvTotalTime.text = formatTime(totalDurationMs)
    }

    /**
     * Creates the player and the caption view, and wires the adapter. The adapter's delete, edit,
     * replace and copy actions share SceneActionHandler and differ only by their code.
     */
    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvSave.setOnClickListener { submitUpdate() }
        player = ExoPlayer.Builder(this).build()
        // With repeat off, a clip reaches its end, and that end state is what the listener below
        // looks for.
        player?.repeatMode = Player.REPEAT_MODE_OFF
        binding.styledPlayerView.player = player
        player?.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (events.containsAny(Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_POSITION_DISCONTINUITY)) {
                    // The clip counts as finished only when its duration is known, the position
                    // has reached it and playback has stopped. The screen then goes back to scene
                    // 0 with the player paused.
                    if (player.duration != C.TIME_UNSET && player.currentPosition >= player.duration && player.isPlaying.not()) {
                        isPlaying = false
                        handler.removeCallbacks(progressRunnable)
                        resetPlayback()
                    }
                }
                if (events.contains(Player.EVENT_VIDEO_SIZE_CHANGED)) {
                    updatePlayerSize()
                } else if (events.containsAny(Player.EVENT_RENDERED_FIRST_FRAME)) {
                    binding.ivVideoCover.visibility = View.GONE
                }
            }
        })
        // The caption view that updateSubtitleText fills and renderCaptionsStyle styles.
        strokeTextViews.add(StrokeTextViewOut(this).also { binding.llText.addView(it) })
        sceneAdapter = SceneAdapter(sceneList)
        sceneAdapter.onSelectListener = {pos, item ->
            reportDetailedButtonClick("Lens")
            selectScene(pos, false)
        }
        sceneAdapter.onDeleteListener = SceneActionHandler(this, 4)
        sceneAdapter.onEditListener = SceneActionHandler(this, 1)
        sceneAdapter.onReplaceListener = SceneActionHandler(this, 2)
        sceneAdapter.onCopyListener = SceneActionHandler(this, 3)

        // sceneAdapter must already exist here because the RecyclerView is given it right away.
        binding.reScene.layoutManager = LinearLayoutManager(this)
        binding.reScene.adapter = sceneAdapter
        setupClickListener()
    }

    private fun setupClickListener() {
        // Toggles between play and pause. In both cases the ticker is first removed and then
        // posted again, so that only one copy is ever scheduled; when paused, it runs once and
        // does not repost itself.
        binding.ivPausePlay.setOnClickListener {
            if (isPlaying) {
                isPlaying = false
                binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
                player?.playWhenReady = false
                reportDetailedButtonClick("Pause")
            } else {
                isPlaying = true
                binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                player?.playWhenReady = true
                reportDetailedButtonClick("Play")
            }
            handler.removeCallbacks(progressRunnable)
            handler.post(progressRunnable)
        }
        // Each remaining control shares TextLongVideoDetailClickListener and is told apart only by
        // the integer code.
        binding.llMerge.setOnClickListener(TextLongVideoDetailClickListener(this, 0))

        binding.ivSubtitle.setOnClickListener(TextLongVideoDetailClickListener(this, 1))
        binding.ivSpeaker.setOnClickListener(TextLongVideoDetailClickListener(this, 2))
        binding.tvTitle.setOnClickListener(TextLongVideoDetailClickListener(this, 3))
        binding.llAiTips.setOnClickListener(TextLongVideoDetailClickListener(this, 4))
        binding.ivEdit.setOnClickListener(TextLongVideoDetailClickListener(this, 5))
        binding.llRetry.setOnClickListener(TextLongVideoDetailClickListener(this, 6))
    }

    /**
     * Updates the time labels every 500 ms while isPlaying is set. For example, currentIndex 2 and
     * a player position of 1300 ms give 11300 ms, shown as 00:11.
     */
    val progressRunnable = object : Runnable {
        override fun run() {
            currentPositionMs = 5 * 1000L * currentIndex + (player?.currentPosition ?: 0)
            updateTimeLabels()
            if (isPlaying) {
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * Requests equity first, then observes it. Each view-model stream is handed to a
     * FunctionObserver whose callback carries its own code.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        tipsViewModel.value.requestEquity()
        tipsViewModel.value.equityState.observe(this) { scenes ->
            equity = scenes
            scenes?.let { updatePrice(it) }
        }
        viewModel.deleteResult.observe(this, FunctionObserver(0, TextLongVideoDetailCallback(this, 8)))
        viewModel.deleteState.observe(this, FunctionObserver(0, TextLongVideoDetailCallback(this, 9)))
        viewModel.exportResult.observe(this, FunctionObserver(0, TextLongVideoDetailCallback(this, 10)))
        viewModel.exportState.observe(this, FunctionObserver(0, TextLongVideoDetailCallback(this, 11)))
        viewModel.scenesResult.observe(this, FunctionObserver(0, TextLongVideoDetailCallback(this, 2)))
        viewModel.scenesState.observe(this, FunctionObserver(0, TextLongVideoDetailCallback(this, 3)))
    }

    /**
     * Stops the ticker before releasing the player. Setting player to null turns the later
     * player?. calls into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressRunnable)
        player?.release()
        player = null
    }

    /**
     * Leaving the screen pauses playback; it does not resume on its own when the screen comes
     * back.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            pausePlayback()
        }
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // Top padding is left at 0 while the side and bottom insets are applied.
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    /**
     * Returns to the first scene with playback off. currentIndex is set to -1 first, so
     * selectScene(0, true) runs again and reloads scene 0's media.
     */
    private fun resetPlayback() {
        binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_play)
        isPlaying = false
        player?.playWhenReady = false
        handler.removeCallbacks(progressRunnable)
        currentPositionMs = 0
        currentIndex = -1
        displaySceneIndex = 0
        updateTimeLabels()
        if (sceneList.isNotEmpty()) {
            player?.seekTo(0)
            selectScene(0, true)
        }
    }

    /**
     * Logs only for tasks opened by id; the event carries just the button name and the task.
     */
    fun reportButtonClick(button: String) {
        if (taskId.isEmpty()) return
        val params = UrlBuilder.buildParams("clickButton", button)
        params["task_id"] = taskId
        Analytics.logEvent("Expose_EditScenes", params)
    }

    /**
     * Like reportButtonClick, but also logs voice, volume (100 if unset), scene count and, when
     * subtitles are on, font, stroke and position. The font value joins font, size and color with
     * underscores. Position 1, 2 and 3 becomes 0, 1 and 2, and any other value becomes 0.
     */
    fun reportDetailedButtonClick(button: String) {
        if (taskId.isEmpty()) return
        val params = UrlBuilder.buildParams("clickButton", button)
        params["task_id"] = taskId
        val voice = generationScenes?.voice.orEmpty()
        params["voice"] = voice
        params["voice_volume"] = (generationScenes?.volume ?: 100).toString()
        params["scene_count"] = sceneList.size.toString()
        val hasSubtitle = subtitleStyle?.enable_subtitle == 1
        val subtitleFlag = if (hasSubtitle) "1" else "0"
        params["subtitle"] = subtitleFlag
        if (hasSubtitle && subtitleStyle != null) {
            val style = subtitleStyle!!
            val font = style.font
            val fontSize = style.font_size
            val fontColor = style.font_color ?: "255,255,255,1"
            params["subtitle_font"] = "${font}_${fontSize}_${fontColor}"
            if (style.enable_stroke) {
                val strokeColor = style.stroke_color ?: "255,255,255,1"
                val strokeWidth = style.stroke_width
                params["subtitle_stroke"] = "${strokeColor}_${strokeWidth}"
            }
            val position = style.vertical_position
            val positionIndex = when (position) {
                1 -> 0
                2 -> 1
                3 -> 2
                else -> 0
            }
            params["subtitle_position"] = positionIndex.toString()
        }
        Analytics.logEvent("Expose_EditScenes", params)
    }

    /**
     * Unlike the click reports, this logs even when taskId is null, and it records the translation
     * language as the country.
     */
    fun reportEditFailure(status: Int, taskId: String?, message: String?) {
        val params = LinkedHashMap<String, String?>()
        params["isSuccess"] = "0"
        params["task_id"] = taskId
        params["country"] = LanguageUtils.getTranslationLanguage()
        params["message"] = message
        params["status"] = status.toString()
        Analytics.logEvent("Expose_EditScenes", params)
    }

    private val strokeTextViews = ArrayList<StrokeTextViewOut>()

    /**
     * Applies subtitleStyle to the caption container and its text views. Colors are "r,g,b,a"
     * strings with alpha from 0 to 1; for example, "0,0,0,0.4" becomes ARGB(102,0,0,0). The
     * gravity codes 1, 4 and 7 map to left, 3, 6 and 9 to right, and anything else to center,
     * always anchored to the bottom.
     */
    fun renderCaptionsStyle() {
        val style = subtitleStyle ?: return
        Log.d(TAG, "renderCaptionsStyle: $style")
        val alignment = style.alignment
        val gravity = when (alignment) {
            1 -> Gravity.LEFT
            9, 3 -> Gravity.RIGHT
            4 -> Gravity.LEFT
            6 -> Gravity.RIGHT
            7 -> Gravity.LEFT
            else -> Gravity.CENTER
        }
        val colorStr = style.font_color ?: "0,0,0,1"
        val bgColorStr = style.backcolor
        val fontSize = style.font_size
        val bold = style.font_bold
        val italic = style.font_italic
        val underline = style.font_underline
        val verticalPosition = style.vertical_position
        val strokeWidth = style.stroke_width
        val strokeColorStr = style.stroke_color ?: "0,0,0,0.4"
        val font = style.font
        val frameLayoutParams = binding.llText.layoutParams as FrameLayout.LayoutParams

        // The rounded background is drawn only when enable_bg is on and backcolor is present;
        // otherwise any earlier background is cleared.
        if (style.enable_bg) {
            var gradientDrawable: GradientDrawable
            if (bgColorStr != null) {
                val rgba = bgColorStr.split(",")
                val fillAlpha = rgba[3].toFloat() * 255
                val color = Color.argb((fillAlpha).toInt(), rgba[0].toInt(), rgba[1].toInt(), rgba[2].toInt())
                val alpha = rgba[3].toFloat() * 255
                val strokeColor = Color.argb((alpha).toInt(), rgba[0].toInt(), rgba[1].toInt(), rgba[2].toInt())
                try {
                    gradientDrawable = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(color)
                        setStroke(0, strokeColor)
                        cornerRadius = 8f
                    }
                } catch (_: Exception) {
                    gradientDrawable = GradientDrawable()
                }
                binding.llText.background = gradientDrawable
            } else {
                binding.llText.background = null
            }
        } else {
            binding.llText.background = null
        }
        frameLayoutParams.gravity = gravity or Gravity.BOTTOM
        containerHeight = (binding.llText.parent as View).height
        containerWidth = (binding.llText.parent as View).width
        // vertical_position is treated as a percentage of the parent's height; for example, 10
        // with an 800 px parent gives an 80 px bottom margin.
        frameLayoutParams.bottomMargin = (verticalPosition.toFloat() / 100 * containerHeight / 1).toInt()

        // If loading the font file fails, the default typeface is used instead.
        val tf = try {
            Typeface.createFromFile(FontUtils.getFontPath(font, bold))
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }
        // Horizontal padding is 5% of the parent's width; for example, 54 px on a 1080 px wide
        // parent.
        val padding = (containerWidth * 0.05).toInt()
        binding.llText.setPadding(padding, 0, padding, 0)
        for (textView in strokeTextViews) {
            val letterSpacing = style.letter_spacing
            textView.strokeWidth = strokeWidth.toFloat()
            textView.setPadding(textView.paddingLeft, resources.getDimensionPixelSize(R.dimen.dp_1), textView.paddingRight, resources.getDimensionPixelSize(R.dimen.dp_1))
            textView.includeFontPadding = false
            textView.paint.flags = 0
            textView.paint.isAntiAlias = true
            // Dividing by the view's current text size turns the spacing value into the em units
            // that TextView.letterSpacing uses.
            textView.letterSpacing = letterSpacing / textView.textSize * textScale
            // With stroke off, the width is set to 0 instead of changing the color, so no outline
            // is drawn.
            if (subtitleStyle?.enable_stroke == true) {
                val normalizedColor = ColorUtils2.rgbaToHex(strokeColorStr)
                Log.d(TAG, "Converted strokeColor to Hex: $normalizedColor")
                val colorInt = Color.parseColor(normalizedColor)
                Log.d(TAG, "Parsed color int: $colorInt")
                textView.strokeColor = colorInt
            } else {
                textView.strokeWidth = 0f
            }
            val textRgba = colorStr.split(",")
            val textAlpha = textRgba[3].toFloat() * 255
            textView.setTextColor(Color.argb(textAlpha.toInt(), textRgba[0].toInt(), textRgba[1].toInt(), textRgba[2].toInt()))
            textView.gravity = Gravity.CENTER
            textView.typeface = tf
            // While italic, a single trailing space is added, and it is removed again when not
            // italic; repeated calls therefore never stack spaces.
            if (italic) {
                textView.setTypeface(tf, Typeface.ITALIC)
                if (textView.text.isNotEmpty() && !textView.text.toString().endsWith(" ")) {
                    textView.text = "${textView.text} "
                }
            } else if (textView.text.isNotEmpty() && textView.text.toString().endsWith(" ")) {
                textView.text = textView.text.toString().substring(0, textView.text.length - 1)
            }
            if (underline) {
                textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * textScale)
        }
    }

    /**
     * Runs only once the video reports a non-zero size. The caption restyle is delayed by 200 ms
     * and reads the parent's size at that point.
     */
    private fun updatePlayerSize() {
        if (player != null) {
            val videoSize = player!!.videoSize
            if (videoSize.height > 0 && videoSize.width > 0) {
                binding.styledPlayerView.postDelayed({
                    videoRatio = videoSize.width.toFloat() / videoSize.height
                    renderCaptionsStyle()
                }, 200)
            }
        }
    }

    /**
     * Fallback style for tasks whose scenes carry none; bindScenes writes its font before it is
     * shown.
     */
    private val defaultStyle = ResponseStyleDataVTran(
        1, 1, 9, 12, "255,255,255,1",
        false, "255,255,255,1", 1, false,
        "0,0,0,0", 50, false, false, false, 1f, 1, 2
    )

    /**
     * Needs a task id and a subtitle style, and shows a toast if either is missing. It sends the
     * style together with the scenes' voice, subject and volume, and passes the view model's
     * coverResult and sceneState along with the call.
     */
    fun submitUpdate() {
        if (taskId.isEmpty()) {
            ToastUtils.showOnMainThread(this, "任务ID为空", false)
            return
        }
        val style = subtitleStyle
        if (style == null) {
            ToastUtils.showOnMainThread(this, "字幕样式为空", false)
            return
        }
        val req = RequestUpdateVideoGeneration(
            style,
            generationScenes?.voice,
            generationScenes?.subject,
            generationScenes?.volume
        )
        val vm = viewModel
        VideoGenerationApi.instance.updateGeneration(
            taskId, req, vm.coverResult, vm.sceneState
        )
    }

    companion object {

        @JvmField
        val DEFAULT_POSITION: Int = 0

        /** Static forms used by the player listener (DetailPlayerListener). */
        @JvmStatic
        fun updatePlayerSize(activity: TextLongVideoDetailActivity) = activity.updatePlayerSize()

        /**
         * Gives outside classes access to the private resetPlayback.
         */
        @JvmStatic
        fun resetPlayback(activity: TextLongVideoDetailActivity) = activity.resetPlayback()
    }
}
