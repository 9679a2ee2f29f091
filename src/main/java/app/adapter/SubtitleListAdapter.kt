/*
 * Lists subtitle lines, each with its main text and an optional second-language line, and
 * highlights the row at selectedPosition. The highlighted row gets a light background and shows
 * its edit, improve and delete icons; other rows hide them and turn transparent. Icon taps are
 * reported through the base adapter's child-click listeners, and submitList replaces the rows.
 */
package app.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.CaptionsMul

class SubtitleListAdapter(
    val activity: FragmentActivity,
    data: ArrayList<CaptionsMul>
) :
    BaseRecyclerAdapter<Any>(R.layout.video_subtitles_list_vtran, data) {
    /**
     * Starts at 0, so the first line is highlighted until callers change this and rebind.
     */
    var selectedPosition: Int = 0

    /** Shows [list] as the rows (the same list instance may be passed again after a change). */
    fun submitList(list: List<CaptionsMul>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean: CaptionsMul = item as CaptionsMul
        val tvContentMul = holder.getView<TextView>(R.id.tv_content_mul)
        // These listeners are registered on every bind, whether or not the icons are shown.
        holder.addOnClickListener(R.id.iv_edit)
        holder.addOnClickListener(R.id.iv_del)
        holder.addOnClickListener(R.id.iv_edit_better)
        holder.setText(R.id.tv_content, bean.main_text)
        // The second line is shown only when both the second language and its text are present.
        if (bean.secondary_Lang != null && bean.secondary_text != null) {
            tvContentMul.visibility = View.VISIBLE
            holder.setText(R.id.tv_content_mul, bean.secondary_text)
        } else {
            tvContentMul.visibility = View.GONE
        }
        //判断选中
        if (selectedPosition == holder.layoutPosition) {
            holder.getView<LinearLayout>(R.id.ll_language)
                .setBackgroundColor(ContextCompat.getColor(activity, R.color.white_10))
            // Delete is hidden while the list holds at most one line, so a single subtitle can be
            // edited but not removed from here.
            if (data.size <= 1) {
                holder.setVisible(R.id.iv_del, false)
            } else {
                holder.setVisible(R.id.iv_del, true)
            }
            holder.setVisible(R.id.iv_edit_better, true)
            holder.setVisible(R.id.iv_edit, true)
        } else {
            holder.setVisible(R.id.iv_edit_better, false)
            holder.getView<LinearLayout>(R.id.ll_language)
                .setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent))
            holder.setVisible(R.id.iv_edit, false)
            holder.setVisible(R.id.iv_del, false)
        }
    }
}
