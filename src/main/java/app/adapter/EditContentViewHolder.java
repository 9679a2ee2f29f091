/*
 * Keeps the view binding of an editable speech-to-text result content row, whose root becomes the
 * item view, so adapters can reach its child views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemSttResultContentEditBinding;

public final class EditContentViewHolder extends RecyclerView.ViewHolder {

    public final ItemSttResultContentEditBinding binding;

    public EditContentViewHolder(ItemSttResultContentEditBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
