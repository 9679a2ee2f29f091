/*
 * Holds the image, error and retry views of a scene image row, looked up once when the holder is
 * created so every bind can reuse them.
 */
package app.textvideo.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R

class SceneImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.iv_scene_image)
    val errorLayout: LinearLayout = view.findViewById(R.id.ll_error)
    val retryLayout: LinearLayout = view.findViewById(R.id.ll_retry)
}
