/*
 * Adapts a fixed list of image URLs to a RecyclerView. Each row is inflated into a
 * FunctionImageViewHolder, and its image view is reset to full width and wrapped height. The
 * per-URL work is then posted to the row's view, so it runs after this layout change.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import app.dispatch4.DispatchRunnable

class FunctionImageAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FunctionImageViewHolder
        val url = imageUrls[position]

        // Enforce width = match_parent, height = wrap_content
        viewHolder.imageView.layoutParams = viewHolder.imageView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        viewHolder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        viewHolder.itemView.post(DispatchRunnable(21, viewHolder, url))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_new_function_image, parent, false)
        return FunctionImageViewHolder(view)
    }
}
