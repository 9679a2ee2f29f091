/*
 * Shows a list of character images, each row in one of three states chosen in order: loading
 * (animated placeholder), failed (retry panel with a message from StoryboardImageUtils) or ready
 * (image loaded with Glide). The constructor flags decide which actions each row offers. Every tap
 * sends the row's current adapter position, not the item, to one of the five callbacks. The list
 * is copied once at construction, and flags and callbacks are read at each bind, so a row reflects
 * them as they were when it was last bound.
 */
package app.agent.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemCharacterDetailBinding
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import textstyle.colorizeText

/**
 * 文件描述：人设图片
 */
class CharacterImageAdapter(
    characters: List<CharacterImageResult>,
    private var showInfo: Boolean,
    private var allowSupplement: Boolean,
    private var allowReplace: Boolean,
    private var allowSaveMaterial: Boolean,
    private var allowRetry: Boolean,
    private var onDownloadClick: (Int) -> Unit,
    private var onSaveMaterialClick: (Int) -> Unit,
    private var onItemClick: (Int) -> Unit,
    private var onSelectMissingClick: (Int) -> Unit,
    private var onRetryClick: (Int) -> Unit,
) : RecyclerView.Adapter<CharacterViewHolder>() {

    /**
     * A new list holding the given items, so later adds or removals on the caller's list do not
     * change what the adapter shows.
     */
    private val items: MutableList<CharacterImageResult> = characters.toMutableList()

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: CharacterViewHolder, position: Int) {
        val item = items[position]
        // Fields are copied to locals so the click lambdas below capture the values as they were
        // at bind time.
        val showInfo = showInfo
        val allowSupplement = allowSupplement
        val allowReplace = allowReplace
        val allowSaveMaterial = allowSaveMaterial
        val allowRetry = allowRetry
        val onDownloadClick = onDownloadClick
        val onSaveMaterialClick = onSaveMaterialClick
        val onItemClick = onItemClick
        val onSelectMissingClick = onSelectMissingClick
        val onRetryClick = onRetryClick
        val binding = holder.binding
        binding.tvCharacterName.text = item.name
        binding.tvCharacterDesc.text =
            colorizeText(ContextCompat.getColor(binding.root.context, R.color.red), item.prompt)
        // Both flags come from StoryboardImageUtils; isComplete alone shows the supplement layout
        // and turns an image tap into onSelectMissingClick instead of onItemClick.
        val hasImage = StoryboardImageUtils.hasImage(item)
        val isComplete = StoryboardImageUtils.isReady(item)
        // Replace is offered only for a settled, error-free row with an image; example:
        // allowReplace true but isLoading true keeps it hidden until loading ends.
        val canShowReplace = allowReplace &&
                !item.isLoading &&
                item.error.isNullOrBlank() &&
                hasImage
        // Cancels any Glide request still running for the previous item on this reused view, so a
        // late result cannot land on this row.
        Glide.with(binding.root).clear(binding.ivCharacter)
        binding.layoutSupplement.isVisible = isComplete
        binding.layoutReplace.isVisible = canShowReplace
        // Order matters: isLoading wins over error, so a loading row with a stale error still
        // shows the placeholder, not the retry panel.
        when {
            item.isLoading -> {
                binding.auroraPlaceholder.visibility = View.VISIBLE
                binding.auroraPlaceholder.setAnimating(true)
                binding.layoutRetry.visibility = View.GONE
                binding.ivDownload.visibility = View.GONE
                binding.ivSaveMaterial.visibility = View.GONE
                binding.ivCharacter.setImageDrawable(null)
            }

            !item.error.isNullOrBlank() -> {
                binding.auroraPlaceholder.setAnimating(false)
                binding.auroraPlaceholder.visibility = View.GONE
                binding.layoutRetry.visibility = View.VISIBLE
                binding.tvRetryTip.text =
                    StoryboardImageUtils.policyFailedMessage(binding.tvRetryTip.context, listOf(item.error))
                binding.ivDownload.visibility = View.GONE
                binding.ivSaveMaterial.visibility = View.GONE
                binding.ivCharacter.setImageDrawable(null)
            }

            else -> {
                binding.auroraPlaceholder.setAnimating(false)
                binding.auroraPlaceholder.visibility = View.GONE
                binding.layoutRetry.visibility = View.GONE
                binding.ivDownload.isVisible = hasImage
                binding.ivSaveMaterial.isVisible = hasImage && allowSaveMaterial
                // Falls back to remoteImageURL only when imageURL is null; an empty result leaves
                // the view blank.
                val imageUrl = item.imageURL ?: item.remoteImageURL
                if (imageUrl.isNullOrEmpty()) {
                    binding.ivCharacter.setImageDrawable(null)
                } else {
                    Glide.with(binding.root).load(imageUrl).into(binding.ivCharacter)
                }
            }
        }


        // 设置根布局点击事件和图片上浮选择按钮点击事件
        binding.root.setOnClickListener(null)
        // For a complete row, an image tap goes to onSelectMissingClick only when allowSupplement
        // is true and otherwise does nothing; an incomplete row with an image opens through
        // onItemClick when showInfo is true.
        binding.layoutCharacterImage.setOnClickListener {
            // The position is read at tap time because rows may have moved since binding;
            // NO_POSITION means the holder is detached from data, so the tap is dropped.
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            if (isComplete) {
                if (allowSupplement) onSelectMissingClick(adapterPosition)
            } else if (hasImage && showInfo) {
                onItemClick(adapterPosition)
            }
        }
        // With showInfo off the listener is removed, so a reused row cannot keep one from an
        // earlier bind.
        binding.layoutCharacterInfo.setOnClickListener(if (showInfo) View.OnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition)
        } else null)
        binding.layoutReplace.isEnabled = canShowReplace
        binding.layoutReplace.setOnClickListener(
            if (canShowReplace) View.OnClickListener {
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) onSelectMissingClick(adapterPosition)
            } else null
        )

        // Example: allowRetry true, not loading and an error set gives an active panel at full
        // opacity; allowRetry false leaves it visible but dimmed to 0.6 and inert.
        val canRetry = allowRetry && !item.isLoading &&
                !item.error.isNullOrBlank()
        binding.layoutRetry.isEnabled = canRetry
        binding.layoutRetry.alpha = if (canRetry) 1f else 0.6f
        binding.layoutRetry.setOnClickListener {
            if (!canRetry) return@setOnClickListener
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onRetryClick(adapterPosition)
        }


        // Same settled, error-free, has-image test as replace, without the allowReplace flag.
        val canDownload = !item.isLoading && item.error.isNullOrBlank() && hasImage
        binding.ivDownload.isEnabled = canDownload
        binding.ivDownload.alpha = if (canDownload) 1f else 0.5f
        binding.ivDownload.setOnClickListener {
            if (!canDownload) return@setOnClickListener
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onDownloadClick(adapterPosition)
        }

        val isSavedToAssetLibrary = item.isSavedToAssetLibrary
        // Example: an already saved item shows the saved icon at alpha 0.45 with no listener; an
        // unsaved ready item with allowSaveMaterial true is active at full opacity.
        val canSaveMaterial = allowSaveMaterial && canDownload && !isSavedToAssetLibrary
        binding.ivSaveMaterial.setImageResource(
            if (isSavedToAssetLibrary) {
                R.mipmap.ic_video_agent_material_saved_single
            } else {
                R.mipmap.ic_video_agent_material_save_single
            }
        )
        binding.ivSaveMaterial.isEnabled = canSaveMaterial
        binding.ivSaveMaterial.alpha = if (canSaveMaterial) 1f else 0.45f
        binding.ivSaveMaterial.setOnClickListener(
            if (canSaveMaterial) View.OnClickListener {
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) onSaveMaterialClick(adapterPosition)
            } else null
        )
        binding.ivSaveMaterial.isClickable = true
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CharacterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCharacterDetailBinding.inflate(inflater, parent, false)
        return CharacterViewHolder(binding)
    }

    /**
     * Stops the animation and cancels the image request when the row leaves the screen, so an idle
     * holder does no work before it is rebound.
     */
    override fun onViewRecycled(holder: CharacterViewHolder) {
        holder.binding.auroraPlaceholder.setAnimating(false)
        Glide.with(holder.binding.root).clear(holder.binding.ivCharacter)
        super.onViewRecycled(holder)
    }
}
