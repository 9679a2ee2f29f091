/*
 * Shows local media files as square grid thumbnails, each with a selection marker. The thumbnail
 * size is worked out once from the screen width and reused for every row, and Glide loads each
 * file path into the row's image. selectMode decides whether the marker is visible. selectedFiles,
 * matched by file path, decides which marker image it shows. Taps on a row's content go to a
 * ClickDispatchListener of kind 3, which receives the file and this adapter.
 */
package app.adapter

import ralmevex.ActionDispatcher2
import android.view.View
import android.widget.ImageView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.dance.choose.FileSelectCallback
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean

class MediaListAdapter(
    data: ArrayList<LocalFileBean>,
    val dateChoose: FileSelectCallback
) :
    BaseRecyclerAdapter<Any>(R.layout.space_dance_item, data) {
    private var thumbSize = 0
    val selectedFiles = ArrayList<LocalFileBean>()
    var selectMode = false
    var maxSelection = Int.MAX_VALUE

    var selectionCallback: FileSelectCallback? = null

    /** The same callback under the name the picker screen sets. */
    var pendingCallback: FileSelectCallback?
        get() = selectionCallback
        set(value) {
            selectionCallback = value
        }

    var fileFilter: ActionDispatcher2? = null

    override fun convert(holder: BaseViewHolder, item: Any) {
        val entity: LocalFileBean = item as LocalFileBean

        // Worked out on the first bind only: a 1080 px wide screen gives 1080 / 3.2 = 337.5, cut
        // to 337 px. If display metrics are missing, the size stays 0 and is tried again on the
        // next bind.
        if (thumbSize == 0) {
            val dm = holder.itemView.context?.resources?.displayMetrics
            val screenWidth = (dm?.widthPixels ?: 0) / 3.2
            thumbSize = screenWidth.toInt()
        }
        val layoutParams = holder.itemView.layoutParams
        layoutParams.width = thumbSize
        layoutParams.height = thumbSize
        holder.itemView.layoutParams = layoutParams


        Glide.with(holder.itemView.context).load(entity.filePath)
            .into(holder.getView<ImageView>(com.bumptech.glide.R.id.image))
        holder.getView<View>(R.id.RlSenior).visibility = if (entity.isSeniorPhoto) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 设置选择状态
        val isSelected = selectedFiles.any { it.filePath == entity.filePath }
        holder.getView<ImageView>(R.id.iv_select).visibility =
            if (selectMode) View.VISIBLE else View.GONE
        val square_select = holder.getView<ImageView>(R.id.iv_select)

        if (!isSelected) {
            square_select.setImageResource(R.mipmap.ic_mic_close)
        } else {
            square_select.setImageResource(R.mipmap.ic_mic_open_w)

        }

        // 设置点击监听
        val rlContent = holder.getView<View>(R.id.rlContent)
        rlContent.setOnClickListener(
            ClickDispatchListener(
                3,
                entity, this
            )
        )
    }
}
