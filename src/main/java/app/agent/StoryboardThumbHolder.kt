/*
 * Holds one storyboard thumbnail's binding together with its click callback.
 */
package app.agent

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemStoryboardThumbBinding

internal class StoryboardThumbHolder(
    val binding: ItemStoryboardThumbBinding,
    val onClick: StoryboardUpdateCallback,
) : RecyclerView.ViewHolder(binding.root) {
}
