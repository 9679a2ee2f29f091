package app.picker

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemAgentResolutionOptionBinding

/** Row holder of ResolutionOptionAdapter: one resolution option and its binding. */
class AIVideoCallback(
    val adapter: ResolutionOptionAdapter,
    val binding: ItemAgentResolutionOptionBinding
) : RecyclerView.ViewHolder(binding.root)
