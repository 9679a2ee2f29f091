/*
 * Lets the user edit one shared subtitle style object (ResponseStyleDataVTran) inside a bottom
 * dialog: text, stroke and background colors, font, size, spacing, height, alignment, emphasis and
 * the subtitles on/off switch. initView runs invview, which builds the color and preset lists from
 * resource ids and copies the style's current values into the controls. initViewObservable runs
 * registerListener, which wires the remaining taps to listener objects keyed by numeric codes.
 * Edits change styleData in place and usually call styleChangeListener with the style, false and
 * the switch state. Colors are kept as "r,g,b,a" strings, and findColorIndex maps them back to
 * list positions so the three update*Selection methods can mark the matching swatch.
 */
package app.subtitle

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiStyleAdapter
import app.agent.util.ColorUtils2
import app.dialog2.FontsManageDialog
import app.events.ShowKeyboardRunnable
import app.font.FontUtils
import app.gesture.EventCallback
import app.util.LanguageUtils
import app.util.StyleMatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesBinding
import com.melvovan.reccloud.http.data.quavenia.DefStyleInfo
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import kotlin.math.max
import kotlin.math.min

/**
 * styleData is edited in place and never copied. isShowOpen holds the switch state, showSubOpen
 * decides whether the switch row is shown, and language picks the font list.
 */
