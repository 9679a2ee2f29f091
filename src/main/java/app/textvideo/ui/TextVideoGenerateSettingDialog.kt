package app.textvideo.ui

import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogTextVideoGenerateSettingBinding

/**
 * Bottom sheet for choosing resolution, aspect ratio, duration and sound. initView clamps the
 * duration bounds and normalizes settings for the current mode, then shows or hides rows.
 * initViewObservable wires each control to replace settings with an updated copy, restyle the
 * options and notify onSettingChanged. The public fields must be set before the view is built,
 * because initView reads them once.
 */
class TextVideoGenerateSettingDialog : BaseBottomFragmentDialog<DialogTextVideoGenerateSettingBinding>() {

    /**
     * Replaced with a new copy on every change rather than mutated in place.
     */
    @JvmField
    var settings: TextVideoGenerateSetting = TextVideoGenerateSetting()
    /**
     * When true, the duration and sound rows are hidden, three extra ratios are shown and the
     * first resolution label defaults to 480P.
     */
    var isReplica: Boolean = false
    /**
     * When set, resolutions not in the list are hidden, and its first distinct id becomes the
     * fallback resolution. Null shows all resolutions.
     */
    var enabledResolutionIds: List<Int>? = null
    /**
     * Overrides only the text of the first resolution option.
     */
    var selectedResolution: String? = null
    var soundSwitchEnabled: Boolean = true
    /**
     * Duration bounds in seconds. initView raises min to at least 1 and max to at least min.
     */
    var minDuration: Int = 3
    var maxDuration: Int = 15
    /**
     * Receives the whole settings object after each user change. Duration changes are reported
     * only when dragging stops.
     */
    @JvmField
    var onSettingChanged: ((TextVideoGenerateSetting) -> Unit)? = null

    override val dialogBackgroundAlpha: Float get() = 0.6f

