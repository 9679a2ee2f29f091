/*
 * RecyclerView adapter listing export formats, with one row selected at a time. Each row shows the
 * selected or plain icon, a label whose gradient follows the selection, and a VIP badge when the
 * ExportType needs one. Tapping a row stores its index in selectedPosition, redraws all rows and
 * then calls onItemSelected. updateData replaces the list contents in place and keeps
 * selectedPosition in range.
 */
package app.exportfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.export.ExportTypeViewHolder
import com.melvovan.reccloud.databinding.IteSttExportTypeBinding
import com.melvovan.reccloud.http.data.speechtext.ExportType

class ExportTypeAdapter(private val exportTypes: ArrayList<ExportType>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row; it starts at the first format and may be set from outside
     * before binding.
     */
    var selectedPosition = 0
    var onItemSelected: ((Int, ExportType) -> Any?)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IteSttExportTypeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ExportTypeViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ExportTypeViewHolder
        val item = exportTypes[position]
        val isSelected = position == selectedPosition

        with(holder.binding) {
            ivIcon.setImageResource(if (isSelected) item.imgSelect else item.img)
            tvContent.text = item.text
            tvContent.setGradientEnabled(isSelected)
            flBg.isSelected = isSelected

            // The click listener captures the bound position, which stays correct because every
            // change triggers a full rebind through notifyDataSetChanged.
            holder.itemView.setOnClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                onItemSelected?.invoke(position, item)
            }

            ivVip.visibility = if (item.needVip) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount() = exportTypes.size

    /** Replaces the listed formats (the caller passes its own copy) and redraws every row. */
    fun updateData(types: List<ExportType>) {
        exportTypes.clear()
        exportTypes.addAll(types)
        // Resets to the first row when the new list is too short: with selection 4 and three new
        // types, the selection becomes 0, and an empty list also gives 0.
        if (selectedPosition >= exportTypes.size) selectedPosition = 0
        notifyDataSetChanged()
    }

}
