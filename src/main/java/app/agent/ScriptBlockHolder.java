/*
 * Holds one script edit block row's binding, its ItemClickHandler and two text watcher slots, and
 * writes a count/max label for the text.
 */
package app.agent;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemScriptEditBlockBinding;

public final class ScriptBlockHolder extends RecyclerView.ViewHolder {
    public TextChangeWatcher promptWatcher;
    public android.text.TextWatcher textWatcher;
    public final ItemClickHandler owner;
    public final ItemScriptEditBlockBinding binding;

    public ScriptBlockHolder(ItemClickHandler owner, ItemScriptEditBlockBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }

    public final void showCharCount(int maxCount, String text) {
        // Counts code points, so an emoji made of a surrogate pair counts once: one letter plus
        // one emoji with a max of 500 shows 2/500.
        int codePointCount = text.codePointCount(0, text.length());
        binding.tvCount.setText(codePointCount + "/" + maxCount);
    }
}
