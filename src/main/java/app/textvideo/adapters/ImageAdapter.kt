/*
 * Shows one image per video scene. A scene with a negative state shows an error layout, and its
 * retry area reports the scene and its position to listener. Any other state loads image_url with
 * Glide into a center-cropped image that fills the cell.
 */
package app.textvideo.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem

class ImageAdapter(val videoScene: List<VideoSceneItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null, retry taps do nothing.
     */
    var listener: ((Int, VideoSceneItem) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SceneImageViewHolder
        val item = videoScene[position]
        val hidden = item.state < 0
        vh.image.visibility = if (hidden) View.GONE else View.VISIBLE
        vh.errorLayout.visibility = if (hidden) View.VISIBLE else View.GONE
        if (hidden) {
            // The position is captured at bind time, so the callback gets that index until the row
            // is bound again.
            vh.retryLayout.setOnClickListener {
                listener?.invoke(position, item)
            }
        } else {
            val layoutParams = vh.image.layoutParams
            // -1 is MATCH_PARENT, so the image fills its cell in both directions.
            layoutParams.width = -1
            layoutParams.height = -1
            vh.image.layoutParams = layoutParams
            vh.image.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(vh.image.context).load(item.image_url).into(vh.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_tv_scene_image, parent, false)
        return SceneImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return videoScene.size
    }
}
