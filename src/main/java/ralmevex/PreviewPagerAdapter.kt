/*
 * Pages through image sources and loads each one into a fit-center preview with Glide while a GIF
 * spinner plays in the progress view. The holder keeps the bound URL and the request manager so
 * that recycling can clear both requests. A request listener built from the holder and the URL
 * receives the outcome of the image load.
 */
package ralmevex

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.databinding.ItemAiVideoImagePreviewPageBinding

class PreviewPagerAdapter(
    private val sources: List<String>
) : RecyclerView.Adapter<ImagePreviewViewHolder>() {

    override fun getItemCount(): Int = sources.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagePreviewViewHolder {
        val binding = ItemAiVideoImagePreviewPageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImagePreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImagePreviewViewHolder, position: Int) {
        val url = sources[position]
        holder.url = url
        val binding = holder.binding
        binding.progressLoading.visibility = View.VISIBLE
        val manager = Glide.with(binding.ivPreviewImage)
        holder.glideManager = manager
        // The spinner and the image share this manager, so onViewRecycled clears both targets
        // through it.
        manager.asGif().load(R.drawable.ic_vt_process).into(binding.progressLoading)
        // Remote addresses go through MyGlideUrl, anything else is read as a local URI
        val model: Any = if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Uri.parse(url)
        } else {
            MyGlideUrl(url)
        }
        manager.load(model)
            .fitCenter()
            .listener(ImagePreviewRequestListener(holder, url))
            .into(binding.ivPreviewImage)
    }

    override fun onViewRecycled(holder: ImagePreviewViewHolder) {
        // Clearing the URL and both Glide targets before reuse keeps an old request from drawing
        // into a holder that is now bound to another page.
        holder.url = null
        val binding = holder.binding
        holder.glideManager?.clear(binding.ivPreviewImage)
        holder.glideManager?.clear(binding.progressLoading)
        holder.glideManager = null
        super.onViewRecycled(holder)
    }

}
