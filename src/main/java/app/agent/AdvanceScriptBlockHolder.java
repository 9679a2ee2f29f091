/*
 * Holds the binding of one advance-script edit block row in a RecyclerView, together with the
 * ItemClickHandler that owns it.
 */
package app.agent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAdvanceScriptEditBlockBinding;

public final class AdvanceScriptBlockHolder extends RecyclerView.ViewHolder {
    /**
     * Mutable, and null until it is assigned elsewhere.
     */
    public TextChangeWatcher promptWatcher;
    public final ItemClickHandler owner;
    public final ItemAdvanceScriptEditBlockBinding binding;

    public AdvanceScriptBlockHolder(ItemClickHandler owner, ItemAdvanceScriptEditBlockBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
