/*
 * Holds the zoomable Glide image view of one page card, looked up once when the holder is created.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.panpf.zoomimage.GlideZoomImageView
import com.melvovan.reccloud.R

class ImageCardHolder(view: View) : RecyclerView.ViewHolder(view) {
    val pageImage: GlideZoomImageView = view.findViewById(R.id.ivPageImage)
}
