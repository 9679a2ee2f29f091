/*
 * Holder for one page of the image preview pager. It keeps the page binding, plus a Glide request
 * manager and URL that are left mutable so a rebound page can change them.
 */
package ralmevex;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.melvovan.reccloud.databinding.ItemAiVideoImagePreviewPageBinding;

public final class ImagePreviewViewHolder extends RecyclerView.ViewHolder {
    public final ItemAiVideoImagePreviewPageBinding binding;
    public RequestManager glideManager;
    public String url;

    public ImagePreviewViewHolder(ItemAiVideoImagePreviewPageBinding itemAiVideoImagePreviewPageBinding) {
        super(itemAiVideoImagePreviewPageBinding.getRoot());
        this.binding = itemAiVideoImagePreviewPageBinding;
    }
}
