/*
 * One RecyclerView adapter serves four kinds of list, chosen by which constructor runs: kind 0
 * shows speaker timbres, kind 1 feedback image slots, kind 2 LocalFileBean files and kind 3
 * FileBean audio. Each constructor fixes kind, the row layout and source, and convert branches on
 * kind to cast each item and bind that layout. selection holds different things per kind. For kind
 * 0 it is a single TimbreItem or null, set by selectItem. For kinds 2 and 3 it is a list of row
 * positions that convert checks to draw the selected border. Kind 1 leaves it null. selectItem and
 * setAutoPlay redraw the whole list after changing state.
 */
package app.adapter

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.dispatch2.MultiTypeHandler
import app.font.AttendCallback
import app.mine.CallbackDispatcher
import app.ui.RoundedCornersTransformation
import app.util.FileSaver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.customview.GradientTextViewEnable
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import java.io.File

class MixedItemAdapter : BaseRecyclerAdapter<Any> {
    /**
     * Which row type convert binds: 0 timbre, 1 feedback image, 2 local file, and 3, which falls
     * to the else branch. It is set once by the constructor and never changed.
     */
    @JvmField
    val kind: Int
    /**
     * The constructor argument kept for the kind. For kind 0 it is a String used as the log tag in
     * getItemView, and kind 1 casts it back to FeedbackActivity to read resources.
     */
    @JvmField
    val source: Any
    /**
     * Kinds 2 and 3 store layout positions, not items, so after items are inserted or removed a
     * stored position marks whichever row now sits at that index.
     */
    @JvmField
    var selection: Any? = null
    /**
     * Only the kind 0 branch of convert reads this; kinds 2 and 3 set it true, but their rows
     * never use it.
     */
    @JvmField
    var autoPlay: Boolean = false

    /**
     * Kind 2: rows are LocalFileBean items drawn with space_audio_item, and selection starts as an
     * empty position list.
     */
    constructor(list: ArrayList<Any>, t: MultiTypeHandler) : super(
        R.layout.space_audio_item, list
    ) {
        kind = 2
        source = t
        selection = ArrayList<Any>()
        autoPlay = true
    }

    /**
     * Kind 0: rows are TimbreItem items drawn with item_speaker, and selection starts null until
     * selectItem runs.
     */
    constructor(list: ArrayList<Any>) : super(
        R.layout.item_speaker, list
    ) {
        kind = 0
        source = "MultiSpeakerTimbreAdapter"
    }

    /**
     * Kind 3: same layout and starting state as kind 2, but rows are FileBean items bound by the
     * else branch of convert.
     */
    constructor(list: ArrayList<Any>, t: AttendCallback) : super(
        R.layout.space_audio_item, list
    ) {
        kind = 3
        source = t
        selection = ArrayList<Any>()
        autoPlay = true
    }

    constructor(t: FeedbackActivity) : super(
        R.layout.mine_item_feedback_image, null
    ) {
        kind = 1
        source = t
        // start with one empty slot that shows the add-image button
        val imageItem = FeedbackImageItem(null)
        data.add(imageItem)
        notifyItemInserted(data.size)
        // Right after the first slot is added, data.size is 1, so this full refresh also runs.
        if (data.size == 1) {
            notifyDataSetChanged()
        }
        // convert registers closeIv and addImageRl with addOnClickListener on every feedback row;
        // this is the item-child click listener set for them.
        setOnItemChildClickListener(CallbackDispatcher(this, 22))
    }

