/*
 * Shows the upload state over a selected image. An overlay stays up while the upload is
 * unfinished, with a clamped progress percentage while pending or uploading. A failed upload shows
 * a layout that can be tapped to ask listener to upload again.
 */
package ralmevex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemAiVideoSelectedImageBinding

class ItemHolder(
    val listener: ItemCallbackHolder,
    val binding: ItemAiVideoSelectedImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(state: UploadState) {
        val isUnfinished = state.status != UploadStatus.SUCCESS
        val isFailed = state.status == UploadStatus.FAILED
        binding.layoutUploadState.visibility = if (isUnfinished) View.VISIBLE else View.GONE
        binding.tvUploadProgress.visibility = if (isUnfinished && !isFailed) View.VISIBLE else View.GONE
        binding.layoutUploadFailed.visibility = if (isFailed) View.VISIBLE else View.GONE
        binding.tvUploadProgress.text = when (state.status) {
            UploadStatus.PENDING,
            UploadStatus.UPLOADING -> "${state.progress.coerceIn(0, 99)}%"

            UploadStatus.SUCCESS,
            UploadStatus.FAILED -> ""
        }
        binding.layoutUploadState.isClickable = isFailed
        binding.layoutUploadState.isFocusable = isFailed
        binding.layoutUploadState.setOnClickListener {
            if (!isFailed) return@setOnClickListener
            // The position is read at tap time, not bind time, so it follows moves. NO_POSITION
            // during a list change skips the callback.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onReUploadListener?.invoke(position)
        }
    }
}
