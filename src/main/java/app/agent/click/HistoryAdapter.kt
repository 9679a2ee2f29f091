/*
 * Shows history records as a list in which selected rows get a highlighted background, an
 * indicator and the edit and delete buttons, while every row passes its record to onClick when
 * tapped. The adapter holds its own copies of the records, replaced as a whole by setRecords, and
 * the view holders carry the callbacks it was given.
 */
package app.agent.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemAgentHistoryRecordBinding

class HistoryAdapter(
    private val onClick: (HistoryRecordItem) -> Unit,
    private val onEdit: (HistoryRecordItem) -> Unit,
    private val onDelete: (HistoryRecordItem) -> Unit,
    private val canDeleteSingle: Boolean,
) : RecyclerView.Adapter<StoryboardCallbacks>() {
    // 1. 内部维护的数据源（初始为空）
    private val records: ArrayList<HistoryRecordItem> = ArrayList()

    // 获取 item 总数
    override fun getItemCount(): Int = records.size

    /**
     * 供外部更新数据的方法
     * @param newRecords 新的 HistoryRecordItem 列表
     */
    fun setRecords(newRecords: ArrayList<HistoryRecordItem>) {
        this.records.clear()
        // 2. 更新数据源
        records.addAll(newRecords.map {
            // Each record is copied, so later changes to the caller's title or selected fields
            // stay out of the list until setRecords runs again.
            it.copy()
        })
        // 3. 通知 RecyclerView 刷新界面
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryboardCallbacks {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAgentHistoryRecordBinding.inflate(inflater, parent, false)
        return StoryboardCallbacks(
            binding = binding,
            onClick = onClick,
            onEdit = onEdit,
            onDelete = onDelete
        )
    }

    override fun onBindViewHolder(holder: StoryboardCallbacks, position: Int) {
        val item = records[position]
        // Example: with canDeleteSingle false and one record, delete is hidden, so the last record
        // cannot be removed here; with two records it shows.
        val canShowDelete = canDeleteSingle || records.size > 1
        val binding = holder.binding
        val title = item.title
        binding.tvRecordTitle.text = title

        // 选中状态 UI
        binding.layoutHistoryItem.setBackgroundResource(if (item.selected) R.drawable.bg_agent_history_selected_item else 0)
        binding.viewSelectedIndicator.isVisible = item.selected
        binding.llBtn.isVisible = item.selected
        binding.ivDeleteRecord.isVisible = canShowDelete

        binding.layoutHistoryItem.setOnClickListener { holder.onClick(item) }
        if (item.selected) {
            binding.ivEdit.setOnClickListener { holder.onEdit(item) }
        } else {
            // Listeners are cleared on unselected rows because reused holders could still carry a
            // selected row's listener.
            binding.ivEdit.setOnClickListener(null)
        }
        if (item.selected && canShowDelete) {
            binding.ivDeleteRecord.setOnClickListener { holder.onDelete(item) }
        } else {
            binding.ivDeleteRecord.setOnClickListener(null)

        }
    }
}
