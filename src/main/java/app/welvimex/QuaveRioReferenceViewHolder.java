/*
 * Holds the view binding for one reference-image list row so the adapter can reach its views; the
 * binding's root becomes the item view.
 */
package app.welvimex;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemQuaveRioReferenceImageBinding;

public final class QuaveRioReferenceViewHolder extends RecyclerView.ViewHolder {
    public final ItemQuaveRioReferenceImageBinding binding;

    public QuaveRioReferenceViewHolder(ItemQuaveRioReferenceImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
