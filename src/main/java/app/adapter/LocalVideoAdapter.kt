/*
 * Shows local video files as square thumbnail tiles and tracks which ones are chosen, in one of
 * two modes. The primary constructor gives single mode, which stores chosen rows as layout
 * positions in selectedPositions. The secondary constructor gives multi mode, which stores chosen
 * files by path in selectedItems. Each bind sizes the tile from the screen width, loads the
 * thumbnail with Glide and prints the duration. It then dims chosen tiles and attaches a new click
 * listener that receives this adapter.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import app.agent.click.ConfirmClickListener
import app.callback4.ClientHolder
import app.listener.FileChooseClickListener
import app.util.FileSaver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class LocalVideoAdapter(data: ArrayList<Any>, val host: ClientHolder) :
    BaseRecyclerAdapter<Any>(R.layout.space_video_item, data) {
    /**
     * 0 means single mode and 1 means multi mode; convert treats any value other than 0 as multi
     * mode.
     */
    private var mType: Int = 0
    /** Chosen files keyed by file path (multi-choice mode, mType 1). */
    var selectedItems: HashMap<String, Any> = HashMap()
    /** Chosen layout positions (single mode, mType 0). */
    var selectedPositions: ArrayList<Any> = ArrayList()
    val isMultiSelect: Boolean
        get() = mType == 1
    /** Told (position, new checked state) when a row's choose mark is tapped in single mode. */
    var onSelectChanged: ((Int, Boolean) -> Unit)? = null

    /** Called by the choose-mark listener (ConfirmClickListener kind 9) after the selection changed. */
    fun onItemSelect(position: Int, selected: Boolean) {
        onSelectChanged?.invoke(position, selected)
    }
    /**
     * Tile edge in pixels, cached once computed: a 1080-pixel-wide screen gives 1080 / 3.2 =
     * 337.5, truncated to 337.
     */
    private var itemSize: Int = 0
    /**
     * Only multi mode reads this flag, so it computes the size once even if it came out 0; single
     * mode retries while itemSize is still 0.
     */
    private var firstBind: Boolean = true

    // multi-choice mode: selection is keyed by file path
    constructor(data: ArrayList<Any>,host: ClientHolder, type: Byte): this(data,host){
        this.mType=1
        selectedItems = HashMap<String,Any>()
    }
    init {
        selectedPositions = ArrayList<Any>()
    }
    override fun convert(holder: BaseViewHolder, data: Any) {
        when(mType){
            0 -> {
                val item: LocalFileBean = data as LocalFileBean
                if(itemSize==0){
                    val screenWidth = holder.itemView.context?.resources?.displayMetrics?.widthPixels ?: 0
                    itemSize = (screenWidth/3.2).toInt()
                }
                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = itemSize // 正方形高度等于宽度
                layoutParams.width = itemSize
                holder.itemView.layoutParams = layoutParams
                val file = File(item.filePath)
                val round = holder.itemView.context.resources.getDimension(R.dimen.dp_12)
                val image: ImageView = holder.getView(com.bumptech.glide.R.id.image)
                // CenterCrop runs before RoundedCorners, so the square is filled first and then
                // its corners are rounded by the dp_12 radius.
                Glide.with(holder.itemView.context).load(file.absolutePath)
                    .transform(CenterCrop(), RoundedCorners(round.toInt()))
                    .into(image)
                holder.setText(R.id.tv_time, FileSaver.formatDuration(item.duration))
                val chosenPositions = selectedPositions
                // The mark is tied to a position, so inserting or removing rows moves it to
                // whichever file then sits there.
                if (chosenPositions.contains(holder.layoutPosition)) {
                    holder.setImageResource(R.id.tv_choose, R.mipmap.mine_choose)
                    // Alpha 120 of 255 dims a chosen tile; the else branch resets it to 255
                    // because recycled views keep their previous alpha.
                    image.imageAlpha=120
                } else {
                    holder.setImageResource(R.id.tv_choose, R.mipmap.space_choose_no)
                    image.imageAlpha=255
                }
                holder.getView<View>(R.id.ll_choose).setOnClickListener(
                    ConfirmClickListener(this@LocalVideoAdapter, holder, 9, image))
            }
            else->{
                val item: LocalFileBean = data as LocalFileBean
                if(firstBind){
                    val screenWidth = holder.itemView.context?.resources?.displayMetrics?.widthPixels ?: 0
                    itemSize = (screenWidth/3.2).toInt()
                    firstBind=false
                }
                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = itemSize // 正方形高度等于宽度
                layoutParams.width = itemSize
                holder.itemView.layoutParams = layoutParams
                val file = File(item.filePath)
                val round = holder.itemView.context.resources.getDimension(R.dimen.dp_12)
                val image: ImageView = holder.getView(com.bumptech.glide.R.id.image)
                Glide.with(holder.itemView.context).load(file.absolutePath)
                    .transform(CenterCrop(), RoundedCorners(round.toInt()))
                    .into(image)
                holder.setText(R.id.tv_time, FileSaver.formatDuration(item.duration))
                holder.getView<View>(R.id.tv_show).setOnClickListener(ClickDispatchListener(8,this@LocalVideoAdapter, item))
                val chosenFiles = selectedItems
                // Here the mark follows the file's path rather than its position, so it survives
                // reordering, and entries that share a path all show as chosen.
                if (chosenFiles.containsKey(item.filePath)) {
                    holder.setImageResource(R.id.tv_choose, R.mipmap.mine_choose)
                    image.imageAlpha=120
                } else {
                    holder.setImageResource(R.id.tv_choose, R.mipmap.space_choose_no)
                    image.imageAlpha=255
                }
                // In multi mode the tap target is tv_choose itself, while single mode listens on
                // ll_choose.
                holder.getView<View>(R.id.tv_choose).setOnClickListener(
                    FileChooseClickListener(this@LocalVideoAdapter, item, file, holder))
            }
        }
    }
}
