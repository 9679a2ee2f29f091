/*
 * Holds the binding of one material library row for a RecyclerView, using its root as the item
 * view.
 */
package app.agent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAgentMaterialLibraryBinding;

public final class MaterialLibraryHolder extends RecyclerView.ViewHolder {
    public final ItemAgentMaterialLibraryBinding binding;

    public MaterialLibraryHolder(ItemAgentMaterialLibraryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