class ChooseSubtitleStyleDialog(
    val activity: FragmentActivity,
    val styleData: ResponseStyleDataVTran,
    var isShowOpen: Boolean,
    val showSubOpen: Boolean,
    var language: String,
) : BaseBottomDialog<HomeDialogChooseVtSubtitlesBinding>(activity) {
    /**
     * Set to true at the start of invview; refreshFont checks it so it does not touch views or
     * fonts before the dialog has been built.
     */
    var initialized: Boolean = false

    /** Whether subtitles are shown; the dialog's on/off switch. */
    var subtitleOpen: Boolean
        get() = isShowOpen
        set(value) {
            isShowOpen = value
        }
    /**
     * A second accessor for the same isShowOpen value as subtitleOpen. Writing it does not refresh
     * any view until show() or setControlsEnabled runs.
     */
    var subtitleEnabled: Boolean
        get() = isShowOpen
        set(value) {
            isShowOpen = value
        }
    /**
     * Returns the same instance that the controls edit, so a caller reading it sees every change
     * made so far.
     */
    val subtitleStyle: ResponseStyleDataVTran get() = styleData

    /**
     * These three adapters are assigned in invview, so dismiss and the update*Selection methods
     * may only run after it.
     */
    lateinit var textColItemAdapter: MultiStyleAdapter
    lateinit var frameItemAdapter: MultiStyleAdapter
    lateinit var bgItemAdapter: MultiStyleAdapter
    /**
     * Chooses which style field commitCustomColor writes: 0 is the font color, 1 the stroke color
     * and 2 the background color; any other value writes nothing.
     */
    var colorTarget = 0
    var fontsDialog: FontsManageDialog? = null
    /**
     * Arguments are the edited style, the constant false and whether the on/off switch is
     * currently selected.
     */
    var styleChangeListener: ((ResponseStyleDataVTran, Boolean, Boolean) -> Unit)? = null

    /**
     * Holds nine color resource ids, filled in invview. The frame and background adapters wrap
     * this same list, and findColorIndex searches it for all three sections.
     */
    val defaultColorList = arrayListOf<Int?>()
    val textColors = arrayListOf<Int?>()
    /**
     * Filled in invview with 9 followed by 0 to 8, ten entries in all.
     */
    val indexList = arrayListOf<Int>()
    /**
     * The last hex code committed for each target, stored without the leading '#'.
     */
    var fontColorHex = ""
    var strokeColorHex = ""
    var bgColorHex = ""

    /**
     * The size slider is offset by minFontSize: its max is 280, and a size of 48 shows as progress
     * 28.
     */
    val minFontSize = 20
    val maxFontSize = 300


    /**
     * Both lists are replaced in invview by the StyleMatcher preset lists, so these empty lists
     * only exist until then.
     */
    var defaultColorsOne = arrayListOf<DefStyleInfo>()
    var defaultColorsTwo = arrayListOf<DefStyleInfo>()
    lateinit var styleDefItemAdapter: MultiStyleAdapter
    lateinit var styleDefItemAdapterTwo: MultiStyleAdapter

    /**
     * The tvGone overlay is shown when controls are off. Stroke and background sliders stay
     * disabled while their own tvGone is visible, meaning "none" is chosen, so this must run after
     * the update*Selection methods have set those overlays.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.tvGone.visibility = if (enabled) View.GONE else View.VISIBLE
        binding.llText.rlCustom.isEnabled = enabled
        binding.llText.seekBarCharacterSpacing.isEnabled = enabled
        binding.llText.seekBarSize.isEnabled = enabled
        binding.llText.seekBarHigh.isEnabled = enabled
        binding.llText.tvFrame.isEnabled = enabled
        binding.llText.tvBG.isEnabled = enabled

        binding.llBG.tvText.isEnabled = enabled
        binding.llBG.tvGreenFrame.isEnabled = enabled

        binding.llFrame.tvText.isEnabled = enabled
        binding.llFrame.tvBG.isEnabled = enabled
        binding.llFrame.rlNo.isEnabled = enabled
        binding.llFrame.rlCustom.isEnabled = enabled
        binding.llFrame.seekBarBg.isEnabled = enabled && binding.llFrame.tvGone.visibility == View.GONE
        binding.llFrame.seekBarSizeCoarse.isEnabled =
            enabled && binding.llFrame.tvGone.visibility == View.GONE

        binding.llBG.rlNo.isEnabled = enabled
        binding.llBG.rlCustom.isEnabled = enabled
        binding.llBG.seekBarBg.isEnabled = enabled && binding.llBG.tvGone.visibility == View.GONE
    }

    /**
     * Applies one preset. The font color always gets alpha 1.0. A preset with a stroke color turns
     * the stroke on at full opacity with a width of at least 1, and one with a background color
     * turns the background on at alpha 1.0. A preset without either turns it off. The listener is
     * then notified and the three sections are re-marked.
     */
    fun applyStyleInfo(item: DefStyleInfo) {
        Log.d(TAG, "item:{$item}")
        val font_color = ColorUtils2.toRgbaString(
            1.0F,
            activity.resources.getColor(item.fontColor)
        )
        styleData.font_color = font_color
        item.textStrokeColor?.let {
            styleData.enable_stroke = true
            // Set before stroke_color is built because the alpha is read back from this slider:
            // 100 / 100F gives 1.0.
            binding.llFrame.seekBarBg.progress = 100
            styleData.stroke_color = ColorUtils2.toRgbaString(
                binding.llFrame.seekBarBg.progress / 100F, activity.resources.getColor(it)
            )
            // A preset with a stroke never leaves the width at 0. The width is then copied to the
            // thickness slider, whose max is 5.
            if (styleData.stroke_width == 0) {
                styleData.stroke_width = 1
            }
            binding.llFrame.seekBarSizeCoarse.progress = styleData.stroke_width
            binding.llFrame.tvCoarse.text =
                binding.llFrame.seekBarSizeCoarse.progress.toString()
            binding.llFrame.tvBgText.text = binding.llFrame.seekBarBg.progress.toString()
        } ?: run {
            styleData.enable_stroke = false
        }
        item.bgColor?.let {
            styleData.enable_bg = true
            styleData.backcolor = ColorUtils2.toRgbaString(1F, activity.resources.getColor(it))
            // When the value actually changes, setting progress fires the background alpha
            // listener registered in invview, which rewrites backcolor's alpha from the slider and
            // notifies again.
            binding.llBG.seekBarBg.progress = 100
            binding.llBG.tvBg.text = binding.llBG.seekBarBg.progress.toString()
        } ?: run {
            styleData.enable_bg = false
        }
        // The listener is called before the swatch marks are refreshed below.
        styleChangeListener.let { it?.invoke(styleData, false, binding.ivOpenSub.isSelected) }

        updateTextSelection()
        updateFrameSelection()
        updateBgSelection()
    }
    /**
     * Must run once before any method that reads binding-backed adapters. Each step both builds a
     * control and loads it from styleData.
     */
    private fun invview() {
        val window = window
        // A transparent window background lets the dialog layout's own background shape show.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        initialized = true

        fontsDialog = FontsManageDialog()
        // For these four language codes, seven labels get the same dp_55 width. Reassigning
        // layoutParams makes the view lay itself out again with the new width.
        val isTw = LanguageUtils.getTranslationLanguage() == "tw"
        if (isTw || LanguageUtils.getTranslationLanguage() == "zh" || LanguageUtils.getTranslationLanguage() == "ja" || LanguageUtils.getTranslationLanguage() == "en") {
            val width = activity.resources.getDimensionPixelSize(R.dimen.dp_55)

            binding.llText.tvFontSize.layoutParams.width = width
            binding.llText.tvFontSize.layoutParams = binding.llText.tvFontSize.layoutParams

            binding.llText.tvFontHign.layoutParams.width = width
            binding.llText.tvFontHign.layoutParams = binding.llText.tvFontHign.layoutParams

            binding.llText.tvFontM.layoutParams.width = width
            binding.llText.tvFontM.layoutParams = binding.llText.tvFontM.layoutParams

            binding.llText.tvBold.layoutParams.width = width
            binding.llText.tvBold.layoutParams = binding.llText.tvBold.layoutParams

            binding.llFrame.tvFontSize.layoutParams.width = width
            binding.llFrame.tvFontSize.layoutParams = binding.llFrame.tvFontSize.layoutParams

            binding.llFrame.tvFontBG.layoutParams.width = width
            binding.llFrame.tvFontBG.layoutParams = binding.llFrame.tvFontBG.layoutParams

            binding.llBG.tvFontBG.layoutParams.width = width
            binding.llBG.tvFontBG.layoutParams = binding.llBG.tvFontBG.layoutParams
        }

        Log.d(TAG, "initCorDate")
        // Text colors get their own copy in textColors, while frame and background share
        // defaultColorList itself.
        defaultColorList.apply {
            add(R.color.white)
            add(R.color.black)
            add(R.color.red)
            add(R.color.yellow)
            add(R.color.yellow_two)
            add(R.color.green_end)
            add(R.color.blue_two)
            add(R.color.blue_three)
            add(R.color.poper)
        }
        textColors.addAll(defaultColorList)

        indexList.add(9)
        for (i in 0 until 9) {
            indexList.add(i)
        }
        // Preset rows come from StyleMatcher. Which row matches is decided later, after every
        // control is built.
        defaultColorsOne = StyleMatcher.stylePresets
        defaultColorsTwo = StyleMatcher.bgStylePresets

        /**
         * 默认色设置
         */
        Log.d(TAG, "showDefColHandle")
        binding.rvColorDefOne.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Both preset rows use adapter kind 3. Item listener codes 3 and 4 tell the two rows
        // apart.
        styleDefItemAdapter = MultiStyleAdapter(defaultColorsOne as ArrayList<Any>, 3)
        styleDefItemAdapter.setHighlightedPosition(-1) // 清除默认选中
        styleDefItemAdapter.setOnItemClickListener(SubtitleStyleItemListener(this, 3))
        binding.rvColorDefOne.adapter = styleDefItemAdapter

        binding.rvColorDefOneTwo.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        styleDefItemAdapterTwo = MultiStyleAdapter(defaultColorsTwo as ArrayList<Any>, 3)
        styleDefItemAdapterTwo.setHighlightedPosition(-1) // 清除默认选中
        styleDefItemAdapterTwo.setOnItemClickListener(SubtitleStyleItemListener(this, 4))
        binding.rvColorDefOneTwo.adapter = styleDefItemAdapterTwo


        /**
         * 字体设置 如不满足则设置为默认值
         */
        Log.d(TAG, "showFontHandle")
        // An unknown font id, or a matching font whose state is 0, falls back to the first font in
        // the list; first() throws if the list is empty.
        val dataSet =
            FontUtils.getFontList(
                language
            )
        val matchedFont = dataSet.firstOrNull { it.id == styleData.font }
        val font = if (matchedFont == null || matchedFont.state == 0) dataSet.first() else matchedFont
        binding.ivFont.setImageResource(font.fontRes)

        /**
         * 字体样式设置
         */
        Log.d(TAG, "showTextSettingHandle")
        binding.llText.rvTextBoldBG.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Color swatches use adapter kind 2. The text section's custom color button is click code
        // 2 and its swatches are item code 0.
        textColItemAdapter = MultiStyleAdapter(textColors as ArrayList<Any>, 2)
        binding.llText.rlCustom.setOnClickListener(SubtitleStyleClickListener(this, 2))
        textColItemAdapter.setOnItemClickListener(SubtitleStyleItemListener(this, 0))
        binding.llText.rvTextBoldBG.adapter = textColItemAdapter
        // Slider codes 2, 3 and 4 are size, letter spacing and vertical height. Spacing and height
        // both run from 0 to 100.
        binding.llText.seekBarSize.setOnSeekBarChangeListener(SubtitleStyleSeekBarListener(this, 2))
        binding.llText.seekBarCharacterSpacing.max = 100
        binding.llText.seekBarCharacterSpacing.setOnSeekBarChangeListener(
            SubtitleStyleSeekBarListener(this, 3)
        )
        binding.llText.seekBarHigh.max = 100
        binding.llText.seekBarHigh.setOnSeekBarChangeListener(
            SubtitleStyleSeekBarListener(this, 4)
        )
        // Click codes 10 to 15 are bold, italic, underline and left, center and right alignment.
        binding.llText.llChooseBold.setOnClickListener(
            SubtitleStyleClickListener(
                this, 10
            )
        )
        binding.llText.llChooseTilt.setOnClickListener(
            SubtitleStyleClickListener(
                this, 11
            )
        )
        binding.llText.llChooseUnderline.setOnClickListener(
            SubtitleStyleClickListener(
                this, 12
            )
        )
        binding.llText.llPositionLeft.setOnClickListener(
            SubtitleStyleClickListener(
                this, 13
            )
        )
        binding.llText.llPositionCenter.setOnClickListener(
            SubtitleStyleClickListener(
                this, 14
            )
        )
        binding.llText.llPositionRight.setOnClickListener(
            SubtitleStyleClickListener(
                this, 15
            )
        )

        /**
         * 字体框设置
         */
        Log.d(TAG, "showFrameColorHandle")
        binding.llFrame.rvTextBoldBG.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Frame swatches are item code 1, the "none" button is click code 3 and the custom button
        // is click code 4.
        frameItemAdapter = MultiStyleAdapter(defaultColorList as ArrayList<Any>, 2)
        frameItemAdapter.setOnItemClickListener(SubtitleStyleItemListener(this, 1))

        binding.llFrame.rlNo.setOnClickListener(
            SubtitleStyleClickListener(
                this, 3
            )
        )

        binding.llFrame.rlCustom.setOnClickListener(
            SubtitleStyleClickListener(
                this, 4
            )
        )
        binding.llFrame.rvTextBoldBG.adapter = frameItemAdapter
        // Stroke thickness runs from 0 to 5 (slider code 0), and stroke opacity from 0 to 100
        // (slider code 1).
        binding.llFrame.seekBarSizeCoarse.max = 5
        binding.llFrame.seekBarSizeCoarse.setOnSeekBarChangeListener(
            SubtitleStyleSeekBarListener(
                this, 0
            )
        )
        binding.llFrame.seekBarBg.max = 100
        binding.llFrame.seekBarBg.setOnSeekBarChangeListener(
            SubtitleStyleSeekBarListener(
                this, 1
            )
        )

        /**
         * 字体背景设置
         */
        Log.d(TAG, "showBgColorHandle")

        binding.llBG.rvTextBoldBG.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Background "none" is click code 5, custom is click code 6 and swatches are item code 2.
        bgItemAdapter = MultiStyleAdapter(defaultColorList as ArrayList<Any>, 2)

        binding.llBG.rlNo.setOnClickListener(SubtitleStyleClickListener(this, 5))

        binding.llBG.rlCustom.setOnClickListener(SubtitleStyleClickListener(this, 6))
        bgItemAdapter.setOnItemClickListener(SubtitleStyleItemListener(this, 2))
        binding.llBG.rvTextBoldBG.adapter = bgItemAdapter
        binding.llBG.seekBarBg.max = 100
        // Shared by the closure below. It starts true and becomes false on the first touch, and
        // nothing shown sets it back. Until the first drag, code-driven progress changes keep the
        // swatch selection; after it, every change clears it.
        var isUserChanging = true
        val alphaSeekBarChangeListener = object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only reached on a user change after a drag has begun, where it clears the
                // selected background swatch.
                if (fromUser && !isUserChanging) {
                    isUserChanging = false
                    bgItemAdapter.setSelectedPosition(-1)
                }
                binding.llBG.tvBg.text = progress.toString()

                // Whichever of the text and frame tabs is already selected stays selected, and the
                // matching underline marker is shown.
                when (binding.llBG.tvText.isSelected) {
                    true -> {
                        binding.llBG.tvGreenFrame.isSelected = false
                        binding.llBG.tvText.isSelected = true
                        binding.llBG.root.findViewById<View>(R.id.selected_text).visibility = View.VISIBLE
                        binding.llBG.root.findViewById<View>(R.id.selected_bg).visibility = View.INVISIBLE
                    }

                    false -> {
                        binding.llBG.tvText.isSelected = false
                        binding.llBG.tvGreenFrame.isSelected = true
                        binding.llBG.root.findViewById<View>(R.id.selected_text).visibility = View.GONE
                        binding.llBG.root.findViewById<View>(R.id.selected_bg).visibility = View.VISIBLE
                    }
                }

                // The background slider sets only the alpha and keeps the stored color channels.
                // At progress 50, "255,0,0,1.0" becomes "255,0,0,0.5".
                val rgb = (styleData.backcolor ?: "0,0,0,0").split(",")
                // A missing backcolor reads as "0,0,0,0". Each part must be an integer after
                // trimming, or toInt throws.
                val red = rgb[0].trim().toInt()
                val green = rgb[1].trim().toInt()
                val blue = rgb[2].trim().toInt()

                // Progress 37 gives alpha 0.37.
                val alpha = progress / 100.0f
                // The color is formatted to "#RRGGBB" and parsed back, so the channels stored below
                // are the ones Color reads from that string.
                val hexColor = String.format("#%02X%02X%02X", red, green, blue)


                // parseColor turns "#FF0000" into an int whose channels are read back as 255, 0
                // and 0.
                val argbColor = Color.parseColor(hexColor)
                val hPartOfARGB =
                    "${Color.red(argbColor)},${Color.green(argbColor)},${Color.blue(argbColor)},$alpha"
                styleData.backcolor = hPartOfARGB
                // Every slider step notifies the listener, whether the change came from the user
                // or from code.
                styleChangeListener?.invoke(styleData, false, binding.ivOpenSub.isSelected)

                if (!isUserChanging) {
                    bgItemAdapter.setSelectedPosition(-1)
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isUserChanging = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        }
        binding.llBG.seekBarBg.setOnSeekBarChangeListener(alphaSeekBarChangeListener)

        /**
         * 初始化默认色
         */
        Log.d(TAG, "initColDefDate")
        // The first preset row wins. The second row is only searched when the first has no match,
        // and at most one row ends up highlighted.
        val matchingIndex =
            StyleMatcher.indexOfMatchingStyle(activity, styleData, defaultColorsOne)
        if (matchingIndex >= 0) {
            binding.rvColorDefOne.scrollToPosition(matchingIndex)
            styleDefItemAdapter.setHighlightedPosition(matchingIndex)
            styleDefItemAdapterTwo.setHighlightedPosition(-1)
        } else {
            val matchingIndex2 =
                StyleMatcher.indexOfMatchingStyle(activity, styleData, defaultColorsTwo)
            if (matchingIndex2 >= 0) {
                binding.rvColorDefOneTwo.scrollToPosition(matchingIndex2)
                styleDefItemAdapterTwo.setHighlightedPosition(matchingIndex2)
                styleDefItemAdapter.setHighlightedPosition(-1)
            } else {
                styleDefItemAdapter.setHighlightedPosition(-1)
                styleDefItemAdapterTwo.setHighlightedPosition(-1)
            }
        }

        /**
         * 初始化字体
         */
        Log.d(TAG, "initTextColDate")
        // Loads the text section from styleData. The slider values below are clamped by each
        // SeekBar to its 0 to 100 range.
        updateTextSelection()
        binding.llText.seekBarHigh.progress = styleData.vertical_position
        binding.llText.tvTextHign.text = styleData.vertical_position.toString()
        // letter_spacing is cut down to an integer, so 2.7 shows as 2.
        binding.llText.seekBarCharacterSpacing.progress = styleData.letter_spacing.toInt()
        binding.llText.tvTextCharacterSpacing.text = styleData.letter_spacing.toInt().toString()

        // Alignment values 1 to 9 fold into three columns, which setAlignment then stores as 1, 2
        // or 3. For example, 5 becomes 2 (center). Values outside 1 to 9 leave the buttons
        // unselected and the alignment unchanged.
        when (styleData.alignment) {
            1, 4, 7 -> setAlignment(true, false, false, 1, true)  // 左对齐
            2, 5, 8 -> setAlignment(false, true, false, 2, true) // 中心对齐
            3, 6, 9 -> setAlignment(false, false, true, 3, true)  // 右对齐
        }
        // toggleStyle flips the current selection, so these calls expect the views to start
        // unselected. Passing true keeps the listener quiet.
        if (styleData.font_bold) toggleStyle("isBold", true)
        if (styleData.font_italic) toggleStyle("isItalic", true)
        if (styleData.font_underline) toggleStyle("isUnderline", true)

        // The size is clamped into styleData itself: 10 becomes 20 (progress 0), and 500 becomes
        // 300 (progress 280).
        styleData.font_size = max(styleData.font_size, minFontSize)
        styleData.font_size = min(styleData.font_size, maxFontSize)
        binding.llText.seekBarSize.max = maxFontSize - minFontSize
        binding.llText.seekBarSize.progress = styleData.font_size - minFontSize
        binding.llText.tvTextSize.text = styleData.font_size.toString()
        /**
         * 初始化字体框
         */
        Log.d(TAG, "initFrameDate")
        updateFrameSelection()
        // Reads the fourth part as opacity: "0,0,0,0.5" gives progress 50. A string with fewer
        // than four parts throws.
        val transparency =
            (styleData.stroke_color ?: "0,0,0,0").split(",")[3].toFloat()
        binding.llFrame.seekBarBg.progress = (transparency * 100).toInt()
        binding.llFrame.tvBgText.text = binding.llFrame.seekBarBg.progress.toString()
        binding.llFrame.seekBarSizeCoarse.progress = styleData.stroke_width
        binding.llFrame.tvCoarse.text = binding.llFrame.seekBarSizeCoarse.progress.toString()

        /**
         * 初始化背景
         */
        Log.d(TAG, "initBGDate")
        updateBgSelection()
        val transparency2 =
            (styleData.backcolor ?: "0,0,0,0").split(",")[3].toFloat()
        binding.llBG.seekBarBg.progress = (transparency2 * 100).toInt()
        binding.llBG.tvBg.text = binding.llBG.seekBarBg.progress.toString()

        // The style's enable_subtitle value replaces whatever isShowOpen the constructor received;
        // only 1 counts as on.
        isShowOpen = styleData.enable_subtitle == 1
        Log.d(TAG, "isShowOpen:$isShowOpen")
        binding.llSubOpen.visibility = if (showSubOpen) View.VISIBLE else View.GONE
        binding.ivOpenSub.isSelected = isShowOpen

        setControlsEnabled(isShowOpen)
    }
    /**
     * Wires tab switches (codes 0 and 16 to 20), the on/off row (21), font picking (22), confirm
     * (8), the hex field (9) and the two close buttons (1 and 7).
     */
    private fun registerListener() {
        binding.llText.tvFrame.setOnClickListener(SubtitleStyleClickListener(this, 0))
        binding.llText.tvBG.setOnClickListener(SubtitleStyleClickListener(this, 16))
        binding.llBG.tvText.setOnClickListener(SubtitleStyleClickListener(this, 17))
        binding.llBG.tvGreenFrame.setOnClickListener(SubtitleStyleClickListener(this, 18))
        binding.llFrame.tvText.setOnClickListener(SubtitleStyleClickListener(this, 19))
        binding.llFrame.tvBG.setOnClickListener(SubtitleStyleClickListener(this, 20))
        binding.llSubOpen.setOnClickListener(SubtitleStyleClickListener(this, 21))

        binding.llFont.setOnClickListener(SubtitleStyleClickListener(this, 22))

        // The font selector is only attached if invview has already created fontsDialog.
        fontsDialog?.fontSelector = fontSelector@{
            try {
                // Anything that is not a RecFont returns null without changing the style.
                val newFont = it as? RecFont ?: return@fontSelector null
                val dataSet = FontUtils.getFontList(
                    language
                )
                // The preview image falls back to the first font when the id is unknown, but
                // styleData.font still takes the chosen id. Any exception is logged and leaves the
                // earlier changes in place.
                val font = dataSet.find { it.id == newFont.id }
                    ?: dataSet.first()
                // As the dialog's compiled font selector (EventCallback kind 5) does: the style
                // takes the font id and the listener hears the changed style.
                styleData.font = newFont.id
                binding.ivFont.setImageResource(font.fontRes)
                styleChangeListener?.invoke(styleData, false, binding.ivOpenSub.isSelected)
            } catch (e: Exception) {
                Log.i(TAG, "${e.printStackTrace()}")
            }
        }

        binding.confirmIv.setOnClickListener(SubtitleStyleClickListener(this, 8))
        // Color picker changes go to ColorPickerListener with this dialog.
        binding.colorPickerView.setOnColorChangedListener(ColorPickerListener(this))

        binding.colorValueLayout.setOnClickListener(SubtitleStyleClickListener(this, 9))
        binding.close.setOnClickListener(SubtitleStyleClickListener(this, 1))
        binding.llClose.setOnClickListener(SubtitleStyleClickListener(this, 7))

    }

    /**
     * 寻找指定颜色在颜色列表中的索引。
     * @param colorString 要查找的颜色，格式为 "r,g,b,a"。
     * @param colorList 颜色资源列表。
     * @return 返回指定颜色的索引，如果没找到则返回-1，颜色为空则返回-2。
     */
    fun findColorIndex(colorString: String?, colorList: ArrayList<Int?>): Int {
        // A null or empty color returns -2, which the update*Selection methods treat as "none".
        if (colorString.isNullOrEmpty()) return -2

        // Only red, green and blue are compared, with alpha forced to 255, so "255,255,255,0.3"
        // matches a white resource. Fewer than three parts, or a non-integer part, throws.
        val rgb = colorString.split(",")
        val targetColor = Color.argb(
            255, rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt()
        )

        // Returns the first matching position. A null resource id in the list throws.
        colorList.forEachIndexed { index, colorResId ->
            if (activity.resources.getColor(colorResId!!) == targetColor) return index
        }
        return -1
    }

    /**
     * Reads six hex digits from colorValue. Font and stroke colors always get alpha 1.0, while
     * background keeps the slider's alpha: "FF8000" with the slider at 40 gives "255,128,0,0.4".
     * parseColor throws on text that is not a valid color.
     */
    fun commitCustomColor() {
        when (colorTarget) {
            0 -> {
                fontColorHex = binding.colorValue.text.toString()
                val color = Color.parseColor("#$fontColorHex")

                // 分别获取RGBA值
                val font_color = Color.red(color).toString() + "," + Color.green(color) + "," + Color
                    .blue(color) + "," + "1.0"
                styleData.font_color = font_color
                styleChangeListener?.invoke(styleData, false, binding.ivOpenSub.isSelected)
            }

            1 -> {
                strokeColorHex = binding.colorValue.text.toString()
                val color = Color.parseColor("#$strokeColorHex")
                val font_color = Color.red(color).toString() + "," + Color.green(color) + "," + Color
                    .blue(color) + "," + "1.0"
                styleData.stroke_color = font_color
                styleChangeListener?.invoke(styleData, false, binding.ivOpenSub.isSelected)
            }

            2 -> {
                bgColorHex = binding.colorValue.text.toString()
                val transparency = binding.llBG.seekBarBg.progress / 100.0f

                val color = Color.parseColor("#$bgColorHex")

                val hPartOfARGB =
                    "${Color.red(color)},${Color.green(color)},${Color.blue(color)},$transparency"
                styleData.backcolor = hPartOfARGB
                styleChangeListener?.invoke(styleData, false, binding.ivOpenSub.isSelected)

            }
        }
    }

    /**
     * Flips one emphasis button and copies its new state into styleData. An unknown name changes
     * nothing. The listener is called only when isFromUser is false, so startup calls stay silent.
     */
    fun toggleStyle(styleName: String, isFromUser: Boolean = false) {
        when (styleName) {
            "isBold" -> {
                binding.llText.tvChooseBold.isSelected = !binding.llText.tvChooseBold.isSelected
                styleData.font_bold = binding.llText.tvChooseBold.isSelected
            }

            "isItalic" -> {
                binding.llText.tvChooseTilt.isSelected = !binding.llText.tvChooseTilt.isSelected
                styleData.font_italic = binding.llText.tvChooseTilt.isSelected
            }

            "isUnderline" -> {
                binding.llText.tvChooseUnderline.isSelected =
                    !binding.llText.tvChooseUnderline.isSelected
                styleData.font_underline = binding.llText.tvChooseUnderline.isSelected
            }
        }
        if (!isFromUser) {
            styleChangeListener?.invoke(styleData, false, binding.ivOpenSub.isSelected)
        }
    }


    /**
     * x, y and z set the left, center and right buttons, and position is stored as-is into
     * alignment. Passing isFromUser true skips the listener, as invview does.
     */
    fun setAlignment(
        x: Boolean,
        y: Boolean,
        z: Boolean,
        position: Int,
        isFromUser: Boolean = false
    ) {
        binding.llText.tvPositionLeft.isSelected = x
        binding.llText.tvPositionCenter.isSelected = y
        binding.llText.tvPositionRight.isSelected = z
        styleData.apply {
            alignment = position
        }
        if (!isFromUser) {
            styleChangeListener?.invoke(styleData, false, binding.ivOpenSub.isSelected)
        }

    }


    /**
     * Has three outcomes. -2 (background off or empty color) highlights "none", shows the overlay
     * and locks the slider. A match selects that swatch with both cards grey. -1 (a color outside
     * the list) highlights the custom card.
     */
    fun updateBgSelection() {
        // Resets the overlay and slider first, so only the -2 branch leaves them hidden and
        // locked.
        binding.llBG.tvGone.visibility = View.GONE
        binding.llBG.seekBarBg.isEnabled = true
        val index = if (styleData.enable_bg) {
            findColorIndex(styleData.backcolor, defaultColorList)
        } else {
            -2
        }
        if (index >= 0) {
            // 找到颜色索引，根据索引进行相应的操作
            //滚动到指定位置
            binding.llBG.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
            binding.llBG.cvMyNo.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
            binding.llBG.rvTextBoldBG.scrollToPosition(index)
            bgItemAdapter.setSelectedPosition(index)
        } else if (index == -2) {
            bgItemAdapter.setSelectedPosition(-1)
            binding.llBG.tvGone.visibility = View.VISIBLE
            binding.llBG.seekBarBg.isEnabled = false

            binding.llBG.cvMyNo.setGradientColors(
                ContextCompat.getColor(context, R.color.green_star_spla),  // 起始颜色
                ContextCompat.getColor(context, R.color.green_end_spla)
            )
            binding.llBG.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
        } else {
            bgItemAdapter.setSelectedPosition(-1)
            binding.llBG.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.green_star_spla),  // 起始颜色
                ContextCompat.getColor(context, R.color.green_end_spla)
            )
            binding.llBG.cvMyNo.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
        }
    }

    /**
     * Works like updateBgSelection, but also enables or disables the thickness slider. A color
     * outside the list highlights the custom card with both sliders enabled.
     */
    fun updateFrameSelection() {
        // 获取 styleData.stroke_color 在颜色列表中的索引
        val index = if (styleData.enable_stroke) {
            findColorIndex(styleData.stroke_color, defaultColorList)
        } else {
            -2
        }
        if (index >= 0) {
            // 找到颜色索引，根据索引进行相应的操作
            binding.llFrame.seekBarSizeCoarse.isEnabled = true
            binding.llFrame.seekBarBg.isEnabled = true
            binding.llFrame.tvGone.visibility = View.GONE
            binding.llFrame.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
            binding.llFrame.cvMyNo.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
            binding.llFrame.rvTextBoldBG.scrollToPosition(index)
            frameItemAdapter.setSelectedPosition(index)
        } else if (index == -2) {
            frameItemAdapter.setSelectedPosition(-1)
            binding.llFrame.seekBarBg.isEnabled = false
            binding.llFrame.tvGone.visibility = View.VISIBLE
            binding.llFrame.seekBarSizeCoarse.isEnabled = false

            binding.llFrame.cvMyNo.setGradientColors(
                ContextCompat.getColor(context, R.color.green_star_spla),  // 起始颜色
                ContextCompat.getColor(context, R.color.green_end_spla)
            )
            binding.llFrame.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
        } else {
            frameItemAdapter.setSelectedPosition(-1)
            binding.llFrame.seekBarBg.isEnabled = true
            binding.llFrame.seekBarSizeCoarse.isEnabled = true
            binding.llFrame.tvGone.visibility = View.GONE
            binding.llFrame.cvMyNo.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
            binding.llFrame.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.green_star_spla),  // 起始颜色
                ContextCompat.getColor(context, R.color.green_end_spla)
            )

        }
    }

    /**
     * The text section has no "none" state: an empty font color selects the first swatch. A color
     * outside the list clears the selection and highlights the custom card.
     */
    fun updateTextSelection() {
        // 获取 styleData.font_color 在颜色列表中的索引
        val index = findColorIndex(styleData.font_color, defaultColorList)
        if (index >= 0) {
            // 找到颜色索引，根据索引进行相应的操作
            binding.llText.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
            binding.llText.rvTextBoldBG.scrollToPosition(index)
            textColItemAdapter.setSelectedPosition(index)
        } else if (index == -2) {
            // 颜色为空，默认选中第一个
            binding.llText.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.speech_grey),
                ContextCompat.getColor(context, R.color.speech_grey)
            )
            binding.llText.rvTextBoldBG.scrollToPosition(0)
            textColItemAdapter.setSelectedPosition(0)
        } else {
            textColItemAdapter.setSelectedPosition(-1)
            binding.llText.cvMy.setGradientColors(
                ContextCompat.getColor(context, R.color.green_star_spla),  // 起始颜色
                ContextCompat.getColor(context, R.color.green_end_spla)
            )
        }
    }


    /**
     * language is stored even before initialization, so a later invview builds its font list from
     * the new language.
     */
    fun refreshFont(langName: String) {
        language = langName
        if (!initialized) {
            return
        }

        // Uses the same fallback as invview: an unknown font or one with state 0 shows the first
        // font's image.
        val dataSet =
            FontUtils.getFontList(
                langName
            )
        val matchedFont = dataSet.firstOrNull { it.id == styleData.font }
        val font = if (matchedFont == null || matchedFont.state == 0) dataSet.first() else matchedFont
        binding.ivFont.setImageResource(font.fontRes)
    }

    /**
     * Closes the color panel and restores the main panel, so the next show starts on the main
     * view. It also scrolls both lists to their selected swatch.
     */
    override fun dismiss() {
        binding.clColor.visibility = View.GONE
        binding.llShow.visibility = View.VISIBLE
        binding.llText.rvTextBoldBG.scrollToPosition(textColItemAdapter.getSelectedPosition())
        binding.llBG.rvTextBoldBG.scrollToPosition(bgItemAdapter.getSelectedPosition())
        super.dismiss()
    }

    /**
     * Reapplies the switch state because isShowOpen may have changed through subtitleOpen or
     * subtitleEnabled while the dialog was hidden.
     */
    override fun show() {
        super.show()
        binding.llSubOpen.visibility = if (showSubOpen) View.VISIBLE else View.GONE
        binding.ivOpenSub.isSelected = isShowOpen
        setControlsEnabled(isShowOpen)
    }


    /**
     * The base dialog's build hook; all view setup happens in invview.
     */
    override fun initView() {
        invview()
    }

    /**
     * The base dialog's listener hook; the remaining taps and the font selector are wired in
     * registerListener.
     */
    override fun initViewObservable() {
        registerListener()
    }

    override fun initBinding(): HomeDialogChooseVtSubtitlesBinding {
        return HomeDialogChooseVtSubtitlesBinding.inflate(layoutInflater)
    }

    /**
     * ShowKeyboardRunnable with code 7 is posted before the length check, so it is queued even
     * when the call then throws. Non-hex characters make toInt throw. "ff8000" parses to 0xFF8000
     * and is shown as "FF8000", then committed to the field chosen by colorTarget.
     */
    fun setHexColor(colorHex: String) {
        binding.root.post(ShowKeyboardRunnable(7, this, colorHex))
        if (colorHex.length != 6) {
            throw IllegalArgumentException("Color string must be 6 characters long, including all uppercase letters.")
        }
        val intColor = ("00" + colorHex).toInt(16)
        // 使用String.format将整数转换为字符串，确保为大写
        binding.colorValue.text = String.format("%06X", intColor and 0xFFFFFF)
        commitCustomColor()
    }
}
