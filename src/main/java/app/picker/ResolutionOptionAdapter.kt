/*
 * Binds each ResolutionOption of the owning Recorder to a row showing its value, the picker's
 * pricePrefix and its pricePerSecond as plain digits. It marks the row whose value matches
 * selectedValue. The selected row gets the shaded background with rounded outer corners and turns
 * on gradientEnabled for its three text views. Every other row is reset to no background and white
 * text, so recycled holders carry nothing over.
 */
package app.picker

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ClickDispatcher
import app.api.ResponseDispatcher2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemAgentResolutionOptionBinding

class ResolutionOptionAdapter(
    val picker: Recorder,
    var selectedValue: String,
    val onSelected: ResponseDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = picker.options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as AIVideoCallback
        val option = picker.options[position]
        // Case-insensitive, so a selectedValue of "1080p" marks an option "1080P".
        val isSelected = option.value.equals(selectedValue, ignoreCase = true)
        val isFirst = position == 0
        val isLast = position == itemCount - 1
        val binding = bindingHolder.binding

        binding.tvResolution.text = option.value
        binding.tvPricePrefix.text = picker.pricePrefix
        binding.tvPrice.text = option.pricePerSecond.toString()

        binding.layoutOption.background = if (isSelected) {
            val radius = picker.context.resources.getDimension(R.dimen.dp_12)
            GradientDrawable().apply {
                setColor(Color.parseColor("#1AFFFFFF"))
                // Same corner layout as the ratio list: top corners for the first row, bottom
                // corners for the last.
                cornerRadii = floatArrayOf(
                    if (isFirst) radius else 0f,
                    if (isFirst) radius else 0f,
                    if (isFirst) radius else 0f,
                    if (isFirst) radius else 0f,
                    if (isLast) radius else 0f,
                    if (isLast) radius else 0f,
                    if (isLast) radius else 0f,
                    if (isLast) radius else 0f
                )
            }
        } else {
            null
        }

        val whiteColor = ContextCompat.getColor(picker.context, R.color.white)
        listOf(
            binding.tvResolution,
            binding.tvPricePrefix,
            binding.tvPrice
        ).forEach { textView ->
            textView.gradientEnabled = isSelected
            if (!isSelected) {
                textView.setTextColor(whiteColor)
            }
        }

        // The listener is replaced on each bind, so it always refers to the option at this
        // position.
        bindingHolder.itemView.setOnClickListener(ClickDispatcher(5, this, option))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAgentResolutionOptionBinding.inflate(inflater, parent, false)
        return AIVideoCallback(this, binding)
    }
}
