/*
 * Holds the view binding for one translation-language list row so the adapter can reach its views;
 * the binding's root becomes the item view.
 */
package app.stt;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemSttResultTransLanguageBinding;

public final class SttTransLanguageViewHolder extends RecyclerView.ViewHolder {
    public final ItemSttResultTransLanguageBinding binding;

    public SttTransLanguageViewHolder(ItemSttResultTransLanguageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
