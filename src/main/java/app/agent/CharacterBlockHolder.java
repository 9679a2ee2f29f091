/*
 * Holds the binding of one character edit block row in a RecyclerView, together with the
 * CharacterListAdapter that created it.
 */
package app.agent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemCharacterEditBlockBinding;

public final class CharacterBlockHolder extends RecyclerView.ViewHolder {
    /**
     * Mutable, and null until it is assigned elsewhere.
     */
    public TextChangeWatcher promptWatcher;
    public final CharacterListAdapter owner;
    public final ItemCharacterEditBlockBinding binding;

    public CharacterBlockHolder(CharacterListAdapter owner, ItemCharacterEditBlockBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
