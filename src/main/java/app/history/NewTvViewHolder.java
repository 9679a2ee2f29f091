/*
 * RecyclerView holder for an item bound through NewTvItemBinding, using the binding's root view as
 * the item view.
 */
package app.history;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.NewTvItemBinding;

public final class NewTvViewHolder extends RecyclerView.ViewHolder {
    public final NewTvItemBinding binding;

    public NewTvViewHolder(NewTvItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
