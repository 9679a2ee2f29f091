/*
 * View holder for a history row, carrying its binding and the click, edit and delete callbacks
 * handed over by HistoryAdapter.
 */
package app.agent.click

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemAgentHistoryRecordBinding

class StoryboardCallbacks(
    val binding: ItemAgentHistoryRecordBinding,
    val onClick: (HistoryRecordItem) -> Unit,
    val onEdit: (HistoryRecordItem) -> Unit,
    val onDelete: (HistoryRecordItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
