package ralmevex;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAiVideoImageReferenceBinding;

/**
 * Holds a reference image item's binding and the owner that created it.
 */
public final class ReferenceImageViewHolder extends RecyclerView.ViewHolder {
    public final BaseFragment2 adapter;
    public final ItemAiVideoImageReferenceBinding binding;

    public ReferenceImageViewHolder(BaseFragment2 baseFragment2, ItemAiVideoImageReferenceBinding itemAiVideoImageReferenceBinding) {
        super(itemAiVideoImageReferenceBinding.getRoot());
        this.adapter = baseFragment2;
        this.binding = itemAiVideoImageReferenceBinding;
    }
}
