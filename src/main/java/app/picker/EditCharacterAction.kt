package app.picker

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemVideoRatioOptionBinding

/** Row holder of RatioOptionAdapter: one ratio option and its binding. */
class EditCharacterAction(
    val adapter: RatioOptionAdapter,
    val binding: ItemVideoRatioOptionBinding
) : RecyclerView.ViewHolder(binding.root)
