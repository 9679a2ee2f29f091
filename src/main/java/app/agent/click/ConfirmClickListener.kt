/*
 * Routes one click to one of several actions, chosen by kind, across the agent chat list and the
 * audio, video, style and voice pickers. What data, owner and extra hold depends on kind. Each
 * branch casts them to the types it expects, so a listener built with a mismatched kind throws
 * ClassCastException on click. Chat branches first change the message's state, then redraw its row
 * and call notifyListChanged, then hand the result to an AgentChatAdapter callback. Picker
 * branches update the adapter's selection around its callback and redraw rows.
 */
package app.agent.click

import android.view.View
import android.widget.ImageView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.TimbreItemBean
import com.melvovan.reccloud.http.data.dancy.DanceStyleItem
import com.melvovan.reccloud.http.data.textvideo.StyleItem
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.AiCharacterViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.AiVoiceViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.adapters.QuoteConfirmViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.StoryboardViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.StoryboardViewHolder2
import app.adapter.AudioChooseAdapter
import app.adapter.LocalVideoAdapter
import app.adapter.MultiStyleAdapter2
import app.adapter.VoiceTimbreAdapter
import app.base.BaseViewHolder
import java.io.File

/**
 * Click listener shared by several lists; [kind] selects which action runs.
 */
class ConfirmClickListener(
    @JvmField val data: Any?,
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0, 1, 2, 4, 5, 7, 8, 9 and 10 have their own branches; every other value,
        // including 3 and 6, runs the else branch.
        when (kind) {
            0 -> {
                val message = data as ChatMessageItem.AI.Character
                // The flag is set before notifyItemChanged so that the rebind of this row already
                // sees the confirmed state.
                message.isConfirmed = true
                val position = (extra as AiCharacterViewHolder).adapterPosition
                val adapter = owner as AgentChatAdapter
                adapter.notifyItemChanged(position)
                adapter.notifyListChanged()
                // The characters are handed on only after the row and the list have been
                // refreshed.
                adapter.onConfirmCharacters(message.characters)
            }

            1 -> {
                (data as ChatMessageItem.AI.Script).isExpanded = true
                val position = (extra as QuoteConfirmViewHolder).adapterPosition
                val adapter = owner as AgentChatAdapter
                adapter.notifyItemChanged(position)
                adapter.notifyListChanged()
            }

            2 -> {
                val message = data as ChatMessageItem.AI.Storyboard
                message.isConfirmed = true
                val position = (extra as StoryboardViewHolder).adapterPosition
                val adapter = owner as AgentChatAdapter
                adapter.notifyItemChanged(position)
                adapter.notifyListChanged()
                // The chat screen's video action generates the videos of the confirmed storyboards.
                adapter.onVideoAction(message.storyboards)
            }

            4 -> {
                // Here data is the view holder and extra is the message, the reverse of the chat
                // kinds above.
                val viewHolder = data as StoryboardViewHolder2
                // The button is disabled and dimmed directly instead of redrawing the row, so
                // further taps on it deliver no more clicks.
                viewHolder.binding.btnConfirmStoryboard.isEnabled = false
                viewHolder.binding.btnConfirmStoryboard.alpha = 0.5f
                val adapter = owner as AgentChatAdapter
                adapter.onConfirmVideos((extra as ChatMessageItem.AI.Video).videos)
            }

            5 -> {
                val viewHolder = data as AiVoiceViewHolder
                // Playback stops before confirming. The adapter's voiceSelectHolder is cleared
                // only when it is this same holder (an identity check), so a selection held by a
                // different row is kept.
                viewHolder.stop()
                val adapter = owner as AgentChatAdapter
                if (adapter.voiceSelectHolder === viewHolder) {
                    adapter.voiceSelectHolder = null
                }
                val message = extra as ChatMessageItem.AI.VoiceSelect
                message.isConfirmed = true
                adapter.notifyItemChanged(viewHolder.adapterPosition)
                adapter.notifyListChanged()
                adapter.onConfirmVoice(message)
            }

            7 -> {
                val adapter = data as AudioChooseAdapter
                val file = owner as LocalFileBean
                // selectedFiles maps each selected file path to the File's name. A click adds the
                // path if it is absent and removes it if present, and onItemClick is then called
                // with the path in both cases.
                if (!adapter.selectedFiles.containsKey(file.filePath)) {
                    adapter.selectedFiles[file.filePath] = (extra as File).name
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.selectedFiles.remove(file.filePath)
                    adapter.notifyDataSetChanged()
                }
                adapter.onItemClick(file.filePath)
            }

            8 -> {
                val adapter = data as MultiStyleAdapter2
                // Keeping the previous position lets only two rows be redrawn. Moving from row 2
                // to row 5 refreshes rows 2 and 5, and clicking the row that is already selected
                // refreshes it twice.
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = (owner as BaseViewHolder).layoutPosition
                @Suppress("UNCHECKED_CAST")
                val onSelected = adapter.onItemSelected as (DanceStyleItem, Int) -> Unit
                // The callback runs after selectedPosition is updated and before the rows are
                // redrawn, so it receives the new position.
                onSelected(extra as DanceStyleItem, adapter.selectedPosition)
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            9 -> {
                val adapter = data as LocalVideoAdapter
                val holder = owner as BaseViewHolder
                val contains = adapter.selectedPositions.contains(holder.layoutPosition)
                // selected is the state after this click: true when the position was not already
                // in selectedPositions.
                val selected = !contains
                val selectedPositions = adapter.selectedPositions
                val imageView = extra as ImageView
                if (!contains) {
                    // Single selection mode drops the previous choice first
                    if (!adapter.isMultiSelect) {
                        // Clearing is followed by a full refresh because the earlier selected row
                        // can be anywhere in the list.
                        selectedPositions.clear()
                        adapter.notifyDataSetChanged()
                    }
                    selectedPositions.add(holder.layoutPosition)
                    // This row's icon and image alpha are set directly rather than through a
                    // rebind: alpha 200 marks selected and 255 marks unselected.
                    holder.setImageResource(R.id.tv_choose, R.mipmap.mine_choose)
                    imageView.imageAlpha = 200
                } else {
                    selectedPositions.remove(holder.layoutPosition)
                    holder.setImageResource(R.id.tv_choose, R.mipmap.space_choose_no)
                    imageView.imageAlpha = 255
                }
                // The position is reported with its new state, for both selecting and deselecting.
                adapter.onItemSelect(holder.layoutPosition, selected)
            }

            10 -> {
                val position = (owner as BaseViewHolder).layoutPosition
                val adapter = data as MultiStyleAdapter2
                // Unlike kind 8, the callback receives only the StyleItem, and the whole list is
                // redrawn because the earlier selection is not tracked.
                adapter.selectedPosition = position
                @Suppress("UNCHECKED_CAST")
                val onSelected = adapter.onItemSelected as (StyleItem) -> Unit
                onSelected(extra as StyleItem)
                adapter.notifyDataSetChanged()
            }

            else -> {
                val position = (owner as BaseViewHolder).layoutPosition
                // The selection is set before onItemClick, and then every row is redrawn to
                // reflect the new selectedPosition.
                val adapter = data as VoiceTimbreAdapter
                adapter.selectedPosition = position
                adapter.onItemClick(extra as TimbreItemBean)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
