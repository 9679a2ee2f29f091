/*
 * Binds one AI chat row that shows a horizontal list of generated characters. It creates or reuses
 * the inner IndexedImageRequest adapter, pushes the item's characters and permission flags into
 * it, then decides which state panel and buttons are visible and clickable. Edit and confirm
 * rights come from chatAdapter.isLastEditable, chatAdapter.isSubmitting and the item's expired and
 * confirmed flags. Scroll offsets are kept in chatAdapter.characterCache, keyed by chat position.
 * saveScrollPosition writes an entry before a recycled row is rebound, and it is read back after
 * the refresh.
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import app.agent.click.AgentItemClickListener
import app.agent.click.CharacterCallback
import app.agent.click.CharacterClickListener
import app.agent.click.ConfirmClickListener
import app.agent.click.HorizontalScrollState
import agentui.IndexedImageRequest
import app.agent.click.StoryboardImageUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemChatAiCharacterBinding

// ==================== View Holders ====================

class AiCharacterViewHolder(
    private val chatAdapter: AgentChatAdapter,
    private val binding: ItemChatAiCharacterBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Lower bound used when clamping a cached scroll index into the current list.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Chat position this row was last bound to, or NO_POSITION before the first bind; the scroll
     * state is saved under this key when the row is reused elsewhere.
     */
    internal var boundPosition = RecyclerView.NO_POSITION

    fun bind(item: ChatMessageItem.AI.Character, needScrollCache: Boolean) {
        // This can be NO_POSITION. In that case the scroll restore is skipped and
        // isLastCharacterItem is false.
        val currentPosition = bindingAdapterPosition

        // Save scroll before rebinding the recycled row.
        if (boundPosition != RecyclerView.NO_POSITION && boundPosition != currentPosition) {
            saveScrollPosition(boundPosition)
        }

        // Check item count for scroll cache.
        val itemCount = item.characters.size

        // A fresh row gets a horizontal, non-reversed LinearLayoutManager; saving and restoring
        // scroll only work with a LinearLayoutManager.
        if (binding.rvCharacters.layoutManager == null) {
            binding.rvCharacters.layoutManager = LinearLayoutManager(
                binding.root.context, LinearLayoutManager.HORIZONTAL, false
            )
        } else {
            // A layout manager already exists, so the row's current scroll is cached under the
            // position it was last bound to before the character list is swapped.
            saveScrollPosition(boundPosition)
        }

        // hasError counts only finished items with a non-blank error, so an error on an item that
        // is still loading is ignored; hasReady gates the skip button.
        val hasReady = item.characters.any(StoryboardImageUtils::isReady)
        val hasError = item.characters.any { !it.isLoading && !it.error.isNullOrBlank() }
        // missingCount is the number of items that StoryboardImageUtils does not report as ready,
        // and it must be zero for the done state. readyCount counts finished items without an
        // image; it drives the entry panel and the number in the generate button text.
        val missingCount = item.characters.count { !StoryboardImageUtils.isReady(it) }
        val readyCount = item.characters.count { !it.isLoading && !StoryboardImageUtils.hasImage(it) }
        // canEdit also requires that nothing is submitting, and canConfirmStatus inherits that.
        // canEditStatus and canManageStatus ignore submitting but require an unconfirmed item.
        val isLastAi = chatAdapter.isLastEditable(currentPosition)
        val canEdit = isLastAi && !chatAdapter.isSubmitting && !item.isExpired
        val hasCharacters = item.characters.isNotEmpty()
        val canEditStatus = isLastAi && !item.isExpired && !item.isConfirmed
        val canConfirmStatus = canEdit && !item.isConfirmed
        val canManageStatus = isLastAi && !item.isExpired && !item.isConfirmed

        // Whether this row is the last character message in the chat.
        val isLastCharacterItem = currentPosition >= 0 &&
                currentPosition < chatAdapter.items.size &&
                chatAdapter.items.indexOfLast { it is ChatMessageItem.AI.Character } == currentPosition &&
                !item.isExpired

        // Reuse the existing adapter when possible.
        val existingAdapter = binding.rvCharacters.adapter as? IndexedImageRequest
        // First bind of this row: the inner adapter is built with the full state and callbacks.
        if (existingAdapter == null) {
            binding.rvCharacters.adapter = IndexedImageRequest(
                characters = item.characters,
                hasCharacters = hasCharacters,
                canEdit = canEditStatus,
                canManage = canManageStatus,
                lastEditable = isLastCharacterItem,
                canConfirm = canConfirmStatus,
                onActionClick = CharacterCallback(item, chatAdapter, 0),
                onEnterMaterialManage = CharacterCallback(chatAdapter, item, 7),
                onMaterialSelectAll = CharacterCallback(chatAdapter, item, 8),
                onMaterialCancelAll = CharacterCallback(chatAdapter, item, 9),
                onMaterialDelete = CharacterCallback(chatAdapter, item, 1)
            )
        } else {
            // Reused row: the existing adapter is changed in place.
            val adapter = existingAdapter
            val newCharacters = item.characters
            val onActionClick =
                CharacterCallback(item, chatAdapter, 2)
            val onEnterMaterialManage = CharacterCallback(chatAdapter, item, 3)
            val onMaterialSelectAll = CharacterCallback(chatAdapter, item, 4)
            val onMaterialCancelAll = CharacterCallback(chatAdapter, item, 5)
            val onMaterialDelete = CharacterCallback(chatAdapter, item, 6)
            // The snapshot must be copied before the clear below; otherwise the live list would be
            // compared with itself.
            val oldData = adapter.characters.toList()
            // This is read from the old flag values, so it must be computed before the assignments
            // below overwrite them.
            val statusChanged = adapter.hasCharacters != hasCharacters ||
                    adapter.canEdit != canEditStatus ||
                    adapter.canManage != canManageStatus ||
                    adapter.lastEditable != isLastCharacterItem ||
                    adapter.canConfirm != canConfirmStatus

            // Update the current list before dispatching updates.
            adapter.characters.clear()
            adapter.characters.addAll(newCharacters)

            // Update action callbacks and cached row status.
            adapter.hasCharacters = hasCharacters
            adapter.canEdit = canEditStatus
            adapter.canManage = canManageStatus
            adapter.lastEditable = isLastCharacterItem
            adapter.canConfirm = canConfirmStatus
            adapter.onActionClick = onActionClick
            adapter.onEnterMaterialManage = onEnterMaterialManage
            adapter.onMaterialSelectAll = onMaterialSelectAll
            adapter.onMaterialCancelAll = onMaterialCancelAll
            adapter.onMaterialDelete = onMaterialDelete

            // Dispatch list and status changes to the adapter.
            StoryboardImageUtils.notifyListChanges(
                adapter,
                oldData,
                adapter.characters,
                statusChanged
            )
        }

        // Restore scroll after the row data has been refreshed.
        if (needScrollCache && itemCount > 0 && currentPosition != RecyclerView.NO_POSITION) {
            chatAdapter.characterCache[currentPosition]?.let { scrollState ->
                val safePosition =
                    scrollState.position.coerceIn(DEFAULT_VALUE, itemCount - 1)
                binding.rvCharacters.post {
                    (binding.rvCharacters.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(safePosition, scrollState.offset)
                }
            }
        }

        // This is set last, so the next bind at a different position saves the scroll under this
        // row's position.
        boundPosition =
            currentPosition

        // Calculate action visibility based on loading, completion, and confirmation state.
        val anyCharacterLoading = item.characters.any { it.isLoading }
        // Loading suppresses the error, entry and done states, and any error suppresses both entry
        // and done.
        val showGenerating = anyCharacterLoading
        val showErrorState = !showGenerating && hasError
        val showEntryButton = !showGenerating && !hasError &&
                readyCount > 0
        val showDoneState =
            !showGenerating && !hasError && missingCount == 0
        val showCharacterEditButton = canEditStatus && item.characters.isNotEmpty()
        val showCharacterConfirmButton = showDoneState && canEdit &&
                !item.isConfirmed

        // ========== Generation state ==========
        val isAdvanceMode = chatAdapter.modelType.isAdvanced

        // Done - Basic mode
        binding.layoutCharacterDone.isVisible = showDoneState && !isAdvanceMode

        // Done - Advanced mode
        binding.layoutCharacterAdvanceDone.isVisible = showDoneState && isAdvanceMode

        binding.layoutCharacterMissing.isVisible = showEntryButton
        binding.layoutCharacterError.isVisible = showErrorState
        binding.tvCharacterMissingCount.apply {
            isVisible = missingCount > 0
            text = binding.root.context.getString(
                R.string.key_videoagent_material_missing_count,
                missingCount
            )
        }
        binding.tvGenerateMissingCharacters.text = binding.root.context.getString(
            R.string.key_videoagent_material_generate_missing,
            readyCount
        )
        // The generate button is dimmed to half alpha and loses its listener when generating is
        // not allowed.
        val canGenerateMissing = showEntryButton && canEdit && !item.isConfirmed
        binding.btnGenerateMissingCharacters.apply {
            isEnabled = canGenerateMissing
            alpha = if (canGenerateMissing) 1.0f else 0.5f
            setOnClickListener(
                if (canGenerateMissing) {
                    CharacterClickListener(chatAdapter, item, 0)
                } else {
                    null
                }
            )
        }

        // The tip text is built from every character's error, including null ones.
        binding.tvCharacterErrorTip.text = StoryboardImageUtils.policyFailedMessage(
            binding.tvCharacterErrorTip.context,
            item.characters.map { it.error }
        )

        binding.ivCharacterEdit.apply {
            isVisible = showCharacterEditButton
            alpha =
                if (showCharacterEditButton) 1.0f else 0.5f
            isEnabled = showCharacterEditButton
            if (showCharacterEditButton) {
                setOnClickListener(CharacterClickListener(item, chatAdapter))
            } else {
                setOnClickListener(null)
            }
        }

        // Confirm buttons - only enabled after complete generation + editable + not confirmed
        binding.btnConfirmCharacters.apply {
            // Only the basic confirm button's visibility is set here; the advanced one gets just
            // its enabled state and alpha.
            isVisible = showDoneState &&
                    !isAdvanceMode
            isEnabled = showCharacterConfirmButton
            alpha =
                if (showCharacterConfirmButton) 1.0f else 0.5f
        }
        binding.btnConfirmCharactersAdvance.apply {
            isEnabled = showCharacterConfirmButton
            alpha =
                if (showCharacterConfirmButton) 1.0f else 0.5f
        }

        // Save all to custom material library
        val materialsSaved = showDoneState && item.areMaterialsSavedToLibrary
        binding.btnSaveAllCharacters.apply {
            isVisible = showDoneState && isLastCharacterItem && !materialsSaved
        }
        binding.btnSaveAllCharactersAdvance.apply {
            isVisible = showDoneState && isLastCharacterItem && !materialsSaved
        }

        // Already saved to material library
        binding.layoutCharacterMaterialsSaved.apply {
            isVisible = materialsSaved && !isAdvanceMode
        }
        binding.layoutCharacterMaterialsSavedAdvance.apply {
            isVisible = materialsSaved && isAdvanceMode
        }

        // This uses the same condition as the save buttons' visibility, so a hidden save button
        // never keeps an old listener.
        val onSaveAllClick = if (showDoneState && isLastCharacterItem && !materialsSaved) {
            CharacterClickListener(chatAdapter, item, 2)
        } else {
            null
        }

        binding.btnSaveAllCharacters.setOnClickListener(onSaveAllClick)
        binding.btnSaveAllCharactersAdvance.setOnClickListener(onSaveAllClick)

        // ========== Button click handlers ==========
        val onConfirmClick = ConfirmClickListener(item, chatAdapter, 0, this)
        if (showCharacterConfirmButton) {
            binding.btnConfirmCharacters.setOnClickListener(onConfirmClick)
            binding.btnConfirmCharactersAdvance.setOnClickListener(onConfirmClick)
        } else {
            binding.btnConfirmCharacters.setOnClickListener(null)
            binding.btnConfirmCharactersAdvance.setOnClickListener(null)
        }

        // Retry needs the error state, edit rights and an unconfirmed item; skip also needs at
        // least one ready character.
        val canRetryFailed = showErrorState && canEdit && !item.isConfirmed
        binding.tvRetryFailedCharacters.apply {
            isEnabled = canRetryFailed
            alpha =
                if (canRetryFailed) 1.0f else 0.5f
        }
        binding.tvSkipFailedCharacters.apply {
            isEnabled = canRetryFailed && hasReady
            alpha =
                if (canRetryFailed && hasReady) 1.0f else 0.5f
        }

        if (canRetryFailed) {
            binding.tvRetryFailedCharacters.setOnClickListener(CharacterClickListener(chatAdapter, item, 3))
            binding.tvSkipFailedCharacters.setOnClickListener(
                AgentItemClickListener(hasReady, item, chatAdapter, this, 0)
            )
        } else {
            binding.tvRetryFailedCharacters.setOnClickListener(null)
            binding.tvSkipFailedCharacters.setOnClickListener(null)
        }
    }

    /**
     * Stores the first visible index and that view's left edge in pixels under the given chat
     * position. For example, item 3 starting at -40px is stored as (3, -40) and later restored
     * with scrollToPositionWithOffset. Nothing is stored for NO_POSITION, a non-linear layout
     * manager, or when no first visible view is found.
     */
    internal fun saveScrollPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = binding.rvCharacters.layoutManager as? LinearLayoutManager ?: return
        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePos != RecyclerView.NO_POSITION) {
            val firstChild = layoutManager.findViewByPosition(firstVisiblePos)
            if (firstChild != null) {
                chatAdapter.characterCache[position] =
                    HorizontalScrollState(firstVisiblePos, firstChild.left)
            }
        }
    }
}
