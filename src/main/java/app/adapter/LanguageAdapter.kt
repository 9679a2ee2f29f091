package app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.R

/**
 * One-line text list of the player popups (speed labels such as "1.5X", caption language names).
 * The row whose text equals [selectedText] is drawn green, the others white. Until a selection is
 * set, the normal speed "1.0X" is marked when the list has it.
 */
class LanguageAdapter(
    layoutResId: Int,
    data: List<String>,
    context: Context?
) : BaseRecyclerAdapter<String>(layoutResId, data) {

    /**
     * Form used by the recorder's speed popup; [style] names the row look, and every row here is
     * the same one-line text.
     */
    constructor(layoutResId: Int, style: Int, data: List<String>) : this(layoutResId, data, null)

    /**
     * Set once from the initial list, so rows added later do not change it. Only the exact text
     * "1.0X" matches.
     */
    var selectedText: String? = if (data.contains(NORMAL_SPEED)) NORMAL_SPEED else null

    /** Same as [selectedText]. */
    var selectedItem: String?
        get() = selectedText
        set(value) {
            selectedText = value
        }

    /** Same as [itemClickListener]. */
    var onItemClickListener: OnItemClickListener?
        @JvmName("rowClickListener") get() = itemClickListener
        /**
         * Renamed on the JVM because getOnItemClickListener and setOnItemClickListener are already
         * base adapter methods.
         */
        @JvmName("setRowClickListener") set(value) {
            itemClickListener = value
        }

    /** Row click handler; assigning it registers it with the adapter. */
    var itemClickListener: OnItemClickListener? = null
        set(value) {
            field = value
            // Assigning null clears the adapter's handler too.
            setOnItemClickListener(value)
        }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_speed, item)
        // Exact text comparison, so "1.0x" or "1X" never match. The colour is set on every bind
        // because rows are reused.
        val color = if (item == selectedText) Color.parseColor("#18AD25") else Color.WHITE
        holder.getView<TextView>(R.id.tv_speed).setTextColor(color)
    }

    /** Index of the selected row, or -1 when no row matches [selectedText]. */
    fun selectedPosition(): Int = data.indexOf(selectedText)

    companion object {
        private const val NORMAL_SPEED = "1.0X"
    }
}
