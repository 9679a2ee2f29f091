/*
 * Binds the editable list of video scenes and tracks one selected row by adapter position. Each
 * bind labels the row by its position and colors every asterisk in the scene subject. It then
 * styles the row as selected or not, with red-tinted fills when the state is zero or below. A
 * selected row shows the replace, copy and delete icons, and tapping its text opens editing. An
 * unselected row sends every tap to onSelectListener. setSelectedPosition only stores the index
 * and rebinds the old and new rows; it never calls onSelectListener.
 */
package app.textvideo.adapters

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder

class SceneAdapter(data: ArrayList<VideoSceneItem>) :
    BaseRecyclerAdapter<VideoSceneItem>(R.layout.item_tv_scenes, data) {

    /**
     * Starts as NO_POSITION (-1), so no row is selected until setSelectedPosition is called.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Each listener gets the position and scene from the row's last bind. A null listener makes
     * that tap do nothing.
     */
    var onEditListener: ((Int, VideoSceneItem) -> Unit)? = null
    var onCopyListener: ((Int, VideoSceneItem) -> Unit)? = null
    var onReplaceListener: ((Int, VideoSceneItem) -> Unit)? = null
    var onDeleteListener: ((Int, VideoSceneItem) -> Unit)? = null
    var onSelectListener: ((Int, VideoSceneItem) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: VideoSceneItem) {
        val model = item
        val layoutContent = holder.getView<GradientBorderFrameLayout>(R.id.fl_content)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val ivReplace = holder.getView<ImageView>(R.id.iv_replace)
        val ivCopy = holder.getView<ImageView>(R.id.iv_copy)
        val ivDel = holder.getView<ImageView>(R.id.iv_del)

        // Labels count from 1, so the row at layout position 0 shows the subtitle followed by 1.
        holder.setText(
            R.id.tv_scene,
            context.getString(R.string.key_smart_scene_subtitle) + " " + (holder.layoutPosition + 1)
        )

        // Captured once per bind and used by every click listener below.
        val position = holder.adapterPosition

        val isSelected = selectedPosition == position

        val text = model.subject

        // 检测是否有红色提示：Content 中是否有 *
        if (text.contains('*')) {
            // Each asterisk gets its own one-character color span, and the rest of the text keeps
            // the default color. For example, in "a*b*" spans cover indices 1 and 3.
            val spannable = SpannableString(text)
            // 找到所有 * 的位置
            for (i in text.indices) {
                if (text[i] == '*') {
                    // 设置 * 的样式
                    spannable.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.space_del_red
                            )
                        ), i, i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            tvContent.text = spannable
        } else {
            tvContent.text = text
        }

        if (isSelected) {
            // 选中态：渐变背景 + 边框 + 图标显示
            layoutContent.cornerRadius =
                context.resources.getDimensionPixelSize(R.dimen.dp_8)
            layoutContent.borderWidth = 3f
            val startColor: Int
            val endColor: Int
            // A state above zero gets the list-item gradient, and zero or below gets a flat red
            // tint.
            if (model.state > 0) {
                startColor = context.resources.getColor(R.color.bg_list_item_start, null)
                endColor = context.resources.getColor(R.color.bg_list_item_end, null)
            } else {
                startColor = context.resources.getColor(R.color.bg_red_10, null)
                endColor = context.resources.getColor(R.color.bg_red_10, null)
            }
            layoutContent.setColors(
                startColor, endColor,
                context.resources.getColor(R.color.bg_list_item_border_start, null),
                context.resources.getColor(R.color.bg_list_item_border_end, null)
            )
            ivReplace.visibility = View.VISIBLE
            ivCopy.visibility = View.VISIBLE
            ivDel.visibility = View.VISIBLE
            // The copy icon stays visible but is disabled and half transparent for scenes whose
            // state is zero or below.
            ivCopy.isEnabled = model.state > 0
            ivCopy.alpha = if (model.state > 0) 1f else 0.5f

            // 为内容区域设置文本点击监听器（文本编辑）
            tvContent.setOnClickListener {
                onEditListener?.invoke(position, model)
            }

            // 为整个条目设置点击监听器（选中逻辑）
            holder.itemView.setOnClickListener {
                onSelectListener?.invoke(position, model)
            }
        } else {
            // 非选中态：描边 + 图标隐藏（占位）
            layoutContent.cornerRadius =
                context.resources.getDimensionPixelSize(R.dimen.dp_8)
            val startColor: Int
            val endColor: Int
            if (model.state > 0) {
                // These are resource ids, resolved to colors in the setColors call below. Fill and
                // border use the same colors in this state.
                startColor = R.color.white_10
                endColor = R.color.white_10
            } else {
                startColor = R.color.bg_red_10
                endColor = startColor
            }
            layoutContent.setColors(
                context.resources.getColor(startColor, null),
                context.resources.getColor(endColor, null),
                context.resources.getColor(startColor, null),
                context.resources.getColor(endColor, null)
            )
            layoutContent.borderWidth = 3f
            ivReplace.visibility = View.INVISIBLE
            ivCopy.visibility = View.INVISIBLE
            ivDel.visibility = View.INVISIBLE

            tvContent.setOnClickListener {
                onSelectListener?.invoke(position, model)
            }

            holder.itemView.setOnClickListener {
                onSelectListener?.invoke(position, model)
            }
        }
        // These three listeners are set on every bind whatever the selection, but the icons are
        // only visible while the row is selected.
        ivReplace.setOnClickListener {
            onReplaceListener?.invoke(position, model)
        }

        ivCopy.setOnClickListener {
            onCopyListener?.invoke(position, model)
        }

        ivDel.setOnClickListener {
            onDeleteListener?.invoke(position, model)
        }
    }

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Out-of-range indices such as NO_POSITION are not notified. For example, moving from 2 to
        // 5 rebinds rows 2 and 5, while passing -1 clears the selection by rebinding only the old
        // row.
        if (oldPosition >= 0 && oldPosition < data.size) {
            notifyItemChanged(oldPosition)
        }
        if (position >= 0 && position < data.size) {
            notifyItemChanged(position)
        }
    }

}
