/*
 * Holds a character-detail row binding and uses its root view as the item view, so the click
 * listeners here can read the row's current position.
 */
package app.agent.click;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemCharacterDetailBinding;

public final class CharacterViewHolder extends RecyclerView.ViewHolder {
    public final ItemCharacterDetailBinding binding;

    public CharacterViewHolder(ItemCharacterDetailBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
