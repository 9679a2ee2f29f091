/*
 * Renders local audio files as selectable rows in one of two modes, fixed by the constructor. Mode
 * 0 (AttendCallback) keeps a set of chosen paths in a HashMap, and mode 1 (QuaveRioCallback) keeps
 * one chosen path as a String. Both modes store this in selectedPath, so its runtime type depends
 * on the mode and every reader casts it to match. convert draws each row from that state and
 * attaches click listeners that pass the row on. In mode 0 a tick toggle ends in onItemClick,
 * which sends the new state to the host activity's UploadViewModel.
 */
package app.adapter

import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.agent.click.AgentActionClickListener
import app.agent.click.ClickDispatcher
import app.agent.click.ConfirmClickListener
import app.font.AttendCallback
import app.ui.RoundedCornersTransformation
import app.util.FileSaver
import app.quaverio.QuaveRioCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import java.io.File
import java.io.Serializable
import java.util.HashMap

class AudioChooseAdapter : BaseRecyclerAdapter<Any> {
    /**
     * 0 means multi-select and 1 means single-select. Only the constructor sets it and it never
     * changes, so convert always takes the same branch for a given adapter.
     */
    val viewType: Int
    /**
     * Holds the AttendCallback in mode 0 and the QuaveRioCallback in mode 1. It is typed as Any so
     * both constructors can store it.
     */
    val listener: Any

    /**
     * A HashMap of chosen paths in mode 0, or the one chosen path String in mode 1 (null when
     * nothing is chosen). The casts in selectedItems and convert depend on this pairing, so
     * selectedItems works only in mode 0.
     */
    var selectedPath: Serializable? = null

    /** Multi-select mode (viewType 0): the chosen files keyed by file path; same map as [selectedPath]. */
    @Suppress("UNCHECKED_CAST")
    var selectedItems: HashMap<String?, Any?>
        get() = selectedPath as HashMap<String?, Any?>
        set(value) {
            selectedPath = value
        }

    /** Same map as [selectedItems]. */
    val selectedFiles: HashMap<String?, Any?>
        get() = selectedItems

    /** The callback passed to the constructor. */
    val owner: Any
        get() = listener
    /**
     * Another alias for listener, like owner.
     */
    val replicaCallback: Any
        get() = listener

    /**
     * Multi-select mode: the tick of [path] was toggled (ConfirmClickListener kind 7, after
     * [selectedFiles] was updated). As the row's preview click (ClickDispatcher kind 25) does, the
     * file goes to the host activity's UploadViewModel with its new checked state.
     */
    fun onItemClick(path: String?) {
        // A null path has nothing to look up or post, so the call is ignored.
        if (path == null) return
        // The AttendCallback's target must be an ActivityBoundFragment that is attached, because
        // requireActivity throws otherwise.
        val fragment = (listener as AttendCallback).target as app.player.ActivityBoundFragment
        // Scoping the provider to the activity returns the same UploadViewModel instance that
        // every fragment of that activity sees.
        val viewModel = androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[app.player.UploadViewModel::class.java]
        // postValue may be called off the main thread; observers get the latest posted value on
        // the main thread.
        viewModel.uploadStatus.postValue(
            app.player.FileItemChoose(path, File(path).name, isVideo = false, isChoose = selectedFiles.containsKey(path))
        )
    }

    constructor(list: ArrayList<LocalFileBean>, listener: AttendCallback) : super(R.layout.space_audio_item, list) {
        viewType = 0
        this.listener = listener
        // Mode 0 starts with an empty map so the containsKey checks in convert work before
        // anything is chosen.
        selectedPath=HashMap<String,Any>()
    }

