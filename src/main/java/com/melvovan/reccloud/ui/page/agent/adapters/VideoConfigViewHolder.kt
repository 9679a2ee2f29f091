/*
 * Renders a video settings card with five rows (style, duration, per-scene duration, ratio and
 * resolution) and highlights the row the user is choosing. onFieldSelected stores the chosen field
 * in the adapter's item list, asks for a payload rebind, and passes the choice to
 * adapter.onVoiceAction. A highlight appears only while the adapter is not submitting, the card is
 * the last editable one, and the config is not confirmed. resolveEachScenesDuration maps the
 * stored per-scene duration to one of the values the current model type offers.
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ItemCategory
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.GradientTextViewEnable
import com.melvovan.reccloud.databinding.ItemChatAiVideoConfigBinding
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import agent.AgentSessionInfo

class VideoConfigViewHolder(
    val adapter: AgentChatAdapter,
    val binding: ItemChatAiVideoConfigBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Sets three things together: the row background, the gradient on the value text, and an
         * up arrow when the row is selected or a down arrow when it is not.
         */
        @JvmStatic
        fun updateRowSelection(
            selected: Boolean,
            row: View,
            valueView: GradientTextViewEnable,
            arrow: ImageView,
        ) {
            row.setBackgroundResource(
                if (selected) R.drawable.bg_agent_select_row_active else R.drawable.bg_agent_select_row
            )
            valueView.setGradientEnabled(selected)
            arrow.setImageResource(
                if (selected) R.mipmap.ic_video_agent_arrow_up else R.mipmap.ic_video_agent_arrow_down
            )
        }
    }

    /** The selection-only rebind (PAYLOAD_VIDEO_CONFIG_SELECTION) redraws the whole card. */
    fun bindSelection(item: ChatMessageItem.AI.VideoConfig) = bindVideoConfig(item)

    fun bindVideoConfig(item: ChatMessageItem.AI.VideoConfig) {
        val currentPosition = bindingAdapterPosition
        val isLastEditable = !adapter.isSubmitting && adapter.isLastEditable(currentPosition)
        // If reading item.config throws, a default AgentVideoBaseConfig is used, so the card still
        // binds.
        val config = runCatching { item.config }.getOrNull() ?: AgentVideoBaseConfig()
        // A null value draws every row as unselected, which is the case once the card is confirmed
        // or no longer editable.
        val selectedField =
            if (isLastEditable && !config.isConfirmed) item.selectedField else null
        updateRowSelection(
            selected = selectedField == ItemCategory.STYLE,
            row = binding.rowStyle,
            valueView = binding.tvStyleValue,
            arrow = binding.ivStyleArrow,
        )

        updateRowSelection(
            selected = selectedField == ItemCategory.DURATION,
            row = binding.rowDuration,
            valueView = binding.tvDurationValue,
            arrow = binding.ivDurationArrow,
        )

        // The per-scene row is highlighted only when the model type offers more than one option.
        updateRowSelection(
            selected = selectedField == ItemCategory.EACH_SCENES_DURATION &&
                adapter.modelType.eachScenesDurationOptions().size > 1,
            row = binding.rowEachScenesDuration,
            valueView = binding.tvEachScenesDuration,
            arrow = binding.ivEachScenesDurationArrow,
        )
        updateRowSelection(
            selected = selectedField == ItemCategory.RATIO,
            row = binding.rowRatio,
            valueView = binding.tvRatioValue,
            arrow = binding.ivRatioArrow,
        )

        updateRowSelection(
            selected = selectedField == ItemCategory.RESOLUTION,
            row = binding.rowResolution,
            valueView = binding.tvResolutionValue,
            arrow = binding.ivResolutionArrow,
        )
    }

    fun onFieldSelected(
        item: ChatMessageItem.AI.VideoConfig,
        config: AgentVideoBaseConfig,
        field: ItemCategory?,
        view: View
    ) {
        val currentPosition = bindingAdapterPosition
        // Exits when the holder is detached, so the adapter's list is never indexed with -1.
        if (currentPosition == RecyclerView.NO_POSITION) return
        // The copy with the new field is written into the adapter's list before the notify call,
        // so the rebind reads the new selection.
        adapter.items[currentPosition] = item.copy(selectedField = field)
        adapter.notifyItemChanged(currentPosition, "payload_video_config_selection")

        adapter.onVoiceAction(config, field, view)
    }

    fun resolveEachScenesDuration(config: AgentVideoBaseConfig): String {
        // BASIC always returns "5S", whatever the config holds.
        if (adapter.modelType == AgentSessionInfo.BASIC) return "5S"
        // For example, " 10s " becomes "10S" and is kept if the options include 10. A value that
        // is not offered, such as "7S", falls back to the model type's default, and so does a null
        // or throwing read, which yields "".
        val current = runCatching { config.eachScenesDuration }.getOrNull()
            ?.trim()
            ?.uppercase().orEmpty()
        val durations = adapter.modelType.eachScenesDurationOptions().map { "${it}S" }
        return current.takeIf { it in durations } ?: "${adapter.modelType.defaultEachScenesDuration()}S"
    }
}
