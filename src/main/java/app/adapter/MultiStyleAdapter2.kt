/*
 * Binds one of five kinds of picker row, fixed by the public constructor that built the adapter:
 * two lists of color chips, dance styles, voice-over styles and multi-speaker subtitle lines. Each
 * constructor pairs a mode with a layout and with an extra callback object, which convert and
 * moveSelection cast to the type that mode expects. Every mode highlights the row whose position
 * equals selectedPosition. Taps go to ExportClickListener2, to ConfirmClickListener or to the base
 * adapter's child-click listeners, together with a kind number and the item. moveSelection steps
 * the highlight with wrap-around and reports the new item through the callback.
 */
package app.adapter

import app.aidialog.ActionHandler
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.callbacks2.TtsBgVolumeSeekListener
import app.agent.click.ConfirmClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.RoundedRectangleView
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.dancy.DanceStyleItem
import com.melvovan.reccloud.http.data.textvideo.StyleItem
import app.exportfile.ExportClickListener2
import app.gesture.DispatchLambda2
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.textvideo.StyleSelectHolder
import app.ui.GradientBorderDrawable

/**
 * Private, so mode, layout and callback always arrive as one of the combinations the public
 * constructors define. The callback is stored as Any? and each mode casts it.
 */
class MultiStyleAdapter2 private constructor(
    val mode: Int,
    layoutResId: Int, data: ArrayList<Any>,
    val activity: Activity, val callback: Any?
) :
    BaseRecyclerAdapter<Any>(layoutResId, data) {
    /**
     * Position of the highlighted row. It starts at 0, so the first row is highlighted until this
     * changes.
     */
    var selectedPosition: Int = 0

    /** The row-selection listener of the style mode (a StyleSelectHolder), read by ConfirmClickListener kind 10. */
    val onItemSelected: Any? get() = callback

    /**
     * Color-chip mode, where the items are color resource ids.
     */
    constructor(
        activity: Activity,
        data: ArrayList<Any>,
        callback: TtsBgVolumeSeekListener
    ) : this(TYPE_DIALOGUE, R.layout.home_item_bord, data, activity, callback)

    /**
     * Voice-over style mode, where the items are StyleItem.
     */
    constructor(
        context: FragmentActivity,
        data: ArrayList<Any>,
        callback: StyleSelectHolder,
    ) : this(TYPE_SPOKEN_MORE, R.layout.home_item_vt_support, data, context, callback)

    /**
     * Session color mode, where the items are color resource ids shown as the text color of each
     * chip.
     */
    constructor(
        activity: Activity,
        data: ArrayList<Any>,
        callback: ActionHandler
    ) : this(TYPE_SESSION, R.layout.home_item_color, data, activity, callback)

    /**
     * Dance style mode, where the items are DanceStyleItem. It is the only constructor here that
     * supplies a DispatchLambda2, the type moveSelection casts the callback to.
     */
    constructor(
        activity: Activity,
        data: ArrayList<Any>,
        callback: DispatchLambda2
    ) : this(TYPE_ACCENT_UI, R.layout.home_item_dance_style, data, activity, callback)


    /**
     * Subtitle speaker mode. The callback slot holds a green gradient border built from three
     * theme colors, which becomes the highlighted row's background.
     */
    constructor(
        activity: Activity,
        data: ArrayList<Any>,
    ) : this(
        MODE_DUB_STYLE, R.layout.item_text_tran_more_voice, data, activity, GradientBorderDrawable(
            ContextCompat.getColor(activity, R.color.green_star_spla_10),
            ContextCompat.getColor(activity, R.color.green_star_spla),
            ContextCompat.getColor(activity, R.color.green_end_spla)
        )
    )

    companion object {
        private const val TYPE_DIALOGUE = 0
        private const val TYPE_SESSION = 1
        private const val TYPE_SPOKEN_MORE = 3
        private const val MODE_DUB_STYLE = 4
        private const val TYPE_ACCENT_UI = 2

    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (mode) {
            TYPE_DIALOGUE -> {
                val bord: Int = item as Int
                val llLanguage = holder.getView<RelativeLayout>(R.id.ll_language)
                val cvRed = holder.getView<RoundedRectangleView>(R.id.customView)
                // home_txt_grey marks the custom-color chip. That chip gets a white fill, a white
                // label and the custom label instead of its own color.
                if (bord == R.color.home_txt_grey) {
                    cvRed.setFillColor(R.color.white)
                    holder.setTextColor(
                        R.id.tv_bold_text_color,
                        ContextCompat.getColor(activity, R.color.white)
                    )
                    holder.setVisible(R.id.tv_bold_text_custom, true)
                } else {
                    cvRed.setFillColor(bord)
                    holder.setTextColor(
                        R.id.tv_bold_text_color,
                        ContextCompat.getColor(activity, bord)
                    )
                    holder.setVisible(R.id.tv_bold_text_custom, false)
                }
                // The custom view's selected state drives the highlight, and it is reset on every
                // bind so that a recycled holder does not keep an old highlight.
                cvRed.isSelected = selectedPosition == holder.layoutPosition

                // Tap handling goes to ExportClickListener2 with kind 4 and the color id; the
                // session mode below uses kind 6.
                llLanguage.setOnClickListener(
                    ExportClickListener2(
                        this,
                        holder, bord, 4
                    )
                )
            }

            TYPE_SESSION -> {
                val color = item as Int

                val llLanguage = holder.getView<RelativeLayout>(R.id.ll_language)

                // Two marker colors get their own labels: grey shows the custom label and white
                // shows the white label. Every other color hides both.
                if (color == R.color.home_txt_grey) {
                    holder.setVisible(R.id.tv_bold_text_custom, true)
                } else {
                    holder.setVisible(R.id.tv_bold_text_custom, false)
                }
                if (color == R.color.white) {
                    holder.setVisible(R.id.tv_bold_text_white, true)
                } else {
                    holder.setVisible(R.id.tv_bold_text_white, false)
                }

                // The resource id is resolved to an ARGB value first, because
                // TextView.setTextColor takes a color value, not an id.
                val colorInt = ContextCompat.getColor(activity, color)

                holder.getView<TextView>(R.id.tv_bord_text).setTextColor(colorInt)

                if (holder.layoutPosition == selectedPosition) {
                    holder.setBackgroundResource(R.id.cv_my, R.drawable.bg_green_stroke_4)
                } else {
                    holder.setBackgroundResource(R.id.cv_my, R.drawable.bg_grey_stroke_4)
                }


                llLanguage.setOnClickListener(
                    ExportClickListener2(
                        this,
                        holder, color, 6
                    )
                )

            }

            TYPE_ACCENT_UI -> {
                val bean = item as DanceStyleItem
                // The 12 dp dimension, in pixels, is the corner radius of the rounded cover; a
                // failed load shows card_bg_empty.
                val corner = holder.itemView.context.resources.getDimension(R.dimen.dp_12)
                Glide.with(holder.itemView.context)
                    .load(bean.image_url)
                    .error(R.mipmap.card_bg_empty)
                    .transform(
                        RoundedCornersTransformation(
                            corner.toInt(),
                            0
                        )
                    )
                    .listener(CoverLoadListener(holder))
                    .into(holder.getView<ImageView>(R.id.ivIcon))
                holder.setText(R.id.tvName, bean.name)
                // Unselected rows get a plain background color, so a recycled holder loses any
                // earlier green stroke.
                if (holder.layoutPosition == selectedPosition) {
                    holder.getView<RelativeLayout>(R.id.rlIcon)
                        .setBackgroundResource(R.drawable.bg_green_stroke_12_all)
                } else {
                    holder.getView<RelativeLayout>(R.id.rlIcon)
                        .setBackgroundColor(activity.getColor(R.color.home_bg_new))
                }

                val vTemp = holder.getView<View>(R.id.vTemp)
                // Only the last row shows vTemp, e.g. with 6 items that is the row at position 5.
                vTemp.visibility = if (holder.layoutPosition == data.size - 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Taps go to ConfirmClickListener with kind 8 and the dance style item.
                holder.getView<RelativeLayout>(R.id.llContent)
                    .setOnClickListener(
                        ConfirmClickListener(
                            this,
                            holder, 8, bean
                        )
                    )


            }

            TYPE_SPOKEN_MORE -> {
                val bean: StyleItem =
                    item as StyleItem
                val corner = holder.itemView.context.resources.getDimension(R.dimen.dp_12)
                Glide.with(holder.itemView.context)
                    .load(bean.icon)
                    .error(R.mipmap.ic_logo)
                    .transform(RoundedCornersTransformation(corner.toInt(), 0))
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                holder.setText(R.id.tv_name, bean.label)
                if (holder.layoutPosition == selectedPosition) {
                    holder.getView<RelativeLayout>(R.id.rlicon)
                        .setBackgroundResource(R.drawable.bg_green_stroke_12_all)
                } else {
                    holder.getView<RelativeLayout>(R.id.rlicon)
                        .setBackgroundColor(activity.getColor(R.color.home_bg_new))
                }

                // Taps go to ConfirmClickListener with kind 10 and the StyleItem.
                holder.getView<RelativeLayout>(R.id.ll_content)
                    .setOnClickListener(
                        ConfirmClickListener(
                            this,
                            holder, 10, bean
                        )
                    )
            }

            MODE_DUB_STYLE -> {
                val bean: CaptionsMul = item as CaptionsMul
                val tvContentMul = holder.getView<TextView>(R.id.tv_content_source)

                // An empty title falls back to the speaker label plus a 1-based number. "speaker2"
                // loses its prefix to become "2" and shows 3, while a suffix that is not a number
                // counts as 1 and shows 2. speaker must be non-null whenever the title is empty.
                holder.setText(
                    R.id.tvName,
                    if (bean.title != "")
                        bean.title.toString() else StringBuilder().append(activity.getString(R.string.vt_impirt_speaker))
                        .append(
                            (bean.speaker!!.removePrefix("speaker").toIntOrNull() ?: 1) + 1
                        ).toString()
                )
                holder.setText(R.id.tv_content, bean.main_text)
                // The second-language line is shown only when both its language and its text are
                // present.
                if (bean.secondary_Lang != null
                    && bean.secondary_text != null
                ) {
                    tvContentMul.visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_content_source,
                        bean.secondary_text
                    )
                } else {
                    tvContentMul.visibility = View.GONE
                }

                //判断选中
                if (selectedPosition == holder.layoutPosition) {
                    // The cast holds because this mode's constructor puts the gradient drawable in
                    // the callback slot. The same drawable instance becomes the background of
                    // whichever row is highlighted.
                    holder.getView<RelativeLayout>(R.id.ll_language)
                        .background = callback as GradientBorderDrawable
                    // Delete stays hidden while the list holds at most one line, so the last
                    // remaining line offers no delete.
                    if (data.size <= 1) {
                        holder.setVisible(
                            R.id.iv_del,
                            false
                        )
                    } else {
                        holder.setVisible(R.id.iv_del, true)
                    }
                    holder.setVisible(R.id.iv_edit, true)
                    holder.setVisible(
                        R.id.ivChooseVoice,
                        true
                    )
                    holder.setVisible(
                        R.id.iv_edit_better,
                        true
                    )
                    holder.addOnClickListener(
                        R.id.llChooseRole
                    )

                } else {
                    // A transparent background removes the gradient that a recycled holder may
                    // still carry from an earlier highlight.
                    holder.getView<RelativeLayout>(R.id.ll_language)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                holder.getView<RelativeLayout>(
                                    R.id.ll_language
                                ).context,
                                R.color.transparent
                            )
                        )
                    holder.setVisible(
                        R.id.iv_edit,
                        false
                    )
                    holder.setVisible(
                        R.id.iv_edit_better,
                        false
                    )
                    holder.setVisible(
                        R.id.iv_del,
                        false
                    )
                    holder.setVisible(
                        R.id.ivChooseVoice,
                        false
                    )
                }

                // These child clicks are registered on every row, though the icons are made
                // visible only on the highlighted one.
                holder.addOnClickListener(
                    R.id.iv_edit_better
                )
                holder.addOnClickListener(R.id.iv_edit)
                holder.addOnClickListener(R.id.iv_del)

                // The speaker avatar is cropped to a circle.
                Glide.with(
                    holder.itemView.context
                )
                    .load(bean.icon)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.getView<ImageView>(R.id.ivHead))
            }
        }
    }

    /**
     * Moves the highlight one row down or up, wrapping at the ends. With 5 rows, moving down from
     * 4 gives 5, which wraps to 0. Moving up from 0 gives -1, which wraps to 4.
     */
    fun moveSelection(isMoveDown: Boolean) {
        var step = if (isMoveDown) 1 else -1

        // 计算新的选中位置（循环滚动）
        var newPosition = selectedPosition + step

        // 处理边界情况（循环）
        if (newPosition == -1) {
            newPosition = data.size - 1
        } else if (newPosition == (data.size)) {
            newPosition = 0
        }

        // 如果位置有效，更新选中项
        if (newPosition in 0..<data.size) {
            // The old row and the new row are both rebound, so only the two affected rows redraw
            // their highlight.
            notifyItemChanged(selectedPosition) // 取消旧选中
            selectedPosition = newPosition
            notifyItemChanged(
                selectedPosition
            ) // 选中新项

            // The adapter must have been built with a DispatchLambda2 callback, as in the dance
            // style mode; any other callback type fails the cast below.
            val selectedItem = data[selectedPosition]
            val position = selectedPosition
            (callback as DispatchLambda2).invoke(selectedItem, position)
        }
    }


}
