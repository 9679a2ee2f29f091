/*
 * Binds each ChoiceItem to a grid cell showing its label and preview image, and marks the cell
 * whose value equals selectedStyle exactly. Selection shows in two ways: the item layout's
 * selected state and the bg_video_style_select background on the preview frame. Unlike the other
 * two adapters, it does not read from a picker object; the list is passed in directly.
 */
package app.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ClickDispatcher
import app.api.ResponseDispatcher2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemStyleOptionBinding

class StyleListState(
    val styles: ArrayList<ChoiceItem>,
    var selectedStyle: String,
    val onSelected: ResponseDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = styles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as RealtimeKeyPointsFragment
        val item = styles[position]
        val isSelected = item.value == selectedStyle
        val binding = bindingHolder.binding

        binding.tvStyleName.text = item.label
        binding.layoutStyleItem.isSelected = isSelected
        binding.ivStylePreview.setImageResource(item.imageRes)
        binding.layoutPreviewBg.setBackgroundResource(
            if (isSelected) R.drawable.bg_video_style_select else 0
        )

        bindingHolder.itemView.setOnClickListener(ClickDispatcher(6, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemStyleOptionBinding.inflate(inflater, parent, false)
        return RealtimeKeyPointsFragment(binding)
    }
}
