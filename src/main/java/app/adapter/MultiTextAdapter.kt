/*
 * Binds ContentsMultip entries as text rows that show the content, the character name and a round
 * timbre icon, with one row highlighted. When the list holds more than one entry, the row at
 * selectedPosition gets the colored gradient frame and a visible llMore panel, and every other row
 * gets a flat dark frame. setSelectedPosition moves the highlight by rebinding only the old and
 * new rows. Asterisks in the content are drawn red on full binds and on "newContent" partial
 * updates.
 */
package app.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.ContentsMultip
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder

class MultiTextAdapter(layoutResId:Int,data: List<Any>): BaseRecyclerAdapter<Any>(layoutResId,data) {


    var contents: List<*>? = null
    /**
     * Starts at 0, so the first row is highlighted until another position is set;
     * setSelectedPosition treats -1 as having no earlier highlight.
     */
    private var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, data: Any) {
        val item: ContentsMultip = data as ContentsMultip
        val relativeLayout = holder.getView<GradientBorderFrameLayout>(R.id.rl_video)

        // With only one entry the highlight is never drawn, even at position 0.
        if(holder.adapterPosition == selectedPosition&&this.data.size > 1){
            //选中状态
            holder.getView<LinearLayout>(R.id.llMore).visibility = View.VISIBLE
            relativeLayout.setCornerRadius(
                hostContext.resources.getDimensionPixelSize(
                    R.dimen.dp_12
                )
            )
            relativeLayout.setBorderWidth(2f)
            relativeLayout.setColors(
                hostContext.resources.getColor(R.color.bg_list_item_start, null),
                hostContext.resources.getColor(R.color.bg_list_item_end, null),
                hostContext.resources.getColor(R.color.bg_list_item_border_start, null),
                hostContext.resources.getColor(R.color.bg_list_item_border_end, null)
            );
        }else{
            // INVISIBLE rather than GONE keeps llMore's space, so a row has the same height
            // whether highlighted or not.
            holder.getView<LinearLayout>(R.id.llMore).visibility = View.INVISIBLE
            relativeLayout.setCornerRadius(
                hostContext.resources.getDimensionPixelSize(
                    R.dimen.dp_12
                )
            )
            relativeLayout.setBorderWidth(2f)
            // All four colors are the same value, so the frame shows one flat color with no
            // gradient.
            relativeLayout.setColors(
                Color.parseColor("#2D2D33"),
                Color.parseColor("#2D2D33"),
                Color.parseColor("#2D2D33"),
                Color.parseColor("#2D2D33")
            );
        }

        holder.setText(R.id.tv_content_st, item.content)
        // A null character name shows as empty text.
        holder.setText(R.id.tvName, item.character ?: "")
        //角色头像
        item.timbreItem?.let {
            Glide.with(holder.itemView.context)
                .load(it.icon)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.getView<ImageView>(R.id.ivHead))
        }


        //红色标注
        val textView: TextView = holder.getView(R.id.tv_content_st)
        val text = (this.data[holder.adapterPosition] as ContentsMultip).content
        showMarked(textView, text)
        holder.getView<View>(R.id.rl_video).setOnClickListener(ClickDispatchListener(6,this@MultiTextAdapter, holder))
        holder.addChildClickViewIds(R.id.tvEdit)//编辑
        holder.addChildClickViewIds(R.id.ivCopy)//复制
        holder.addChildClickViewIds(R.id.iv_del_item)//删除
        holder.addChildClickViewIds(R.id.tv_content_st)//编辑
        holder.addChildClickViewIds(R.id.llChooseRole)//选择角色
    }

    /** Shows [text] with each '*' in its own one-character red span; text without '*' is shown uncolored. */
    private fun showMarked(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        // Example: "a*b*" gets red spans over index 1 and index 3, each one character long.
        for (i in 0 until text.length) {
            if (text[i] == '*') {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a star from
                // taking the red color.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            textView.getContext(),
                            R.color.space_del_red
                        )
                    ), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView.text = spannableString
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // A "newContent" payload only rewrites the text view and its '*' coloring, so a partial
        // update leaves the selection styling as it was; an empty payload list falls back to a
        // full bind.
        if (payloads.isNotEmpty()) {
            for (type in payloads) {
                // Payloads other than "newContent" are ignored, so a non-empty list holding only
                // unknown payloads leaves the row unchanged.
                when (type) {
                    "newContent" -> {
                        val item: ContentsMultip =
                            data[position] as ContentsMultip
                        showMarked(holder.getView(R.id.tv_content_st), item.content)
                    }

                }
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /** Moves the highlight to [position] and refreshes the old and the new row. */
    fun setSelectedPosition(position:Int){
        // Selecting the current row again does nothing. Example: moving from 0 to 3 rebinds row 0
        // without the highlight and row 3 with it.
        if(selectedPosition == position)return
        val old=selectedPosition
        selectedPosition=position
        if(old!=-1){
            notifyItemChanged(old)
        }
        notifyItemChanged(selectedPosition)
    }

}
