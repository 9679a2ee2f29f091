/*
 * Binds a grid in which a null entry becomes an add card, routed through ClickRouter with code 19.
 * Every other entry shows a title and a cover loaded with Glide. Constructor flags decide whether
 * delete and replace icons appear. Card and delete taps go through ItemClickListener with kinds 0
 * and 1. This class never notifies itself about changes, so whoever changes items must notify the
 * adapter.
 */
package app.agent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.ClickRouter
import app.exportfile.DismissAction
import agent.CallbackRefAdapter
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.databinding.ItemAgentMaterialLibraryBinding

/**
 * Adapter for the material library grid.
 *
 * A null entry in [items] is shown as the "Add" card; other entries are shown as material cards.
 */
class MaterialLibraryAdapter(
    val addEnabled: Boolean,
    val deletable: Boolean,
    val replaceMode: Boolean,
    val addTitleRes: Int,
    val clickHandler: () -> Unit,
    val loader: (MaterialItem) -> Unit,
    val listener: (MaterialItem?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is nullable so that the add card can sit in it as a null entry; that entry takes a
     * position like any other.
     */
    val items = ArrayList<MaterialItem?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAgentMaterialLibraryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MaterialLibraryHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MaterialLibraryHolder
        val item = items[position]
        val binding = holder.binding

        if (item == null) {
            // Clears any cover left from a material bound earlier to this reused holder, since the
            // add card has no image.
            Glide.with(binding.ivCover).clear(binding.ivCover)
            binding.root.setBackgroundResource(R.drawable.bg_agent_material_add_card)
            binding.layoutAdd.visibility = View.VISIBLE
            binding.layoutMaterial.visibility = View.GONE
            binding.tvAddTitle.setText(addTitleRes)
            binding.root.setOnClickListener(ClickRouter(this, 19))
            // The early return keeps the material bindings below from running for the add card.
            return
        }

        binding.root.setBackgroundResource(R.drawable.bg_agent_material_card)
        binding.layoutAdd.visibility = View.GONE
        binding.layoutMaterial.visibility = View.VISIBLE
        binding.ivDelete.visibility = if (deletable) View.VISIBLE else View.GONE
        // Replace mode swaps the arrow for the replace icon, so the two are never visible
        // together.
        binding.ivMaterialArrow.visibility = if (replaceMode) View.GONE else View.VISIBLE
        binding.ivReplace.visibility = if (replaceMode) View.VISIBLE else View.GONE
        binding.tvTitle.text = item.title
        // The placeholder color shows until the cover, wrapped in MyGlideUrl, finishes loading.
        Glide.with(binding.ivCover)
            .load(MyGlideUrl(item.imageUrl))
            .fitCenter()
            .placeholder(R.color.video_replica_surface_container)
            .into(binding.ivCover)
        binding.root.setOnClickListener(ItemClickListener(this, item, 0))
        // The listener is set to null when deletion is off, so that a listener from an earlier
        // binding does not stay attached.
        binding.ivDelete.setOnClickListener(if (deletable) ItemClickListener(this, item, 1) else null)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as MaterialLibraryHolder
        // Cancels the cover load so that a late result cannot land in a holder that now shows
        // another item.
        Glide.with(holder.binding.ivCover).clear(holder.binding.ivCover)
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = items.size
}
