/*
 * Lists export formats in a RecyclerView. The row at selectedPosition gets its selected icon,
 * gradient text and selected background, and formats that need VIP show a badge. Each row's click
 * goes to ExportClickListener2 with that row's position and item.
 */
package app.export

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exportfile.ExportClickListener2
import com.melvovan.reccloud.databinding.IteSttExportTypeBinding
import com.melvovan.reccloud.http.data.speechtext.ExportType

class ExportTypeAdapter(private val items: ArrayList<ExportType>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: ((Int, ExportType) -> Any?)? = null
    /**
     * Starts at 0, so the first format shows as selected. It is read only during binding, so a
     * change appears only on rows bound after it.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IteSttExportTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExportTypeViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ExportTypeViewHolder
        val item = items[position]
        val isSelected = position == selectedPosition
        holder.binding.ivIcon.setImageResource(if (isSelected) item.imgSelect else item.img)
        holder.binding.tvContent.setText(item.text)
        holder.binding.tvContent.setGradientEnabled(isSelected)
        holder.binding.flBg.isSelected = isSelected
        holder.itemView.setOnClickListener(ExportClickListener2(this, position, item, 1))

        holder.binding.ivVip.visibility = if (item.needVip) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
