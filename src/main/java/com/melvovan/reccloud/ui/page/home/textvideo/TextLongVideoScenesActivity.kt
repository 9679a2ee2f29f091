/*
 * Drives the scene-editing screen for a generated text-to-video task. initData gets a task id from
 * the intent and either requests the task through scenesViewModel or binds scenes already held in
 * deleteResult. initView wires the pager, the scene list and the buttons to helper listeners that
 * carry numeric codes, and initViewObservable requests equity and registers the LiveData
 * observers. bindScenes fills the shared sceneItems list, sets the timing, aspect ratio, subtitle
 * style and font, then shows either the first image or a caption view. Captions are built by
 * resetCaptionView, styled by renderCaptionsStyle and filled by updateCaptionText, in that order.
 */
package com.melvovan.reccloud.ui.page.home.textvideo

import app.textvideo.adapters.ImageAdapter
import app.textvideo.adapters.SceneAdapter
import app.analytics.Analytics
import app.api.VideoGenerationApi
import app.agent.util.ColorUtils2
import app.dispatch3.DispatchRunnable
import font.FontViewModel
import app.font.FontUtils
import app.dialog2.SpeakerChooseDialog
import app.subtitle.ChooseSubtitleStyleDialog
import app.export.ImageTarget
import app.textvideo.AiTextVideoViewModel
import app.textvideo.FunctionObserver
import app.textvideo.ImageLayoutRunnable
import app.textvideo.ListenerAdapter
import app.textvideo.SceneActionHandler2
import app.textvideo.TextLongVideoScenesCallback as SceneObserverCallback
import app.textvideo.ScenePageChangeCallback
import app.textvideo.ScenesActivityClickListener
import app.textvideo.TextVideoViewModel
import app.log.UrlBuilder
import app.util.LanguageUtils
import app.util.ToastUtils
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.http.data.textvideo.RequestUpdateVideoGeneration
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran

