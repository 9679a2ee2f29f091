/*
 * Holds one image row and looks up its image view once, when the row is created.
 */
package app.dialog2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R

class FunctionImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.iv_function_image)
}
