/*
 * Binds each ratio string of the owning AudioPlayer to a row: the text, a highlighted background
 * on the row equal to selectedValue, and, outside COMMON mode, an outlined icon sized by the
 * ratio. The list, context, mode and dp conversion all come from the picker, and selectedValue is
 * matched by exact string equality. RecyclerView reuses holders, so every bind sets each property
 * in both branches and no state carries over from a row bound earlier.
 */
package app.picker

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ClickDispatcher
import app.api.ResponseDispatcher2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemVideoRatioOptionBinding
import popup.PopupMode

class RatioOptionAdapter(
    val picker: AudioPlayer,
    var selectedValue: String,
    val onSelected: ResponseDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = picker.ratios.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as EditCharacterAction
        val option = picker.ratios[position]
        val isSelected = option == selectedValue
        val isFirst = position == 0
        val isLast = position == itemCount - 1
        val binding = bindingHolder.binding

        binding.tvRatioValue.text = option
        binding.tvRatioValue.gradientEnabled = isSelected
        // Only unselected rows are reset to white; a selected row keeps its current color, with
        // gradientEnabled on.
        if (!isSelected) {
            binding.tvRatioValue.setTextColor(
                ContextCompat.getColor(picker.context, R.color.white)
            )
        }

        binding.layoutRatioOption.background = if (isSelected) {
            val radius = picker.context.resources.getDimension(R.dimen.dp_12)
            GradientDrawable().apply {
                setColor(Color.parseColor("#1AFFFFFF"))
                // Eight values, two per corner, in the order top-left, top-right, bottom-right,
                // bottom-left. The first row gets rounded top corners and the last row rounded
                // bottom ones; in a one-item list both apply, and a middle row stays square.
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
            // Clearing the background removes the highlight left by a recycled selected row.
            null
        }

        val iconContainer = binding.layoutRatioIconContainer
        val icon = binding.viewRatioIcon
        // COMMON hides the icon and drops the text's start margin; any other mode shows the icon
        // with an 8 dp gap.
        if (picker.mode == PopupMode.COMMON) {
            iconContainer.visibility = View.GONE
            (binding.tvRatioValue.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMarginStart(0)
                binding.tvRatioValue.layoutParams = this
            }
        } else {
            iconContainer.visibility = View.VISIBLE
            (binding.tvRatioValue.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMarginStart(picker.toPx(8f))
                binding.tvRatioValue.layoutParams = this
            }

            // Spaces are stripped, so "16 : 9" matches too. Each spec holds width, height and
            // corner radius in dp, and an unknown ratio gets the 1:1 square.
            val spec = when (option.replace(" ", "")) {
                "1:1" -> DialogClickListener(
                    16f,
                    16f,
                    4f
                )

                "3:4" -> DialogClickListener(
                    13.5f,
                    18f,
                    3f
                )

                "4:3" -> DialogClickListener(
                    18f,
                    13.5f,
                    3f
                )

                "16:9" -> DialogClickListener(
                    18f,
                    10.5f,
                    2f
                )

                "9:16" -> DialogClickListener(
                    10.5f,
                    18f,
                    2f
                )

                else -> DialogClickListener(
                    16f,
                    16f,
                    4f
                )
            }

            // Converted to pixels: 16:9 at density 3 gives 54 by 31.5, which rounds to 32.
            icon.layoutParams = icon.layoutParams.apply {
                width = picker.toPx(spec.width)
                height = picker.toPx(spec.height)
            }

            val borderColor = if (isSelected) {
                Color.parseColor("#D6FB72")
            } else {
                Color.parseColor("#FFFFFFFF")
            }

            icon.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.TRANSPARENT)
                // Clamped to at least one pixel: 1.5 dp at density 0.5 rounds to 1, and at 0.25 it
                // rounds to 0, which becomes 1.
                val strokeWidth = picker.toPx(1.5f).takeIf { it >= 1 } ?: 1
                setStroke(strokeWidth, borderColor)
                cornerRadius = picker.toPx(spec.cornerRadius).toFloat()
            }
        }

        // Rebound each time so the listener carries the option now shown at this position.
        bindingHolder.itemView.setOnClickListener(ClickDispatcher(7, this, option))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemVideoRatioOptionBinding.inflate(inflater, parent, false)
        return EditCharacterAction(this, binding)
    }
}
