/*
 * Glide request listener that, once a cover drawable loads, hides the holder's ivCover view and
 * shows its rlCD view; a failed load changes neither view.
 */
package app.adapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melvovan.reccloud.R
import app.base.BaseViewHolder

class CoverLoadListener(
    val holder: BaseViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.getView<View>(R.id.ivCover).visibility = View.GONE
        holder.getView<View>(R.id.rlCD).visibility = View.VISIBLE
        return false
    }
}
