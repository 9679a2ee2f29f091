package app.picker

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemStyleOptionBinding

/**
 * Row holder of StyleListState (the name is the one its adapter uses): keeps the inflated
 * style-option binding next to the row view.
 */
class RealtimeKeyPointsFragment(val binding: ItemStyleOptionBinding) : RecyclerView.ViewHolder(binding.root)
