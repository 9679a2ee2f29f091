/*
 * Renders a chat list from AiState entries: user text, AI text, an AI loading indicator and cards
 * of optimized prompt options. getItemViewType maps each entry's class to a view-type code, and
 * onCreateViewHolder inflates the binding for that code. onBindViewHolder then fills the holder by
 * checking the entry's class again, so the two mappings must stay in step. On a prompt card, each
 * option row's use button calls promptListener with that option, and its copy icon or copy area
 * calls chatListener. The loading animation is started on bind and on attach, and stopped on
 * detach and on recycle.
 */
package app.textvideo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.textvideo.ui.AiLoadingState
import app.textvideo.ui.AiPromptsState
import app.textvideo.ui.AiState
import app.textvideo.ui.AiTextItem
import app.textvideo.ui.PromptOptimizeItemHandler
import app.textvideo.ui.UserTextItem
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.OptimizedPromptItem
import com.melvovan.reccloud.ui.page.agent.adapters.ChatAiLoadingViewHolder as LoadingViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.ChatAiTextViewHolder as AiTextViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.ChatUserTextViewHolder as UserTextViewHolder
import com.melvovan.reccloud.databinding.ItemChatAiLoadingBinding
import com.melvovan.reccloud.databinding.ItemChatAiTextBinding
import com.melvovan.reccloud.databinding.ItemChatUserTextBinding
import com.melvovan.reccloud.databinding.ItemTextMisaRoOptimizeBinding
import com.melvovan.reccloud.databinding.ItemTextMisaRoOptimizeCardBinding

/**
 * Items are read straight from the list passed in, so a change to that list only shows once the
 * adapter is notified of it.
 */
class ChatMessageAdapter(
    val items: ArrayList<AiState>,
    val promptListener: PromptOptimizeItemHandler,
    val chatListener: PromptOptimizeItemHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Codes are 1 for user text, 2 for AI text, 3 for a prompt card and 4 for loading. Any
        // other AiState subtype throws here, before a holder is created.
        return when (items[position]) {
            is UserTextItem -> 1
            is AiTextItem -> 2
            is AiLoadingState -> 4
            is AiPromptsState -> 3
            else -> throw IllegalArgumentException("Unknown chat item: ${items[position]}")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Code 3 has no branch of its own and reaches the prompt-card holder through else.
        return when (viewType) {
            1 -> UserTextViewHolder(
                ItemChatUserTextBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            2 -> AiTextViewHolder(
                ItemChatAiTextBinding.inflate(inflater, parent, false)
            )

            4 -> LoadingViewHolder(
                ItemChatAiLoadingBinding.inflate(inflater, parent, false)
            )

            else -> PromptCardViewHolder(
                ItemTextMisaRoOptimizeCardBinding.inflate(inflater, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is UserTextItem -> {
                holder as UserTextViewHolder
                holder.binding.tvContent.text = item.text
            }

            is AiTextItem -> {
                holder as AiTextViewHolder
                holder.binding.tvContent.text = item.text
            }

            is AiLoadingState -> {
                holder as LoadingViewHolder
                // The animation starts here as well as in onViewAttachedToWindow, so it runs
                // whichever of the two happens last.
                holder.binding.avLoading.startAnimations()
            }

            is AiPromptsState -> {
                holder as PromptCardViewHolder
                holder.binding.apply {
                    tvTime.text = item.timeText
                    val emptyTime: Boolean = item.timeText.isBlank()
                    // A blank or whitespace-only time text hides the time row instead of leaving
                    // an empty gap.
                    tvTime.visibility = if (emptyTime) View.GONE else View.VISIBLE
                    // Holders are reused across cards, so option rows from an earlier card are
                    // cleared first. Without this, options from several cards would pile up in one
                    // list.
                    llOptions.removeAllViews()
                    // Entries in item.items that are not OptimizedPromptItem are skipped.
                    item.items.filterIsInstance<OptimizedPromptItem>().forEach { prompt ->
                        val optionBinding = ItemTextMisaRoOptimizeBinding.inflate(
                            LayoutInflater.from(root.context),
                            llOptions,
                            false
                        )
                        val promptId = prompt.id
                        // Ids of zero or less show as option 1. For example, id 0 or -2 gives 1,
                        // while id 3 gives 3.
                        val index = if (promptId > 0) promptId else 1
                        optionBinding.tvIndex.text = optionBinding.root.context.getString(
                            R.string.key_text_video_ai_optimize_prompt_title,
                            index
                        )
                        optionBinding.tvPrompt.text = prompt.prompt.orEmpty()
                        optionBinding.viewDivider.visibility = View.GONE
                        optionBinding.tvUse.setOnClickListener {
                            promptListener(prompt)
                        }
                        // The copy icon and the area around it both report to chatListener, so
                        // either tap target copies.
                        optionBinding.ivCopy.setOnClickListener {
                            chatListener(prompt)
                        }
                        optionBinding.llCopy.setOnClickListener {
                            chatListener(prompt)
                        }
                        llOptions.addView(optionBinding.root)
                    }
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is LoadingViewHolder) {
            // While the list is changing, the position can be NO_POSITION (-1). getOrNull then
            // returns null, which is not an AiLoadingState, so the animation is stopped.
            val position = holder.bindingAdapterPosition
            if (items.getOrNull(position) is AiLoadingState) {
                holder.binding.avLoading.startAnimations()
            } else {
                holder.binding.avLoading.stopAnimations()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // The animation stops when the view leaves the window, so an off-screen loading row does
        // not keep animating. onViewAttachedToWindow restarts it if the entry is still loading.
        if (holder is LoadingViewHolder) {
            holder.binding.avLoading.stopAnimations()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A recycled holder may be bound to another position later, so its animation is stopped
        // here. The next bind or attach starts it again if that entry is loading.
        if (holder is LoadingViewHolder) {
            holder.binding.avLoading.stopAnimations()
        }
        super.onViewRecycled(holder)
    }
}
