/*
 * Holder for a user prompt message that shows a horizontal strip of reference images.
 */
package ralmevex;

import android.text.Selection;
import android.text.Spannable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAiVideoUserMessageBinding;

public final class UserMessageViewHolder extends RecyclerView.ViewHolder {
    public final ReferenceImageAdapter adapter;
    public final ItemAiVideoUserMessageBinding binding;

    public UserMessageViewHolder(AiVideoMessageAdapter messageAdapter, ItemAiVideoUserMessageBinding itemAiVideoUserMessageBinding) {
        super(itemAiVideoUserMessageBinding.getRoot());
        this.binding = itemAiVideoUserMessageBinding;
        // The nested adapter reports clicks through the message adapter's onVideoClick. The
        // horizontal layout (orientation 0), the removed item animator and the left-space
        // decoration are set once here, so rebinding never stacks extra decorations.
        ReferenceImageAdapter referenceImageAdapter = new ReferenceImageAdapter(messageAdapter.onVideoClick);
        this.adapter = referenceImageAdapter;
        RecyclerView recyclerView = itemAiVideoUserMessageBinding.rvReferenceImages;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setAdapter(referenceImageAdapter);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new LeftSpaceItemDecoration());
    }

    /**
     * Removes any text selection from the prompt and drops its focus. Text that is not Spannable
     * has no selection, so in that case only the focus is cleared.
     */
    public final void clearSelection() {
        ItemAiVideoUserMessageBinding itemAiVideoUserMessageBinding = this.binding;
        CharSequence text = itemAiVideoUserMessageBinding.tvPrompt.getText();
        Spannable spannable = text instanceof Spannable ? (Spannable) text : null;
        if (spannable != null) {
            Selection.removeSelection(spannable);
        }
        itemAiVideoUserMessageBinding.tvPrompt.clearFocus();
    }
}
