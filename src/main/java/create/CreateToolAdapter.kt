package create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AIFunName

/**
 * Grid adapter of the Create tab's tools. A click hands the tool's feature and "tools" as the
 * source to [onToolClick]; taps closer than 500 ms to the previous one are ignored.
 */
class CreateToolAdapter(
    private val onToolClick: (AIFunName, String) -> Unit
) : RecyclerView.Adapter<CreateToolAdapter.ToolHolder>() {

    @JvmField
    val items = ArrayList<CreateToolItem>()

    /**
     * One timestamp is shared by all cells, so a quick tap on a different tool is ignored as well.
     */
    private var lastClickTime = 0L

    class ToolHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups may be null. A layout without one of these ids skips that part when bound.
         */
        val icon: ImageView? = view.findViewById(R.id.iv_icon)
        val title: TextView? = view.findViewById(R.id.tv_title)
    }

    fun submitList(list: List<CreateToolItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolHolder =
        ToolHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_create_tool, parent, false))

    override fun onBindViewHolder(holder: ToolHolder, position: Int) {
        val item = items[position]
        holder.icon?.setImageResource(item.iconResId)
        holder.title?.text = item.title
        holder.itemView.setOnClickListener {
            // elapsedRealtime does not follow wall-clock changes, so resetting the clock cannot
            // block or allow taps.
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - lastClickTime < 500L) return@setOnClickListener
            // Only accepted taps move the window. A tap that is ignored does not extend the 500
            // ms.
            lastClickTime = now
            onToolClick(item.aiFunName, "tools")
        }
    }
}
