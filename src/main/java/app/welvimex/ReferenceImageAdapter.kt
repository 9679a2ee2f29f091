/*
 * RecyclerView adapter that shows reference images from the given mutable list as center-cropped
 * thumbnails, each with a remove button.
 */
package app.welvimex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ClickDispatcher
import app.callbacks.Callback2
import com.bumptech.glide.Glide
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ItemQuaveRioReferenceImageBinding

internal class ReferenceImageAdapter(
    val items: ArrayList<LocalFileBean>,
    val listener: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates QuaveRioReferenceViewHolder.
        val vh = holder as QuaveRioReferenceViewHolder
        val item = items[position]
        val modifySizeChangePath = item.modifySizeChangePath
        // Prefers the resized copy path and falls back to the original file path when that is
        // blank.
        Glide.with(vh.binding.ivReference)
            .load(if (modifySizeChangePath.isBlank()) item.filePath else modifySizeChangePath)
            .centerCrop()
            .into(vh.binding.ivReference)
        // Set on every bind because holders are recycled across rows; it receives the holder and
        // the adapter, not a fixed position.
        vh.binding.ivRemove.setOnClickListener(ClickDispatcher(24, vh, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemQuaveRioReferenceImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return QuaveRioReferenceViewHolder(binding)
    }
}
