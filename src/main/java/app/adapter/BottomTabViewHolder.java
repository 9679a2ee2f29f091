/*
 * Keeps the view binding of a main bottom-tab row, whose root becomes the item view, so adapters
 * can reach its child views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemMainBottomTabBinding;

public final class BottomTabViewHolder extends RecyclerView.ViewHolder {

    public final ItemMainBottomTabBinding binding;

    public BottomTabViewHolder(ItemMainBottomTabBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
