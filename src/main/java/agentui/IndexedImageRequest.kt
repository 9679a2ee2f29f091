package agentui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.CharacterViewHolder
import app.agent.click.StoryboardImageUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemCharacterDetailBinding
import com.melvovan.reccloud.http.data.agent.CharacterImageResult

/**
 * Horizontal list of the characters inside one AI character message of the agent chat
 * (AiCharacterViewHolder). The callbacks take the clicked position (app.agent.click.CharacterCallback). The holder keeps the adapter across binds and updates [characters],
 * the status flags and the position callbacks in place, then notifies the changed rows.
 */
class IndexedImageRequest(
    characters: List<CharacterImageResult>,
    var hasCharacters: Boolean,
    var canEdit: Boolean,
    var canManage: Boolean,
    var lastEditable: Boolean,
    var canConfirm: Boolean,
    var onActionClick: (Any?) -> Any?,
    var onEnterMaterialManage: (Any?) -> Any?,
    var onMaterialSelectAll: (Any?) -> Any?,
    var onMaterialCancelAll: (Any?) -> Any?,
    var onMaterialDelete: (Any?) -> Any?,
) : RecyclerView.Adapter<CharacterViewHolder>() {

    /** The rows shown; the holder clears and refills this list before notifying the changes. */
    val characters: ArrayList<CharacterImageResult> = ArrayList(characters)

    override fun getItemCount(): Int = characters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CharacterViewHolder {
        val binding = ItemCharacterDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CharacterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CharacterViewHolder, position: Int) {
        val item = characters[position]
        val binding = holder.binding
        val hasImage = StoryboardImageUtils.hasImage(item)
        // Both states need isLoading false, and a set error outranks an image, so a row is at most
        // one of loading, failed or finished.
        val failed = !item.isLoading && !item.error.isNullOrBlank()
        val finished = !item.isLoading && item.error.isNullOrBlank() && hasImage
        binding.tvCharacterName.text = item.name
        binding.tvCharacterDesc.text = item.prompt
        // Cleared first so a recycled row never shows the previous item's picture or its
        // still-pending load.
        Glide.with(binding.root).clear(binding.ivCharacter)
        // Loading is checked first; a row with no loading, no error and no image falls to the else
        // branch and shows no picture.
        when {
            item.isLoading -> {
                binding.auroraPlaceholder.visibility = View.VISIBLE
                binding.auroraPlaceholder.setAnimating(true)
                binding.layoutRetry.visibility = View.GONE
                binding.ivCharacter.setImageDrawable(null)
            }
            failed -> {
                binding.auroraPlaceholder.setAnimating(false)
                binding.auroraPlaceholder.visibility = View.GONE
                binding.layoutRetry.visibility = View.VISIBLE
                binding.tvRetryTip.text =
                    StoryboardImageUtils.policyFailedMessage(binding.tvRetryTip.context, listOf(item.error))
                binding.ivCharacter.setImageDrawable(null)
            }
            else -> {
                binding.auroraPlaceholder.setAnimating(false)
                binding.auroraPlaceholder.visibility = View.GONE
                binding.layoutRetry.visibility = View.GONE
                // Only a null imageURL falls back to the remote URL; an empty one leaves the
                // picture blank.
                val imageUrl = item.imageURL ?: item.remoteImageURL
                if (imageUrl.isNullOrEmpty()) {
                    binding.ivCharacter.setImageDrawable(null)
                } else {
                    Glide.with(binding.root).load(imageUrl).into(binding.ivCharacter)
                }
            }
        }

        // Editing actions only act on the last editable character message.
        val canRetry = canEdit && lastEditable && failed
        binding.layoutRetry.isEnabled = canRetry
        binding.layoutRetry.alpha = if (canRetry) 1f else 0.6f
        // The listener stays set; canRetry is captured at bind time, so taps are ignored until the
        // row is rebound.
        binding.layoutRetry.setOnClickListener {
            if (canRetry) clickAt(holder, onActionClick)
        }

        // A failed row without an image can show this alongside the retry layout.
        binding.layoutSupplement.isVisible = canConfirm && !hasImage && !item.isLoading
        binding.layoutCharacterImage.setOnClickListener {
            // lastEditable and hasCharacters are read when tapped, so a later flag change applies
            // without rebinding.
            if (lastEditable && hasCharacters) clickAt(holder, onEnterMaterialManage)
        }

        val canReplace = canEdit && lastEditable && finished
        binding.layoutReplace.isVisible = canReplace
        // A null listener also drops the one left from this row's earlier bind.
        binding.layoutReplace.setOnClickListener(
            if (canReplace) View.OnClickListener { clickAt(holder, onMaterialSelectAll) } else null
        )

        binding.ivDownload.isVisible = finished
        binding.ivDownload.setOnClickListener {
            if (finished) clickAt(holder, onMaterialCancelAll)
        }

        // A saved row keeps its icon visible but disabled, showing the saved mipmap.
        val canSave = canManage && finished && !item.isSavedToAssetLibrary
        binding.ivSaveMaterial.isVisible = canManage && finished
        binding.ivSaveMaterial.setImageResource(
            if (item.isSavedToAssetLibrary) R.mipmap.ic_video_agent_material_saved_single
            else R.mipmap.ic_video_agent_material_save_single
        )
        binding.ivSaveMaterial.isEnabled = canSave
        binding.ivSaveMaterial.alpha = if (canSave) 1f else 0.45f
        binding.ivSaveMaterial.setOnClickListener(
            if (canSave) View.OnClickListener { clickAt(holder, onMaterialDelete) } else null
        )
    }

    /** Reads the position at click time; a row being removed (NO_POSITION) ignores the tap. */
    private fun clickAt(holder: CharacterViewHolder, action: (Any?) -> Any?) {
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) action(position)
    }

    override fun onViewRecycled(holder: CharacterViewHolder) {
        // Stops the placeholder animation and any pending image load so a recycled row holds
        // neither.
        holder.binding.auroraPlaceholder.setAnimating(false)
        Glide.with(holder.binding.root).clear(holder.binding.ivCharacter)
        super.onViewRecycled(holder)
    }
}