    constructor(list: ArrayList<LocalFileBean>, listener: QuaveRioCallback) : super(R.layout.space_audio_item, list) {
        viewType = 1
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                //文件选择
                item as LocalFileBean
                // getDimension returns pixels as a Float. RoundedCorners needs an Int, so the
                // value is truncated, while RoundedCornersTransformation takes the Float.
                val mRadius=holder.itemView.context.resources.getDimension(R.dimen.dp_8)
                Glide.with(holder.itemView)
                    .load(R.mipmap.space_head_selected)
                    .transform(
                        CenterCrop(),RoundedCorners(mRadius.toInt()))
                    .into(holder.getView(R.id.tv_head_selected) as ImageView)
                Glide.with(holder.itemView.context)
                    .load(R.mipmap.space_bottom_selected)
                    .transform(CenterCrop(),RoundedCornersTransformation(
                        holder.itemView.context, mRadius))
                    .into(holder.getView(R.id.tv_bottom_selected) as ImageView)


                val path = item.filePath
                // filePath must be non-null; a null path throws here before anything is bound.
                val videoFile = File(path!!)
                holder.setText(R.id.tv_name, videoFile.name)
                holder.setText(R.id.tv_data, FileSaver.formatModifiedDate(videoFile))
                holder.setText(R.id.tv_size, FileSaver.formatFileSize(videoFile))
                holder.setText(R.id.tv_time,FileSaver.formatDuration(item.duration))
                val flVideo=holder.getView(R.id.fl_content) as GradientBorderFrameLayout

                // Each attribute set in this branch is set again in the else branch. Holders are
                // recycled, so a view would otherwise keep the previous row's selected look.
                if ((selectedPath as HashMap<String?,Any?>).containsKey(item.filePath)) {
                    holder.setImageResource(R.id.tv_choose, R.mipmap.mine_choose)
                    flVideo.setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dp_8))
                    flVideo.setBorderWidth(2f)
                    flVideo.setColors(
                        Color.parseColor("#1AD6FB72"),
                        Color.parseColor("#1776F9B1"),
                        Color.parseColor("#D6FB72"),
                        Color.parseColor("#76F9B1"))
                    // The chosen row passes true to setGone for both decoration images, and the
                    // other branch passes false.
                    holder.setGone(R.id.tv_head_selected,true)
                    holder.setGone(R.id.tv_bottom_selected,true)

                } else {
                    holder.setImageResource(R.id.tv_choose, R.mipmap.space_choose_no_add)
                    flVideo.setCornerRadius(context.resources.getDimensionPixelSize(R.dimen.dp_8))
                   flVideo.setColors(
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0"))
                    flVideo.setBorderWidth(2f)
                    holder.setGone(R.id.tv_head_selected,false)
                    holder.setGone(R.id.tv_bottom_selected,false)
                }
                //选中监听
                (holder.getView<View>(R.id.ll_choose))
                    .setOnClickListener(
                        ConfirmClickListener(this, item, 7, videoFile))
                (holder.getView<View>(R.id.rl_show))
                    .setOnClickListener(ClickDispatcher(25, this, item))
            }
        
          else -> {
              // Mode 1 uses the same row layout, but selection is one path compared by string
              // equality. The tick and row highlight are set as background resources instead of a
              // gradient border.
              item as LocalFileBean
              val mRadius=holder.itemView.context.resources.getDimension(R.dimen.dp_8)
              Glide.with(holder.itemView)
                  .load(R.mipmap.space_head_selected)
                  .transform(
                      CenterCrop(),RoundedCorners(mRadius.toInt()))
                  .into(holder.getView(R.id.tv_head_selected) as ImageView)
              Glide.with(holder.itemView.context)
                  .load(R.mipmap.space_bottom_selected)
                  .transform(CenterCrop(),RoundedCornersTransformation(
                      holder.itemView.context, mRadius))
                  .into(holder.getView(R.id.tv_bottom_selected) as ImageView)


              val path = item.filePath
              val videoFile = File(path!!)
              holder.setText(R.id.tv_name, videoFile.name)
              holder.setText(R.id.tv_data, FileSaver.formatModifiedDate(videoFile))
              holder.setText(R.id.tv_size, FileSaver.formatFileSize(videoFile))
              holder.setText(R.id.tv_time,FileSaver.formatDuration(item.duration))

              // With selectedPath "/music/a.mp3", only the row whose filePath is exactly
              // "/music/a.mp3" is selected. While selectedPath is null no row matches, because
              // filePath was already forced non-null.
              val isSelected = item.filePath == selectedPath as String?
              val chooseSrc = if (isSelected) R.mipmap.mine_choose else R.mipmap.space_choose_no_add
              holder.setBackgroundResource(R.id.tv_choose, chooseSrc)
              val background=if (isSelected) R.drawable.bg_green_8 else R.drawable.bg_white_8
              holder.setBackgroundResource(R.id.rl_video, background)
              // isSelected goes straight to setGone, so the decorations follow the same rule as
              // mode 0. The choose tap receives this isSelected value through
              // AgentActionClickListener kind 6, and the preview tap uses ClickDispatcher kind 26
              // instead of mode 0's 25.
              holder.setGone(R.id.tv_head_selected,isSelected)
              holder.setGone(R.id.tv_bottom_selected,isSelected)

              //选中监听
              (holder.getView<View>(R.id.ll_choose))
                  .setOnClickListener(
                      AgentActionClickListener(6, this, isSelected,item))
              (holder.getView<View>(R.id.rl_show))
                  .setOnClickListener(ClickDispatcher(26, this, item))
          }
        }

    }

}
