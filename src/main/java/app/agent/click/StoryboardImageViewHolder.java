/*
 * Row holder for a storyboard image item that keeps the generated binding and uses its root as the
 * item view.
 */
package app.agent.click;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemStoryboardImageBinding;

public final class StoryboardImageViewHolder extends RecyclerView.ViewHolder {
    public final ItemStoryboardImageBinding binding;

    public StoryboardImageViewHolder(ItemStoryboardImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