class TextLongVideoScenesActivity :
    BaseActivity<ActivityTextLongVideoScenesBinding>() {
    /**
     * Loaded task data, set by bindScenes and read by submitUpdate, reportClickDetails and
     * updatePrice; while null, those calls fall back to defaults or do nothing.
     */
    var scenes: ResponseVideoGenerationScenes? = null
    var equity: ResponseVideoGenerationEquity? = null
    // Prohibited words of the last merge attempt.
    var items: List<String>? = null
    /**
     * Both adapters are assigned in initView, so bindScenes and selectScene must not run before
     * it.
     */
    lateinit var imageAdapter: ImageAdapter
    lateinit var sceneAdapter: SceneAdapter

    var currentTimeMs: Long = 0
    var totalTimeMs: Long = 0
    var isPaused = false
    var isPlaying = false

    /** The scene page last selected (pager or scene list). */
    var selectedIndex = 0
    /**
     * Guards the page-expose event so initData sends it at most once per activity instance.
     */
    var exposeReported = false

    val scenesViewModel: AiTextVideoViewModel by viewModels()
    val subtitleViewModel: FontViewModel by viewModels()

    val eventHub: TextVideoViewModel by viewModels()
    /**
     * An empty id means no server task; reportClick and reportClickDetails then send nothing, and
     * submitUpdate stops with a toast.
     */
    var taskId = ""

    /**
     * This same list instance is handed to SceneAdapter, so bindScenes refills it in place rather
     * than replacing it.
     */
    val sceneItems: ArrayList<VideoSceneItem> = ArrayList()

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Multiplies both the subtitle font size and the letter spacing; a font_size of 50 renders at
     * 37.5 px.
     */
    var fontScale = 0.75f
    var captionScale = 0f
    /**
     * Both start at 0, and while they stay 0 the bottom margin and side padding computed in
     * renderCaptionsStyle are 0.
     */
    var containerHeight = 0
    var containerWidth = 0
    val captionViews = mutableListOf<StrokeTextViewOut>()
    var subtitleStyle: ResponseStyleDataVTran? = null
    var isDefaultSubtitle = false

    var subtileDialog: ChooseSubtitleStyleDialog? = null
    var playDialog: SpeakerChooseDialog? = null
    /**
     * Set by deleteScene for the scenesResult and scenesState observers; -1 means no pending
     * deletion.
     */
    var sceneIndex = -1
    var indexScene = -1

    //字幕配置
    val defaultSubtitleStyle = ResponseStyleDataVTran(
        1, 1, 9, 12, "255,255,255,1", false,
        "255,255,255,1", 1, false, "0,0,0,0", 50, false, false, false,
        1.0f, 1, 2
    )

    /**
     * Removed from mainHandler in onDestroy so it cannot run after the activity is destroyed.
     */
    val progressRunnable = DispatchRunnable(this, 10)

    override fun initBinding(): ActivityTextLongVideoScenesBinding {
        return ActivityTextLongVideoScenesBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes "", which selects the no-task path below.
        this.taskId = intent.getStringExtra("task_id") ?: ""
        // Without a task id, the scenes are taken from whatever deleteResult already holds; this
        // may be null.
        if (taskId.isEmpty()) scenes =
            scenesViewModel.deleteResult.value as ResponseVideoGenerationScenes?
        // 埋点：页面展示（上报一次）
        if (!exposeReported && !this.taskId.isEmpty()) {
            exposeReported = true
            val params1 = UrlBuilder.buildParams("showPage", "1")
            params1["task_id"] = this.taskId
            Analytics.logEvent("Expose_EditScenes", params1)
        }
        if (taskId.isNotEmpty()) {
            // Only starts the request; the reply is not read here but arrives through the
            // deleteResult and deleteState observers.
            scenesViewModel.deleteTask(taskId)
        } else if (scenes != null) {
            bindScenes(scenes!!)
        } else {
            ToastUtils.showOnMainThread(this, "task ID is empty", false)
            // With neither a task id nor cached scenes, there is nothing to edit, so the screen
            // closes after the toast.
            finish()
        }
    }


    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener(ScenesActivityClickListener(this, 6))
        binding.tvSave.setOnClickListener(ScenesActivityClickListener(this, 7))

        //场景图片列表
        imageAdapter = ImageAdapter(emptyList())
        binding.vpImg.setAdapter(imageAdapter)

        // Pager actions and scene-list actions share one handler class; the second argument (0 to
        // 5) tells them apart.
        imageAdapter.listener = SceneActionHandler2(this, 0)
        // Page swipes are reported back through ScenePageChangeCallback.
        binding.vpImg.registerOnPageChangeCallback(ScenePageChangeCallback(this))

        //场景列表
        sceneAdapter = SceneAdapter(sceneItems)
        binding.reScene.setLayoutManager(LinearLayoutManager(this))
        binding.reScene.setAdapter(sceneAdapter)
        // Removing the animator stops the default change animation each time the selected row is
        // redrawn.
        binding.reScene.setItemAnimator(null)

        sceneAdapter.onSelectListener = SceneActionHandler2(this, 1)
        sceneAdapter.onEditListener = SceneActionHandler2(this, 2)
        sceneAdapter.onReplaceListener = SceneActionHandler2(this, 3)
        sceneAdapter.onCopyListener = SceneActionHandler2(this, 4)
        sceneAdapter.onDeleteListener = SceneActionHandler2(this, 5)

        binding.ivPausePlay.setOnClickListener(ScenesActivityClickListener(this, 8))
        binding.llMerge.setOnClickListener(ScenesActivityClickListener(this, 5))
        binding.ivSubtitle.setOnClickListener(ScenesActivityClickListener(this, 0))
        binding.ivSpeaker.setOnClickListener(ScenesActivityClickListener(this, 1))
        binding.llAiTips.setOnClickListener(ScenesActivityClickListener(this, 2))
        binding.tvTitle.setOnClickListener(ScenesActivityClickListener(this, 3))
        binding.ivEdit.setOnClickListener(ScenesActivityClickListener(this, 4))


        // 默认隐藏Free相关UI
        binding.llFree.visibility = View.GONE



    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 获取 equity
        eventHub.requestEquity()

        val equityState = eventHub.equityState
        val equityObserver = SceneObserverCallback(this, 0)
        // Each LiveData is wrapped in FunctionObserver with a SceneObserverCallback whose code
        // (0–4, 7, 8) picks the reaction.
        equityState.observe(this, FunctionObserver(1, equityObserver))

        val deleteResult = scenesViewModel.deleteResult
        val deleteResultObserver = SceneObserverCallback(this, 1)
        deleteResult.observe(this, FunctionObserver(1, deleteResultObserver))

        val deleteState = scenesViewModel.deleteState
        val deleteStateObserver = SceneObserverCallback(this, 2)
        deleteState.observe(this, FunctionObserver(1, deleteStateObserver))

        val exportResult = scenesViewModel.exportResult
        val exportResultObserver = SceneObserverCallback(this, 3)
        exportResult.observe(this, FunctionObserver(1, exportResultObserver))

        val exportState = scenesViewModel.exportState
        val exportStateObserver = SceneObserverCallback(this, 4)
        exportState.observe(this, FunctionObserver(1, exportStateObserver))

        scenesViewModel.scenesResult.observe(this, FunctionObserver(1, SceneObserverCallback(this, 7)))
        scenesViewModel.scenesState.observe(this, FunctionObserver(1, SceneObserverCallback(this, 8)))
    }

    fun bindScenes(scenes: ResponseVideoGenerationScenes) {
        this.scenes = scenes
        // Voices are loaded for the task language, or "en" when none is set.
        VideoGenerationApi.loadVoices(
            scenes.language ?: "en",
            "", ListenerAdapter(this, 0),
            this
        )
        binding.tvTitle.setText(this.scenes?.subject)

        sceneItems.clear()
        sceneItems.addAll(scenes.list ?: emptyList())
        sceneAdapter.setList(sceneItems)
        // Each scene counts as 5 seconds, so 7 scenes give 35000 ms, shown as "00:35".
        totalTimeMs = sceneItems.size * 5 * 1000L
        updateTimeLabels()
        // On a non-empty list, the first scene is selected in both the list and the pager.
        if (!sceneItems.isEmpty()) {
            sceneAdapter.setSelectedPosition(0)
            binding.vpImg.setCurrentItem(0, false)
        }

        //处理不同宽高比显示
        val loadFontTypeFace = when (scenes.aspect_ratio) {
            1 -> Pair(16f, 9f)  // 16:9
            2 -> Pair(1f, 1f)   // 1:1
            3 -> Pair(9f, 16f)  // 9:16
            4 -> Pair(4f, 3f)   // 4:3
            5 -> Pair(21f, 9f)  // 21:9
            6 -> Pair(3f, 4f)   // 3:4
            else -> Pair(16f, 9f)
        }
        // Height over width, e.g. 9:16 gives 16/9 ≈ 1.78.
        val sceneRatio = loadFontTypeFace.second / loadFontTypeFace.first
        // Posted so that it runs after flImg has been laid out.
        binding.flImg.post(
            ImageLayoutRunnable(
                this,
                sceneRatio,
                1
            )
        )

        //处理文本列表显示
        this.scenes?.let { scenes ->
            val style = scenes.subtitle_style ?: defaultSubtitleStyle
            subtitleStyle = style
            // 检查是否是自定义字幕
            val fontId = if (style != null) {
                style.font
            } else {
                when {
                    scenes.language.equals("tw", ignoreCase = true) ||
                            scenes.language.equals("zh", ignoreCase = true) -> 11
                    else -> 22
                }
            }
            // The font id is written into both the current and the default style, so the default
            // object itself changes.
            subtitleStyle?.font = fontId
            defaultSubtitleStyle.font = fontId
            subtitleViewModel.loadFont(fontId, scenes.language)
            // Records whether the fallback style was used.
            isDefaultSubtitle = scenes.subtitle_style == null

            //处理图片显示
            if (sceneItems.isNotEmpty()) {
                val imageUrl = sceneItems[0].image_url
                if (imageUrl.isNotEmpty()) {
                    //处理图片显示
                    Glide.with(this)
                        .asBitmap()
                        .load(imageUrl)
                        .into(ImageTarget(this, 2))
                } else {
                    //处理文本显示
                    resetCaptionView()
                }
            } else {
                //处理文本显示
                resetCaptionView()
            }
        }

    }

    fun deleteScene(index: Int, item: VideoSceneItem) {
        // Reported before the scenes request is started.
        reportClick("Delete")
        // The index is kept for the scenesResult/scenesState observers registered in
        // initViewObservable, which run after getScenes returns.
        this.sceneIndex = index
        scenesViewModel.getScenes(item.task_id)
    }

    fun renderCaptionsStyle() {
        // Nothing is styled until a subtitle style exists.
        val style = subtitleStyle ?: return
        Log.d(this.TAG, "renderCaptionsStyle: $style")

        val alignment = style.alignment
        // Codes 1, 4 and 7 align left, 3, 6 and 9 align right, and any other code centers.
        val gravity = when {
            alignment == 1 -> Gravity.LEFT
            alignment == 9 || alignment == 3 -> Gravity.RIGHT
            alignment == 4 -> Gravity.LEFT
            alignment == 6 -> Gravity.RIGHT
            alignment == 7 -> Gravity.LEFT
            else -> Gravity.CENTER
        }

        val fontColor = style.font_color ?: "0,0,0,1"
        val backcolor = style.backcolor
        val fontSize = style.font_size
        val fontBold = style.font_bold
        val fontItalic = style.font_italic
        val fontUnderline = style.font_underline
        val verticalPosition = style.vertical_position
        val strokeWidth = style.stroke_width
        val strokeColor = style.stroke_color ?: "0,0,0,0.4"
        val font = style.font

        //设置字幕位置
        val layoutParams =
            binding.llText.getLayoutParams() as FrameLayout.LayoutParams
        // A background is drawn only when enable_bg is set and backcolor is present; otherwise any
        // earlier background is cleared.
        if (style.enable_bg) {
            if (backcolor != null) {
                val colors = backcolor.split(",")
                val radius = 8f
                // Parsed as "R,G,B,A" with A from 0 to 1, so "0,0,0,0.5" gives alpha 127.
                val bgColor = Color.argb(
                    (colors[3].toFloat() * 255).toInt(),
                    colors[0].toInt(),
                    colors[1].toInt(),
                    colors[2].toInt()
                )
                val strokeColort = Color.argb(
                    (colors[3].toFloat() * 255).toInt(),
                    colors[0].toInt(),
                    colors[1].toInt(),
                    colors[2].toInt()
                )
                // If building the drawable throws, an empty GradientDrawable is used instead.
                val backgroundDrawable = try {
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(bgColor)
                        setStroke(0, strokeColort)
                        cornerRadius = radius
                    }
                } catch (e: Exception) {
                    GradientDrawable()
                }
                binding.llText.background = backgroundDrawable
            } else {
                binding.llText.setBackground(null)
            }
        } else {
            binding.llText.setBackground(null)
        }
        // Horizontal alignment is always combined with bottom anchoring.
        layoutParams.gravity = gravity or Gravity.BOTTOM
        // vertical_position is taken as a percent of containerHeight: 50 with a height of 1000
        // gives a 500 px margin.
        layoutParams.bottomMargin =
            ((containerHeight * (verticalPosition.toFloat() / 100)) / 1).toInt()

        // 加载对应的字体
        Log.d(
            this.TAG,
            "loadFontFormId:  fontType=$font,fontBold=$fontBold"
        )
        // Any failure to resolve or load the font file falls back to Typeface.DEFAULT.
        val baseTypeface = try {
            val fontFile = FontUtils.getFontPath(font, fontBold)
            Log.d(this.TAG, "loadFontFormId: fontFile=$fontFile")
            Typeface.createFromFile(fontFile)
        } catch (e: Exception) {
            e.printStackTrace()
            Typeface.DEFAULT
        }

        // 5% of the container width on each side, so 1080 px gives 54 px.
        val paddingEnd = (containerWidth * 0.05).toInt()
        binding.llText.setPadding(paddingEnd, 0, paddingEnd, 0)


        captionViews.forEach { tv ->
            //设置字间距
            val localLetterSpacing = style.letter_spacing
            tv.strokeWidth = strokeWidth.toFloat()
            tv.setPadding(
                tv.paddingLeft,
                resources.getDimensionPixelSize(R.dimen.dp_1),
                tv.paddingRight,
                resources.getDimensionPixelSize(R.dimen.dp_1)
            )
            //去除字体上下内边距
            tv.setIncludeFontPadding(false)

            //关闭亚像素渲染
            tv.getPaint().flags = 0
            tv.getPaint().isAntiAlias = true

            //设置字间距 px与sp的映射
            val letterSpacing = localLetterSpacing / tv.getTextSize() * fontScale
            tv.setLetterSpacing(letterSpacing)

            //开启描边
            if (subtitleStyle?.enable_stroke == true) {
                //将 strokeColor 转换为十六进制颜色
                val hexColor = ColorUtils2.rgbaToHex(strokeColor)
                Log.d(this.TAG, "Converted strokeColor to Hex: $hexColor")

                // 解析颜色
                val parsedColor = Color.parseColor(hexColor)
                Log.d(this.TAG, "Parsed color int: $parsedColor")
                tv.strokeColor = parsedColor
            } else {
                // A zero stroke width turns off the outline that was set above.
                tv.strokeWidth = 0f
            }

            //设置字体颜色
            val colors = fontColor.split(",")

            // Font color uses the same "R,G,B,A" parsing, with A scaled from 0–1 to 0–255.
            tv.setTextColor(
                Color.argb(
                    (colors[3].toFloat() * 255).toInt(),
                    colors[0].toInt(),
                    colors[1].toInt(),
                    colors[2].toInt()
                )
            )
            tv.setGravity(gravity or Gravity.BOTTOM)

            // 应用字体
            tv.setTypeface(baseTypeface)

            // 应用斜体
            if (fontItalic) {
                tv.setTypeface(baseTypeface, Typeface.ITALIC)
                if (tv.getText().length > 0 && !tv.getText()
                        .endsWith(" ")
                ) {
                    tv.setText(tv.getText().toString() + " ")
                }
            } else {
                //取消斜体
                if (tv.getText().length > 0 && tv.getText()
                        .endsWith(" ")
                ) {
                    val text = tv.getText().toString()
                    tv.setText(text.substring(0, text.length - 1))
                }
            }

            // 应用下划线
            if (fontUnderline) {
                tv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
            }
            // 设置文字大小
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, fontSize * fontScale)

            // postInvalidate requests a redraw on the UI thread once every property is set.
            tv.postInvalidate()
        }
    }

    fun reportClickDetails(button: String) {
        // Nothing is reported without a task id.
        if (this.taskId.isEmpty()) return
        val params1 = UrlBuilder.buildParams("clickButton", button)
        params1["task_id"] = this.taskId
        val style = subtitleStyle
        val strVoice = scenes?.voice ?: ""
        params1["voice"] = strVoice
        // A missing volume is reported as 100.
        params1["voice_volume"] = (scenes?.volume ?: 100).toString()
        params1["scene_count"] = sceneItems.size.toString()
        // Subtitle details are added only when enable_subtitle is 1.
        val targetStr = if (style != null && style.enable_subtitle == 1) "1" else "0"
        params1["subtitle"] = targetStr
        if (targetStr == "1" && subtitleStyle != null) {
            val subtitle = subtitleStyle
            params1["subtitle_font"] =
                "${subtitle!!.font}_${subtitle.font_size}_${subtitle.font_color ?: "255,255,255,1"}"
            if (subtitle.enable_stroke) {
                params1["subtitle_stroke"] =
                    "${subtitle.stroke_color ?: "255,255,255,1"}_${subtitle.stroke_width}"
            }
            // Position codes 1, 2 and 3 are reported as 0, 1 and 2; any other value is reported as
            // 0.
            params1["subtitle_position"] = when (subtitle.vertical_position) {
                1 -> 0
                2 -> 1
                3 -> 2
                else -> 0
            }.toString()
        }
        Analytics.logEvent("Expose_EditScenes", params1)
    }

    fun submitUpdate() {
        // Both a task id and a subtitle style are required; otherwise a toast is shown and nothing
        // is sent.
        if (this.taskId.length == 0) {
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
            scenes?.voice,
            scenes?.subject,
            scenes?.volume
        )
        val vm = scenesViewModel
        // The outcome is delivered into the view model's coverResult and sceneState rather than
        // returned.
        VideoGenerationApi.updateGeneration(this.taskId, req, vm.coverResult, vm.sceneState)
    }

    fun resetCaptionView() {
        // The caption area is shown only when the style has enable_subtitle equal to 1.
        binding.llText.visibility = if (subtitleStyle != null && subtitleStyle!!.enable_subtitle == 1) View.VISIBLE else View.GONE
        // The layout and captionViews are cleared together so that styling never touches a
        // detached view.
        binding.llText.removeAllViews()
        captionViews.clear()

        val tv = StrokeTextViewOut(this)
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.WHITE)
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 40f)
        tv.visibility = View.VISIBLE
        tv.setIncludeFontPadding(false)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        binding.llText.addView(tv, layoutParams)
        // The new view must be in captionViews before renderCaptionsStyle runs, because that
        // method styles only the views in the list.
        captionViews.add(tv)
        binding.llText.postInvalidate()
        renderCaptionsStyle()
        updateCaptionText()
    }

    override fun onWindowInsetsApplied(insets: Insets) {
        // Side and bottom insets become padding; the top is left at 0.
        binding.root.setPadding(
            insets.left,
            0,
            insets.right,
            insets.bottom
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(progressRunnable)
    }

    fun reportFailure(status: Int, taskId: String?, message: String?) {
        // Unlike the click reports, this event is sent even when taskId is null or empty.
        val params = LinkedHashMap<String?, String?>()
        params["isSuccess"] = "0"
        params["task_id"] = taskId
        params["country"] = LanguageUtils.getTranslationLanguage()
        params["message"] = message
        params["status"] = status.toString()
        Analytics.logEvent("Expose_EditScenes", params)
    }

    fun reportClick(button: String) {
        if (this.taskId.isEmpty()) return
        val params1 = UrlBuilder.buildParams("clickButton", button)
        params1["task_id"] = this.taskId
        Analytics.logEvent("Expose_EditScenes", params1)
    }

    fun selectScene(index: Int) {
        // Out-of-range indexes, including any index on an empty list, are ignored.
        if (index < 0 || index >= sceneItems.size) return
        // The pager is moved only when it is not already on that page.
        if (binding.vpImg.getCurrentItem() != index) {
            binding.vpImg.setCurrentItem(index, false)
        }
        sceneAdapter.setSelectedPosition(index)
        (binding.reScene.getLayoutManager() as? LinearLayoutManager)?.scrollToPositionWithOffset(
            index,
            0
        )
        updateCaptionText()
    }

    fun updateCaptionText() {
        if (sceneItems.isEmpty()) return
        // Reads the pager's current page rather than selectedIndex, so the caption follows
        // whatever the pager shows.
        val text = sceneItems[binding.vpImg.getCurrentItem()].subject
        captionViews.forEach { it.setText(text) }
    }

    fun updatePrice(eq: ResponseVideoGenerationEquity) {
        scenes?.let { scenes ->
            val resolution: Int = scenes.resolution
            val sceneCount: Int = sceneItems.size
            // The per-scene price depends on the resolution code, and unknown codes are charged at
            // the 480p rate.
            val price: Int = when (resolution) {
                1 -> eq.price.resolution_480p
                2 -> eq.price.resolution_720p
                3 -> eq.price.resolution_1080p
                else -> eq.price.resolution_480p
            }
            // 6 scenes at a price of 10 give 60.
            val total = sceneCount * price
            binding.tvNumber.setText(total.toString())
            //根据返回结果，设置Free相关UI
            val shouldShowFree =
                resolution == 1 && (eq.export.limit - eq.export.used > 0)
            binding.llFree.visibility = if (shouldShowFree) View.VISIBLE else View.GONE
            if (shouldShowFree) {
                binding.tvRecommend.setText(
                    getString(
                        R.string.key_account_code_free_num,
                        (eq.export.limit - eq.export.used)
                    )
                )
            }
        }
    }

    fun updateTimeLabels() {
        binding.tvCurrentTime.setText(formatTime(currentTimeMs))
        binding.tvTotalTime.setText(formatTime(totalTimeMs))
    }

    fun formatTime(ms: Long): String {
        // Integer division drops milliseconds: 125000 ms gives "02:05". Minutes are not capped at
        // 59, so 3725000 ms gives "62:05".
        val totalSeconds = ms / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
