/*
 * Binds character image results to pager pages. Each image is loaded with Glide, and the overlay
 * is chosen from the item's loading, error and missing-reference state. Two host predicates,
 * checked on every bind, decide whether retry and replacement are offered. Clicks go through
 * IndexClickListener with the holder, the position and a kind number. The loading animation starts
 * on bind and stops when the holder is recycled.
 */
package app.agent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.isMissingImageReference
import com.bumptech.glide.Glide
import com.melvovan.reccloud.databinding.ItemCharacterPagerBinding
import com.melvovan.reccloud.http.data.agent.CharacterImageResult

class CharacterPagerAdapter(
    val items: ArrayList<CharacterImageResult>,
    val canRetry: () -> Boolean,
    val canSelectMissing: () -> Boolean,
    val retryClick: (Int) -> Unit,
    val selectMissingClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCharacterPagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CharacterViewHolder(binding, canRetry, canSelectMissing, retryClick, selectMissingClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CharacterViewHolder
        val item = items[position]
        // The local imageURL is preferred, and remoteImageURL is used only when imageURL is null,
        // so an empty imageURL is not replaced and leads to the clear branch.
        val image = item.imageURL ?: item.remoteImageURL
        val binding = holder.binding

        if (!image.isNullOrEmpty()) {
            Glide.with(binding.root).load(image).into(binding.ivCharacterMain)
        } else {
            // Clearing the request stops a reused page from keeping the previous item's image when
            // this item has none.
            Glide.with(binding.root).clear(binding.ivCharacterMain)
            binding.ivCharacterMain.setImageDrawable(null)
        }

        val isLoading = item.isLoading
        val errorMessage = item.error
        // The states are checked in order: loading, then error, then missing reference, then the
        // missing layout. For example, if isLoading is false, the error is blank and there is no
        // missing reference, only showMissing is true.
        val hasError = !isLoading && !errorMessage.isNullOrBlank()
        val missingReference = !isLoading && !hasError && item.isMissingImageReference()
        val showMissing = !isLoading && !hasError && !missingReference
        // If there is an error and canRetry returns false, the mask still shows but no retry
        // layout appears.
        val showFailed = hasError && holder.canRetry.invoke()
        val showMask = isLoading || hasError
        val showReplace = missingReference && holder.canSelectMissing.invoke()

        binding.viewCharacterLoadingMask.visibility = if (showMask) View.VISIBLE else View.GONE
        binding.auroraCharacterLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.layoutCharacterFailed.visibility = if (showFailed) View.VISIBLE else View.GONE
        binding.layoutCharacterMissing.visibility = if (showMissing) View.VISIBLE else View.GONE
        binding.layoutCharacterReplace.visibility = if (showReplace) View.VISIBLE else View.GONE
        binding.auroraCharacterLoading.setAnimating(isLoading)

        if (showFailed) {
            // Kind 0 is the retry path. Listeners are set or cleared on every bind because holders
            // are reused across positions.
            binding.layoutCharacterFailed.setOnClickListener(IndexClickListener(holder, position, 0))
        } else {
            binding.layoutCharacterFailed.setOnClickListener(null)
        }

        // When canSelectMissing returns false, the missing layout stays visible but is disabled
        // and has no listener.
        binding.layoutCharacterMissing.isEnabled = showMissing && holder.canSelectMissing.invoke()
        binding.layoutCharacterMissing.setOnClickListener(
            if (showMissing && holder.canSelectMissing.invoke()) {
                IndexClickListener(holder, position, 1)
            } else {
                null
            }
        )

        binding.layoutCharacterReplace.isEnabled = showReplace
        binding.layoutCharacterReplace.setOnClickListener(
            if (showReplace) {
                IndexClickListener(holder, position, 2)
            } else {
                null
            }
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val holder = holder as CharacterViewHolder
        // Stops the animation so that a recycled holder does not keep animating while it is
        // detached.
        holder.binding.auroraCharacterLoading.setAnimating(false)
        super.onViewRecycled(holder)
    }
}