    /**
     * Each item is cast according to kind, so the list must hold only the matching type
     * (TimbreItem, FeedbackImageItem, LocalFileBean or FileBean), or the cast throws.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        when (kind) {
            0 -> {
                val timbreItem = item as TimbreItem
                helper.setText(R.id.tv_name, timbreItem.title)
                Glide.with(helper.itemView.context)
                    .load(timbreItem.icon)
                    .error(R.mipmap.ic_logo)
                    .placeholder(R.mipmap.ic_logo)
                    .apply(RequestOptions.circleCropTransform())
                    .into(helper.getView<ImageView>(R.id.iv_icon))

                val contentFl = helper.getView<GradientBorderFrameLayout>(R.id.fl_content)
                val textView = helper.getView<GradientTextViewEnable>(R.id.tv_name)
                val visualizerView = helper.getView<AudioVisualizerView>(R.id.audio_view)
                val coverView = helper.getView<View>(R.id.v_cover)

                // The check uses equals, so any item equal to the one stored by selectItem is
                // drawn as selected, not only the same instance.
                val selected = selection as TimbreItem?
                if (selected != null && selected == timbreItem) {
                    contentFl.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_12)
                    contentFl.borderWidth = 2.0f
                    contentFl.setColors(
                        context.resources.getColor(R.color.bg_list_item_start, null),
                        context.resources.getColor(R.color.bg_list_item_end, null),
                        context.resources.getColor(R.color.bg_list_item_border_start, null),
                        context.resources.getColor(R.color.bg_list_item_border_end, null)
                    )
                    // With autoPlay, the selected row shows the visualizer and v_cover and
                    // animates. Without it, both are hidden and the animation is stopped.
                    visualizerView.visibility = if (autoPlay) View.VISIBLE else View.GONE
                    if (autoPlay) {
                        visualizerView.startAnimations()
                        visualizerView.setAutoPlay(true)
                        coverView.visibility = View.VISIBLE
                    } else {
                        visualizerView.stopAnimations()
                        visualizerView.setAutoPlay(false)
                        coverView.visibility = View.GONE
                    }
                    helper.setImageResource(R.id.iv_icon, R.drawable.bg_speaker_play)
                    textView.setGradientEnabled(true)
                } else {
                    // Every property the selected branch changes is reset here, because a recycled
                    // holder may last have drawn the selected row. setImageResource with 0 clears
                    // the icon.
                    coverView.visibility = View.GONE
                    contentFl.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_12)
                    contentFl.setColors(
                        context.resources.getColor(R.color.white_10, null),
                        context.resources.getColor(R.color.white_10, null),
                        context.resources.getColor(R.color.white_10, null),
                        context.resources.getColor(R.color.white_10, null)
                    )
                    contentFl.borderWidth = 2.0f
                    helper.setImageResource(R.id.iv_icon, 0)
                    textView.setGradientEnabled(false)
                    visualizerView.stopAnimations()
                    visualizerView.setAutoPlay(false)
                    visualizerView.visibility = View.GONE
                }

                val labelsLl = helper.getView<LinearLayout>(R.id.ll_labels)
                // Clearing first keeps tags from a previously bound item from piling up in a
                // recycled row. Each tag then becomes a 12sp TextView with a dp_24 right margin.
                labelsLl.removeAllViews()
                val tags = timbreItem.tags
                if (tags != null) {
                    for (tag in tags) {
                        val textView = TextView(context)
                        textView.text = tag
                        textView.textSize = 12.0f
                        textView.setTextColor(context.resources.getColor(R.color.white_60))
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.dp_24)
                        labelsLl.addView(textView, params)
                    }
                }
            }
            1 -> {
                val feedbackItem = item as FeedbackImageItem
                val uri = feedbackItem.uri
                // A null uri is the add-image slot, so only addImageRl shows. A set uri shows the
                // image and close button instead, center-cropped with dp_12 rounded corners.
                if (uri == null) {
                    helper.getView<RelativeLayout>(R.id.addImageRl).visibility = View.VISIBLE
                    helper.getView<AppCompatImageView>(com.bumptech.glide.R.id.image).visibility = View.GONE
                    helper.getView<ImageView>(R.id.closeIv).visibility = View.GONE
                } else {
                    helper.getView<RelativeLayout>(R.id.addImageRl).visibility = View.GONE
                    helper.getView<AppCompatImageView>(com.bumptech.glide.R.id.image).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.closeIv).visibility = View.VISIBLE
                    val radius = (source as FeedbackActivity).resources.getDimension(R.dimen.dp_12)
                    Glide.with(helper.itemView)
                        .load(uri)
                        .transform(CenterCrop(), RoundedCorners(radius.toInt()))
                        .into(helper.getView<ImageView>(com.bumptech.glide.R.id.image))
                }
                // Both child views are registered whatever the uri, even the one hidden in the
                // current state.
                helper.addOnClickListener(R.id.closeIv)
                helper.addOnClickListener(R.id.addImageRl)
            }
            2 -> {
                val localFile = item as LocalFileBean
                // The head and bottom highlight images load on every bind; the selection check
                // below only shows or hides them.
                val radius = helper.itemView.context.resources.getDimension(R.dimen.dp_8)
                Glide.with(helper.itemView)
                    .load(R.mipmap.space_head_selected)
                    .transform(CenterCrop(), RoundedCorners(radius.toInt()))
                    .into(helper.getView<ImageView>(R.id.tv_head_selected))
                Glide.with(helper.itemView.context)
                    .load(R.mipmap.space_bottom_selected)
                    .transform(CenterCrop(), RoundedCornersTransformation(helper.itemView.context, radius))
                    .into(helper.getView<ImageView>(R.id.tv_bottom_selected))

                // tv_name shows the last path segment, e.g. filePath /music/a.mp3 gives a.mp3.
                // tv_data shows FileSaver's parent path with a trailing slash added.
                val file = File(localFile.filePath)
                helper.setText(R.id.tv_name, file.name)
                helper.setText(R.id.tv_data, FileSaver.getParentPath(file) + "/")
                helper.setText(R.id.tv_size, FileSaver.getFileSize(file))
                helper.setText(R.id.tv_time, FileSaver.formatDuration(localFile.duration))

                val contentFl = helper.getView<GradientBorderFrameLayout>(R.id.fl_content)
                // The constructors for kinds 2 and 3 set selection to an empty list, and it must
                // stay a list, since it is cast here and matched against this holder's
                // layoutPosition.
                if ((selection as ArrayList<Int>).contains(helper.layoutPosition)) {
                    contentFl.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_8)
                    contentFl.borderWidth = 2.0f
                    contentFl.setColors(
                        Color.parseColor("#1AD6FB72"),
                        Color.parseColor("#1776F9B1"),
                        Color.parseColor("#D6FB72"),
                        Color.parseColor("#76F9B1")
                    )
                    helper.setBackgroundResource(R.id.tv_choose, R.mipmap.mine_choose)
                    helper.setVisible(R.id.tv_head_selected, true)
                    helper.setVisible(R.id.tv_bottom_selected, true)
                } else {
                    contentFl.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_8)
                    contentFl.setColors(
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0")
                    )
                    contentFl.borderWidth = 2.0f
                    helper.setBackgroundResource(R.id.tv_choose, R.mipmap.space_choose_no_add)
                    helper.setVisible(R.id.tv_head_selected, false)
                    helper.setVisible(R.id.tv_bottom_selected, false)
                }
                // A new ClickDispatchListener with code 1 is set on each bind, replacing the one
                // the recycled row held before.
                helper.getView<View>(R.id.ll_choose).setOnClickListener(
                    ClickDispatchListener(1, this, helper)
                )
            }
            else -> {
                // Reached by kind 3 and by any kind other than 0 to 2. It binds FileBean title,
                // size, duration and cover, and its selection styling matches kind 2.
                val audioItem = item as FileBean
                val radius = helper.itemView.context.resources.getDimension(R.dimen.dp_8)
                Glide.with(helper.itemView)
                    .load(R.mipmap.space_head_selected)
                    .transform(CenterCrop(), RoundedCorners(radius.toInt()))
                    .into(helper.getView<ImageView>(R.id.tv_head_selected))
                Glide.with(helper.itemView.context)
                    .load(R.mipmap.space_bottom_selected)
                    .transform(CenterCrop(), RoundedCornersTransformation(helper.itemView.context, radius))
                    .into(helper.getView<ImageView>(R.id.tv_bottom_selected))

                helper.setText(R.id.tv_name, audioItem.title)
                helper.setText(R.id.tv_size, FileSaver.formatSize(audioItem.size))
                helper.setText(R.id.tv_time, FileSaver.formatDuration(audioItem.duration))

                Glide.with(helper.itemView.context)
                    .load(audioItem.cover)
                    .into(helper.getView<ImageView>(R.id.iv_icon))

                val contentFl = helper.getView<GradientBorderFrameLayout>(R.id.fl_content)
                if ((selection as ArrayList<Int>).contains(helper.layoutPosition)) {
                    helper.setBackgroundResource(R.id.tv_choose, R.mipmap.mine_choose)
                    contentFl.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_8)
                    contentFl.borderWidth = 2.0f
                    contentFl.setColors(
                        Color.parseColor("#1AD6FB72"),
                        Color.parseColor("#1776F9B1"),
                        Color.parseColor("#D6FB72"),
                        Color.parseColor("#76F9B1")
                    )
                    helper.setVisible(R.id.tv_head_selected, true)
                    helper.setVisible(R.id.tv_bottom_selected, true)
                } else {
                    helper.setBackgroundResource(R.id.tv_choose, R.mipmap.space_choose_no_add)
                    contentFl.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.dp_8)
                    contentFl.setColors(
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0"),
                        Color.parseColor("#1AEEEEF0")
                    )
                    contentFl.borderWidth = 2.0f
                    helper.setVisible(R.id.tv_head_selected, false)
                    helper.setVisible(R.id.tv_bottom_selected, false)
                }

                // A type of 0 shows tv_play and hides iv_audio; any other type shows iv_audio
                // instead.
                if (audioItem.type == 0) {
                    helper.getView<View>(R.id.iv_audio).visibility = View.GONE
                    helper.getView<View>(R.id.tv_play).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(R.id.iv_audio).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tv_play).visibility = View.GONE
                }

                // Same as kind 2's ll_choose listener, but with code 5.
                helper.getView<View>(R.id.ll_choose).setOnClickListener(
                    ClickDispatchListener(5, this, helper)
                )
            }
        }
    }

    /**
     * For kind 0 this logs under the source String before inflating; every kind gets the base
     * adapter's view.
     */
    override fun getItemView(layoutId: Int, parent: ViewGroup): View {
        when (kind) {
            0 -> {
                Log.d(source as String, "getItemView: ")
                return super.getItemView(layoutId, parent)
            }
            else -> return super.getItemView(layoutId, parent)
        }
    }

    /**
     * An out-of-range position such as -1 or data.size clears the selection. Otherwise the item at
     * that position is stored and must be a TimbreItem, so this suits kind 0 only. The full
     * refresh is needed because the previously selected row must also be redrawn unselected.
     */
    fun selectItem(position: Int) {
        if (position < 0 || position >= data.size) {
            selection = null
        } else {
            selection = data[position] as TimbreItem
        }
        notifyDataSetChanged()
    }

    /**
     * Redraws every row so the selected row's visualizer starts or stops to match the new value.
     */
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        notifyDataSetChanged()
    }
}
