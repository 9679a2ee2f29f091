/*
 * Supplies exactly one static header row, inflated from its binding layout and wrapped in a
 * PlainViewHolder. No data is bound per position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.LayoutSttChatHeadBinding

class SttChatHeadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutSttChatHeadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlainViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This only casts the holder, because the header has nothing to bind.
        holder as PlainViewHolder
    }

    override fun getItemCount(): Int {
        return 1
    }
}