    override fun initBinding(): DialogTextVideoGenerateSettingBinding {
        return DialogTextVideoGenerateSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // For example, min 0 and max -5 become 1 and 1, which leaves the seek bar with a range of
        // 0.
        val safeMin = minDuration.coerceAtLeast(1)
        val safeMax = maxDuration.coerceAtLeast(safeMin)
        minDuration = safeMin
        maxDuration = safeMax

        // The duration is clamped into the bounds, so 20 seconds with bounds 3..15 becomes 15.
        settings = settings.normalizedFor(isReplica).copy(
            durationSeconds = settings.durationSeconds.coerceIn(minDuration, maxDuration)
        )

    val enabledResolutionIds = enabledResolutionIds
    if (enabledResolutionIds != null) {
      val fallbackResolution = enabledResolutionIds
        .distinct()
        .takeIf { ids -> ids.isNotEmpty() }
            // An empty list makes takeIf return null, so the resolution is kept. Ids [2, 3] with
            // resolution 1 switch it to 2.
            if (fallbackResolution != null && settings.resolution !in fallbackResolution) {
                settings = settings.copy(resolution = fallbackResolution.first())
            }
        }

    binding.llDurationSetting.isGone = isReplica
    binding.llSoundSwitch.isVisible = soundSwitchEnabled && isReplica.not()
        binding.llRatioSecondRow.isVisible = isReplica
        // Progress 0..max-min maps onto min..max seconds, so bounds 3..15 give a seek max of 12.
        binding.seekDuration.max = maxDuration - minDuration
        binding.tvDurationMin.text = getString(R.string.key_text_video_duration_seconds, minDuration)
        binding.tvDurationMax.text = getString(R.string.key_text_video_duration_seconds, maxDuration)
    if (enabledResolutionIds != null) {
      // Unlisted options become invisible but keep their layout space.
      resolutionViews().forEach { (view, resolution) ->
                view.isInvisible = enabledResolutionIds.contains(resolution).not()
            }
        }
    binding.tvResolution540.text = selectedResolution ?: if (isReplica) "480P" else "540P"
        setResolutionLabel(binding.tvResolution720, "720P")
        setResolutionLabel(binding.tvResolution1080, "1080P")

        updateResolutionSelection()
        updateRatioSelection()
        updateDurationText()

        binding.switchSound.isChecked = settings.soundEnabled
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener { dismiss() }

        resolutionViews().forEach { (view, resolution) ->
            view.setOnClickListener {
                // Each pick goes back through normalizedFor for the current mode before the views
                // are restyled and the listener is called.
                settings = settings.copy(resolution = resolution).normalizedFor(isReplica)
                updateResolutionSelection()
                onSettingChanged?.invoke(settings)
            }
        }

        ratioViews().forEach { (view, ratio) ->
            view.setOnClickListener {
                settings = settings.copy(aspectRatio = ratio).normalizedFor(isReplica)
                updateRatioSelection()
                onSettingChanged?.invoke(settings)
            }
        }

        // 拖动进度条时禁止父布局拦截触摸事件
        binding.seekDuration.setOnTouchListener { view, _ ->
            view.parent?.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the seek bar still handle the touch itself.
            false
        }

        binding.seekDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 5 with min 3 gives 8 seconds. The clamp keeps the result within the
                // bounds.
                val duration = (progress + minDuration).coerceIn(minDuration, maxDuration)
                settings = settings.copy(durationSeconds = duration)
                updateDurationText()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Fires once per drag rather than on every progress step.
                onSettingChanged?.invoke(settings)
            }
        })

        binding.llSoundSwitch.setOnClickListener {
            // Tapping the row flips the switch itself. Tapping the switch directly has already
            // flipped it, so that handler only reads the new state.
            binding.switchSound.isChecked = binding.switchSound.isChecked.not()
            settings = settings.copy(soundEnabled = binding.switchSound.isChecked)
            onSettingChanged?.invoke(settings)
        }

        binding.switchSound.setOnClickListener {
            settings = settings.copy(soundEnabled = binding.switchSound.isChecked)
            onSettingChanged?.invoke(settings)
        }
    }

    /**
     * Pairs each resolution view with its id (1, 2, 3). Click wiring, styling and visibility
     * filtering all use this list.
     */
    fun resolutionViews(): List<Pair<TextView, Int>> {
        return listOf(
            binding.tvResolution540 to 1,
            binding.tvResolution720 to 2,
            binding.tvResolution1080 to 3
        )
    }

    fun updateResolutionSelection() {
        resolutionViews().forEach { (view, resolution) ->
            applyOptionStyle(view, settings.resolution == resolution, false)
        }
    }

    /**
     * Ids do not follow view order: 16:9 is 1, 9:16 is 3 and 1:1 is 2. Replica mode adds ids 4 to
     * 6.
     */
    fun ratioViews(): ArrayList<Pair<TextView, Int>> {
    val views = arrayListOf(
      binding.tvRatio169 to 1,
      binding.tvRatio916 to 3,
      binding.tvRatio11 to 2
    )
        if (isReplica) {
            views += listOf(
                binding.tvRatio43 to 4,
                binding.tvRatio219 to 5,
                binding.tvRatio34 to 6
            )
        }
        return views
    }

    fun updateRatioSelection() {
        ratioViews().forEach { (view, ratio) ->
            applyOptionStyle(view, settings.aspectRatio == ratio, true)
        }
    }

    fun updateDurationText() {
        binding.tvDurationValue.text = getString(R.string.key_text_video_duration_seconds, settings.durationSeconds)
        // Writes the progress back, so the bar follows the settings; 8 seconds with min 3 gives
        // progress 5.
        binding.seekDuration.progress = settings.durationSeconds - minDuration
    }

    /**
     * Ratio options and plain options use separate background drawables. The text color depends
     * only on selection.
     */
    fun applyOptionStyle(optionView: TextView, isSelected: Boolean, isRatioOption: Boolean) {
        val textRes = if (isSelected) R.color.video_replica_on_primary else R.color.video_replica_on_surface
        optionView.setBackgroundResource(
            when {
                isSelected && isRatioOption -> R.drawable.bg_video_replica_ratio_selected
                isSelected -> R.drawable.bg_video_replica_option_selected
                isRatioOption -> R.drawable.bg_video_replica_ratio_normal
                else -> R.drawable.bg_video_replica_option_normal
            }
        )
        optionView.setTextColor(ContextCompat.getColor(requireContext(), textRes))
    }

    fun setResolutionLabel(textView: TextView, resolution: String) {
        val vipDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_buy_vip)
        // Without the badge drawable, the label falls back to plain text.
        if (vipDrawable == null) {
            textView.text = resolution
            return
        }

        val vipWidth = resources.getDimensionPixelSize(R.dimen.dp_4)
        val vipHeight = resources.getDimensionPixelSize(R.dimen.dp_15)
        val vipBottomOffset = resources.getDimensionPixelSize(R.dimen.dp_8)
        vipDrawable.setBounds(vipWidth, 0, vipHeight, vipBottomOffset)

        // The trailing space is the character that the badge image span covers.
        val resolutionText = "$resolution "
        val spannableString = android.text.SpannableString(resolutionText).apply {
            setSpan(
                CenteredImageSpan(vipDrawable, 0),
                length - 1,
                length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = spannableString
    }
}
