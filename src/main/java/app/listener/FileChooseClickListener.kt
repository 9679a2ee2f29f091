package app.listener

import android.view.View
import android.widget.ImageView
import app.adapter.LocalVideoAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import java.io.File

/**
 * Choose mark of a file in the multi-choice local video list: a tap adds [item] to the adapter's
 * chosen files (keyed by its path) or removes it, and redraws the row's mark and thumbnail
 * dimming. [file] is the row's file on disk.
 */
class FileChooseClickListener(
    private val adapter: LocalVideoAdapter,
    private val item: LocalFileBean,
    private val file: File,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val chosen = adapter.selectedItems
        // Looked up by Glide's R.id.image, so the row layout's thumbnail must use that id.
        val image: ImageView = holder.getView(com.bumptech.glide.R.id.image)
        // The path is the key, so two beans with the same path count as one choice.
        if (chosen.containsKey(item.filePath)) {
            chosen.remove(item.filePath)
            holder.setImageResource(R.id.tv_choose, R.mipmap.space_choose_no)
            // Full opacity marks an unchosen row. A chosen row is drawn at 120 of 255, about 47%.
            image.imageAlpha = 255
        } else {
            chosen[item.filePath] = item
            holder.setImageResource(R.id.tv_choose, R.mipmap.mine_choose)
            image.imageAlpha = 120
        }
    }
}
