/*
 * Keeps an order list row's view binding, whose root becomes the item view, together with the
 * adapter that created the holder.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemOrderListBinding;

public final class OrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Back-reference to the owning adapter, so code handling this row can reach adapter state.
     */
    public final OrderListAdapter adapter;

    public final ItemOrderListBinding binding;

    public OrderViewHolder(OrderListAdapter adapter, ItemOrderListBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
