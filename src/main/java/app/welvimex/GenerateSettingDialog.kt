/*
 * Shows a bottom sheet where the user picks a resolution, an aspect ratio and whether to remove
 * audio for a QuaveRioGenerateSetting. initView paints the current choices from setting, so
 * setting should be assigned before initView runs. initViewObservable attaches one click listener
 * per option. Each tap builds a new copy of setting, restyles only that option group and passes
 * the whole new setting, not just the changed field, to onSettingChanged. The two fixed option
 * lists are used both to attach listeners and to decide which view is highlighted, so a label must
 * appear in its list to be selectable.
 */
package app.welvimex

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogQuaveRioGenerateSettingBinding

/**
 * Bottom sheet for editing a QuaveRioGenerateSetting. Every change replaces setting with a
 * copy.
 */
class GenerateSettingDialog : BaseBottomFragmentDialog<DialogQuaveRioGenerateSettingBinding>() {
    /** Told of every changed setting; the screen's QuaveRioHandler (kind 0) stores it. */
    @JvmField
    var onSettingChanged: QuaveRioHandler? = null

    /**
     * Alias for onSettingChanged: reading or writing either one reaches the same handler.
     */
    var callback: QuaveRioHandler?
        get() = onSettingChanged
        set(value) {
            onSettingChanged = value
        }
    /**
     * Replaced by a copy on every tap and never changed in place, so a setting already handed to
     * the handler keeps its values.
     */
    var setting: QuaveRioGenerateSetting = QuaveRioGenerateSetting()

    override val dialogBackgroundAlpha: Float
        get() = 0.6f

    override fun initBinding(): DialogQuaveRioGenerateSettingBinding {
        return DialogQuaveRioGenerateSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        refreshResolutionSelection()
        refreshRatioSelection()
        binding.layoutRemoveAudioSwitch.isChecked = setting.removeAudio
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener { dismiss() }
        // Each pair holds a view and the string stored in setting.resolution. A tap refreshes only
        // the resolution group.
        resolutionOptions().forEach { (view, value) ->
            view.setOnClickListener {
                setting = setting.copy(resolution = value)
                refreshResolutionSelection()
                onSettingChanged?.invoke(setting)
            }
        }
        ratioOptions().forEach { (view, value) ->
            view.setOnClickListener {
                setting = setting.copy(ratio = value)
                refreshRatioSelection()
                onSettingChanged?.invoke(setting)
            }
        }
        // The next value is the opposite of what the switch shows now. It is written to both
        // setting and the switch so the two agree.
        binding.layoutRemoveAudioSwitch.setOnClickListener {
            val enabled = !binding.layoutRemoveAudioSwitch.isChecked
            setting = setting.copy(removeAudio = enabled)
            binding.layoutRemoveAudioSwitch.isChecked = enabled
            onSettingChanged?.invoke(setting)
        }
    }

    /**
     * Chooses one of four backgrounds from the two flags, because ratio options have their own
     * selected and normal drawables. The text uses the on-primary colour when selected and the
     * on-surface colour otherwise.
     */
    private fun applyOptionStyle(view: TextView, selected: Boolean, ratio: Boolean) {
        view.setBackgroundResource(
            when {
                selected && ratio -> R.drawable.bg_video_replica_ratio_selected
                selected -> R.drawable.bg_video_replica_option_selected
                ratio -> R.drawable.bg_video_replica_ratio_normal
                else -> R.drawable.bg_video_replica_option_normal
            }
        )
        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selected) R.color.video_replica_on_primary else R.color.video_replica_on_surface
            )
        )
    }

    /**
     * Labels compared with setting.ratio. A ratio not in this list, such as "21:9", leaves every
     * ratio option unselected.
     */
    private fun ratioOptions() = listOf(
        binding.tvRatio169 to "16:9",
        binding.tvRatio916 to "9:16",
        binding.tvRatio11 to "1:1",
        binding.tvRatio43 to "4:3",
        binding.tvRatio34 to "3:4"
    )

    /**
     * As with ratios, a resolution string that matches none of these labels highlights no option.
     */
    private fun resolutionOptions() = listOf(
        binding.tvResolution540 to "540p",
        binding.tvResolution720 to "720p",
        binding.tvResolution1080 to "1080p"
    )

    /**
     * Restyles every ratio view, so at most one is highlighted: the one whose label equals
     * setting.ratio.
     */
    private fun refreshRatioSelection() {
        ratioOptions().forEach { (view, value) ->
            applyOptionStyle(view, value == setting.ratio, true)
        }
    }

    private fun refreshResolutionSelection() {
        resolutionOptions().forEach { (view, value) ->
            applyOptionStyle(view, value == setting.resolution, false)
        }
    }
}
