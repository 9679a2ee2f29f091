/*
 * Shows a row of bottom navigation tabs from a mutable list of MainBottomTabItem entries. Each
 * bind sets the title and picks the selected or unselected icon, and turns on the title gradient
 * only for the selected entry. At bind time the tab gets a fixed width when itemWidth is positive;
 * otherwise it wraps its content. A click on the tab root goes to a ClickDispatcher that is given
 * the holder and this adapter.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemMainBottomTabBinding
import app.agent.click.ClickDispatcher
import java.util.ArrayList

class MainBottomTabAdapter(
    val items: ArrayList<MainBottomTabItem>,
    val listener: (MainBottomTabItem, Int) -> Unit,
) : RecyclerView.Adapter<BottomTabViewHolder>() {
    /**
     * Pixel width applied to every tab during bind. The default 0, or any negative value, leaves
     * tabs at WRAP_CONTENT. Changing it affects only rows bound afterwards, because nothing here
     * calls notify.
     */
    var itemWidth = 0

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BottomTabViewHolder, position: Int) {
        val entity = items[position]
        val context = holder.itemView.context
        holder.binding.apply {
            tvTitle.text = context.getString(entity.titleRes)
            ivIcon.setImageResource(
                if (entity.selected) entity.iconSelectedRes else entity.iconUnselectedRes,
            )
            tvTitle.isGradientEnabled = entity.selected
            // Resource id 0 clears any background, so a recycled tab view never keeps one from an
            // earlier bind.
            rootTab.setBackgroundResource(0)
            // Reuses the view's RecyclerView params when it has them. Otherwise it creates
            // WRAP_CONTENT by MATCH_PARENT params, so a new tab fills the list height.
            holder.itemView.layoutParams = (holder.itemView.layoutParams as? RecyclerView.LayoutParams
                ?: RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.WRAP_CONTENT,
                    RecyclerView.LayoutParams.MATCH_PARENT,
                )).apply {
                width = if (itemWidth > 0) itemWidth else RecyclerView.LayoutParams.WRAP_CONTENT
            }
            rootTab.setOnClickListener(ClickDispatcher(29, holder, this@MainBottomTabAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomTabViewHolder {
        val binding = ItemMainBottomTabBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return BottomTabViewHolder(binding)
    }
}
