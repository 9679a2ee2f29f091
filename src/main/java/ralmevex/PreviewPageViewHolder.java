/*
 * Holder for one page of the video preview pager; the binding's root is the item view.
 */
package ralmevex;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAiVideoPreviewPageBinding;

public final class PreviewPageViewHolder extends RecyclerView.ViewHolder {
    public final ItemAiVideoPreviewPageBinding binding;

    public PreviewPageViewHolder(ItemAiVideoPreviewPageBinding itemAiVideoPreviewPageBinding) {
        super(itemAiVideoPreviewPageBinding.getRoot());
        this.binding = itemAiVideoPreviewPageBinding;
    }
}
