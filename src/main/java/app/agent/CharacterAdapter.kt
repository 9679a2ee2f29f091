/*
 * Binds character thumbnails into a RecyclerView, highlighting one selected position and showing a
 * loading, error or missing overlay for each item. Each holder is built by
 * CharacterThumbViewHolder and gets the retry check and click callbacks. A binding reloads the
 * image only when the URL differs from the one cached in the view's tag, and recycling a view
 * stops its loading animation.
 */
package app.agent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.ClickRouter
import app.util3.JsonParser
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemCharacterThumbBinding
import com.melvovan.reccloud.http.data.agent.CharacterImageResult

/**
 * The list is read directly by position and is not copied, so the caller must notify the adapter
 * after changing it.
 */
class CharacterAdapter(
    val items: ArrayList<CharacterImageResult>,
    val canRetry: () -> Boolean,
    val onClick: (Int) -> Unit,
    val onRetryClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted item, so the first item starts selected. A new value shows only
     * when the affected rows are bound again.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemCharacterThumbBinding = ItemCharacterThumbBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return CharacterThumbViewHolder(itemCharacterThumbBinding, canRetry, onClick, onRetryClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val characterThumbViewHolder = holder as CharacterThumbViewHolder
        val characterImageResult = items.get(position)
        val isSelected = position == selectedPosition
        val itemCharacterThumbBinding = characterThumbViewHolder.binding
        itemCharacterThumbBinding.layoutCharacterThumbBg.setBackgroundResource(
            if (isSelected) R.drawable.bg_script_thumb_style_select else 0
        )
        // A non-null imageURL takes precedence, and remoteImageURL is used only when imageURL is
        // null.
        val imageUrl = characterImageResult.imageURL ?: characterImageResult.remoteImageURL
        // Reload only when the bound URL changed
        if (itemCharacterThumbBinding.ivCharacterThumb.tag != imageUrl) {
            // A null or empty URL cancels any pending Glide request for this recycled view and
            // blanks it, so an earlier item's picture does not linger.
            if (imageUrl == null || imageUrl.isEmpty()) {
                Glide.with(itemCharacterThumbBinding.getRoot()).clear(itemCharacterThumbBinding.ivCharacterThumb)
                itemCharacterThumbBinding.ivCharacterThumb.setImageDrawable(null)
            } else {
                Glide.with(itemCharacterThumbBinding.getRoot()).load(imageUrl).into(itemCharacterThumbBinding.ivCharacterThumb)
            }
            // The tag is stored even when it is null or empty, so later bindings with the same
            // value skip the work above.
            itemCharacterThumbBinding.ivCharacterThumb.setTag(imageUrl)
        }
        val characterImageLoading = characterImageResult.isLoading
        // An item counts as failed only when it is not loading and its error text has
        // non-whitespace content, so the loading state wins over a stale error.
        val hasError = !characterImageLoading && !characterImageResult.error.isNullOrBlank()
        // The missing placeholder appears only when the item is neither loading nor failed and
        // JsonParser reports no image.
        val isMissing = !characterImageLoading && !hasError && !JsonParser.hasImage(characterImageResult)
        if (hasError) {
            characterThumbViewHolder.canRetry.invoke()
        }
        // The values 0 and 8 are View.VISIBLE and View.GONE. The mask covers both the loading and
        // error states, but the spinner shows only while loading.
        itemCharacterThumbBinding.viewThumbMask.setVisibility(if (characterImageLoading || hasError) 0 else 8)
        itemCharacterThumbBinding.auroraThumbLoading.setVisibility(if (characterImageLoading) 0 else 8)
        itemCharacterThumbBinding.layoutCharacterThumbMissing.setVisibility(if (isMissing) 0 else 8)
        itemCharacterThumbBinding.auroraThumbLoading.setAnimating(characterImageLoading)
        itemCharacterThumbBinding.getRoot().setOnClickListener(ClickRouter(characterThumbViewHolder, 21))
    }

    /**
     * Stops the spinner's animation before the view goes back to the pool, so an offscreen view
     * does not keep animating.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as CharacterThumbViewHolder).binding.auroraThumbLoading.setAnimating(false)
        super.onViewRecycled(holder)
    }
}
