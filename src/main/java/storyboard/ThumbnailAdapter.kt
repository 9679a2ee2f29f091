package storyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.databinding.ItemVideoThumbnailBinding
import com.melvovan.reccloud.http.data.agent.VideoTaskResult

/**
 * Thumbnails of the storyboard scenes under the preview player. The scene at [selectedPosition]
 * shows its border and playing mark; a tap reports the scene's position to [onClick].
 */
class ThumbnailAdapter(
    private val results: List<VideoTaskResult>,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<ThumbnailAdapter.ViewHolder>() {

    var selectedPosition: Int = RecyclerView.NO_POSITION

    class ViewHolder(val binding: ItemVideoThumbnailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemVideoThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = results[position]
        Glide.with(holder.binding.ivThumbnail)
            .load(result.storyboardImageURL)
            .into(holder.binding.ivThumbnail)
        val selected = position == selectedPosition
        holder.binding.vBorder.visibility = if (selected) View.VISIBLE else View.GONE
        holder.binding.ivPlaying.visibility = if (selected) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) onClick(current)
        }
    }
}
