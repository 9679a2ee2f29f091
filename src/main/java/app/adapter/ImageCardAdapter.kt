/*
 * Shows one page per image URL. Each URL is wrapped in MyGlideUrl and loaded by Glide into the
 * holder's pageImage. An ImageLoadListener attached to each request receives this adapter, the
 * page position and the holder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl

class ImageCardAdapter(
    val imageUrls: ArrayList<String>,
    val listener: (Any?, Any?, Any?) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_image_page, parent, false)
        return ImageCardHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageCardHolder).apply {
            val imageUrl = imageUrls[position]
            // Glide is bound to the item view's context, so the request follows that context's
            // lifecycle.
            Glide.with(itemView.context)
                .load(MyGlideUrl(imageUrl))
                .listener(
                    ImageLoadListener(
                        this@ImageCardAdapter,
                        position,
                        this
                    )
                )
                .into(pageImage)
        }
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }
}
