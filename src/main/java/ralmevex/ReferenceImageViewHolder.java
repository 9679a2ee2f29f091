/*
 * Holder for one reference image tile, keeping its binding and a reference to the
 * ReferenceImageAdapter2 that created it.
 */
package ralmevex;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAiVideoImageReferenceBinding;

public final class ReferenceImageViewHolder extends RecyclerView.ViewHolder {
    public final ReferenceImageAdapter2 adapter;
    public final ItemAiVideoImageReferenceBinding binding;

    public ReferenceImageViewHolder(ReferenceImageAdapter2 baseFragment2, ItemAiVideoImageReferenceBinding itemAiVideoImageReferenceBinding) {
        super(itemAiVideoImageReferenceBinding.getRoot());
        this.adapter = baseFragment2;
        this.binding = itemAiVideoImageReferenceBinding;
    }
}
