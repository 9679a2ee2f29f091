package app.textvideo.adapters

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemTextMisaRoOptimizeCardBinding

/**
 * Holds the binding of an optimized-prompt card row in the prompt optimization chat; the root view
 * becomes the item view.
 */
class PromptCardViewHolder(val binding: ItemTextMisaRoOptimizeCardBinding) :
    RecyclerView.ViewHolder(binding.root)
