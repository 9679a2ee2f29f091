/*
 * Keeps an ordered list of chat rows (user messages and several kinds of assistant cards) and
 * shows them in a RecyclerView, mapping each row class to one of ten view types and one holder
 * class. Most mutation methods find the latest row of a kind with indexOfLast, replace it with a
 * copy or flip a mutable flag, send a targeted notify, and then call notifyListChanged so the
 * optional listener gets a snapshot of items. A notify that carries a payload string reaches the
 * payload onBindViewHolder, which calls a holder's light rebind with false instead of a full bind.
 * Most holders are built with the adapter itself, which exposes the callbacks and shared state
 * such as volume, voiceSelectHolder and the scroll caches. Lifecycle overrides release voice
 * players, stop loading animations and save horizontal scroll positions when views leave.
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import agent.AgentSessionInfo
import agent.chat.AgentEventHandler
import agent.chat.ChatCallbacks
import agent.chat.ChatDemoSupplier
import agent.chat.ToolsPopupHandler
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.HorizontalScrollState
import com.bumptech.glide.Glide
import com.melvovan.reccloud.databinding.ItemChatAiCharacterBinding
import com.melvovan.reccloud.databinding.ItemChatAiLoadingBinding
import com.melvovan.reccloud.databinding.ItemChatAiScriptBinding
import com.melvovan.reccloud.databinding.ItemChatAiStoryboardBinding
import com.melvovan.reccloud.databinding.ItemChatAiStoryboardVideosBinding
import com.melvovan.reccloud.databinding.ItemChatAiTextBinding
import com.melvovan.reccloud.databinding.ItemChatAiVideoBinding
import com.melvovan.reccloud.databinding.ItemChatAiVideoConfigBinding
import com.melvovan.reccloud.databinding.ItemChatAiVoiceBinding
import com.melvovan.reccloud.databinding.ItemChatUserTextBinding
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult

/**
 * Only onScriptAction, onVoiceConfirmAction, onVideoDownloadAction and onListChanged are invoked
 * inside this class. The other handlers are public vals that the holders receiving the adapter can
 * reach. When onListChanged is null, no snapshots are sent.
 */
class AgentChatAdapter(
    val onVideoConfigAction: AgentEventHandler,
    val onVoiceAction: ToolsPopupHandler,
    val onScriptAction: AgentEventHandler,
    val onCharacterAction: ChatCallbacks,
    val onStoryboardAction: ChatDemoSupplier,
    val onVideoAction: AgentEventHandler,
    val onExportAction: ChatCallbacks,
    val onRetryAction: AgentEventHandler,
    val onDownloadAction: ChatCallbacks,
    val onPlayAction: AgentEventHandler,
    val onEditAction: AgentEventHandler,
    val onConfirmAction: AgentEventHandler,
    val onRatioAction: ChatCallbacks,
    val onStyleAction: AgentEventHandler,
    val onDurationAction: AgentEventHandler,
    val onResolutionAction: ChatCallbacks,
    val onQuoteAction: ToolsPopupHandler,
    val onCopyAction: AgentEventHandler,
    val onExpandAction: AgentEventHandler,
    val onSceneAction: AgentEventHandler,
    val onCharacterEditAction: AgentEventHandler,
    val onStoryboardEditAction: AgentEventHandler,
    val database: androidx.sqlite.db.framework.b_2,
    val onVideoDownloadAction: AgentEventHandler,
    val onVoicePlayAction: AgentEventHandler,
    val onVoiceChangeAction: AgentEventHandler,
    val onVoiceConfirmAction: AgentEventHandler,
    val onBindAction: AgentEventHandler,
    val onListChanged: AgentEventHandler? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Updates only the latest character card and does nothing if there is none. If
     * areMaterialsSavedToLibrary is null, the saved flag stays true only when it was already true
     * and the trimmed names match in the same order. Example: old ["hero ", "guard"] and new
     * ["hero", "guard"] keep true, while new ["guard", "hero"] gives false.
     */
    fun updateCharacters(
        characters: List<CharacterImageResult>,
        areMaterialsSavedToLibrary: Boolean? = null,
    ) {
        val index = items.indexOfLast { it is ChatMessageItem.AI.Character }
        if (index == -1) return
        val oldItem = items[index] as ChatMessageItem.AI.Character
        val oldNames = oldItem.characters.map { it.name.trim() }
        val newNames = characters.map { it.name.trim() }
        items[index] = oldItem.copy(
            characters = characters,
            areMaterialsSavedToLibrary = areMaterialsSavedToLibrary
                ?: (oldItem.areMaterialsSavedToLibrary && oldNames == newNames)
        )
        // The payload routes the rebind to AiCharacterViewHolder.bind(item, false) rather than a
        // full bind.
        notifyItemChanged(index, PAYLOAD_CHARACTER)
        notifyListChanged()
    }

    /** Rebinds every row, e.g. after an option popup closed. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    /** The flows' name for [updateStoryboards]: a blank [ratio] keeps the card's ratio. */
    fun submitStoryboards(ratio: String, storyboards: List<StoryboardImageResult>) {
        updateStoryboards(ratio, storyboards)
    }

    /** The flows' name for [updateCharacters]. */
    fun submitCharacters(characters: List<CharacterImageResult>, areMaterialsSavedToLibrary: Boolean?) {
        updateCharacters(characters, areMaterialsSavedToLibrary)
    }

    /** Removes storyboard cards whose every image is still loading (placeholders for a redraw). */
    fun removeStoryboardPlaceholders() {
        // The loop walks backwards, so each removal shifts only rows that have already been
        // visited, and every notifyItemRemoved gets the current position. Because all returns true
        // on an empty list, a card with no storyboards is removed as well.
        for (i in items.indices.reversed()) {
            val item = items[i]
            if (item is ChatMessageItem.AI.Storyboard && item.storyboards.all { it.isLoading }) {
                items.removeAt(i)
                notifyItemRemoved(i)
            }
        }
        // The listener is called even when nothing was removed.
        notifyListChanged()
    }

    /** Replaces the whole list with a restored conversation. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitConversation(list: List<ChatMessageItem>) {
        // The list is cleared and refilled in place because the val items object is shared with
        // whoever reads it, such as the holders.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        notifyListChanged()
    }

    /** Drops the latest user message and every row after it (the last question and its replies). */
    fun removeLastExchange() {
        // Every row from the latest user message to the end is removed. Example: for [User, Text,
        // User, Script, Loading], start is 2 and count is 3. Calling removeAt(2) three times
        // removes rows 2 to 4, because each removal shifts the next row into index 2.
        val start = items.indexOfLast { it is ChatMessageItem.User }
        if (start == -1) return
        val count = items.size - start
        repeat(count) { items.removeAt(start) }
        notifyItemRangeRemoved(start, count)
        notifyListChanged()
    }

    /** Appends a plain assistant text message. */
    fun addAiMessage(text: String) {
        addItem(ChatMessageItem.AI.Text(text))
    }

    /**
     * Both flags are cleared on a copy, followed by a full rebind. When neither flag is set,
     * nothing is rebound and the listener is not called.
     */
    fun resetCharacter() {
        val index = items.indexOfLast { it is ChatMessageItem.AI.Character }
        if (index == -1) return
        val item = items[index] as ChatMessageItem.AI.Character
        if (item.isConfirmed || item.isExpired) {
            items[index] = item.copy(isConfirmed = false, isExpired = false)
            notifyItemChanged(index)
            notifyListChanged()
        }
    }

    /**
     * A blank ratio keeps the card's own ratio. Example: "" with an old ratio of "16:9" stays
     * "16:9", while "1:1" replaces it.
     */
    fun updateStoryboards(ratio: String, storyboards: List<StoryboardImageResult>) {
        val index = items.indexOfLast { it is ChatMessageItem.AI.Storyboard }
        if (index == -1) return
        val item = items[index] as ChatMessageItem.AI.Storyboard
        items[index] = item.copy(
            storyboards = storyboards,
            ratio = ratio.takeIf { it.isNotBlank() } ?: item.ratio
        )
        notifyItemChanged(index, PAYLOAD_STORYBOARD)
        notifyListChanged()
    }

    fun resetStoryboard() {
        val index = items.indexOfLast { it is ChatMessageItem.AI.Storyboard }
        if (index == -1) return
        val item = items[index] as ChatMessageItem.AI.Storyboard
        if (item.isConfirmed || item.isExpired) {
            items[index] = item.copy(isConfirmed = false, isExpired = false)
            notifyItemChanged(index)
            notifyListChanged()
        }
    }

    /**
     * Unlike resetStoryboard, this sets the field on the existing object. Earlier snapshots from
     * notifyListChanged hold that same object and so see the change.
     */
    fun clearStoryboardExpired() {
        val index = items.indexOfLast { it is ChatMessageItem.AI.Storyboard }
        if (index == -1) return
        val item = items[index] as? ChatMessageItem.AI.Storyboard ?: return
        if (item.isExpired) {
            item.isExpired = false
            notifyItemChanged(index)
            notifyListChanged()
        }
    }

    fun resetVoiceSelect() {
        val index = items.indexOfLast { it is ChatMessageItem.AI.VoiceSelect }
        if (index == -1) return
        val item = items[index] as ChatMessageItem.AI.VoiceSelect
        if (item.isConfirmed || item.isExpired) {
            items[index] = item.copy(isConfirmed = false, isExpired = false)
            notifyItemChanged(index)
            notifyListChanged()
        }
    }

    /**
     * Marks every storyboard card in the list, not just the latest, and skips cards that are
     * already expired. Returns true when at least one card changed, and only then calls the
     * listener.
     */
    fun expireStoryboards(): Boolean {
        var hasUpdated = false
        for (index in items.indices) {
            val item = items[index] as? ChatMessageItem.AI.Storyboard ?: continue
            if (item.isExpired) continue
            item.isExpired = true
            notifyItemChanged(index)
            hasUpdated = true
        }
        if (hasUpdated) {
            notifyListChanged()
        }
        return hasUpdated
    }

    /**
     * The payload makes StoryboardViewHolder2 rebind with bind(item, false).
     */
    fun updateVideos(videos: List<VideoTaskResult>) {
        val index = items.indexOfLast { it is ChatMessageItem.AI.Video }
        if (index == -1) return
        val item = items[index] as ChatMessageItem.AI.Video
        items[index] = item.copy(videos = videos)
        notifyItemChanged(index, PAYLOAD_VIDEO_LIST)
        notifyListChanged()
    }

    /**
     * findExportIndex decides between two paths. With no match, a new export row is appended. With
     * a match, the existing row gets copies of the videos and its download fields are reset to not
     * downloaded. Both paths also refresh the matching video row with a payload rebind.
     */
    fun upsertVideoExport(
        exportTaskKey: String?,
        videos: List<VideoTaskResult>,
    ) {
        val index = findExportIndex(exportTaskKey, videos)
        if (index == -1) {
            val exportItem = buildVideoExport(
                videos = videos,
                exportTaskKey = exportTaskKey,
                downloading = false,
                downloadedPlaybackUri = null,
                downloadedAlbumUri = null,
                downloadState = VIDEO_EXPORT_DOWNLOAD_STATE_NOT_DOWNLOADED
            )
            items.add(exportItem)
            notifyItemInserted(items.lastIndex)
            notifyVideoListChanged(videos)
            notifyListChanged()
        } else {
            // findExportIndex returns only indexes of VideoExport rows, so this cast succeeds for
            // any index it returns.
            val item = items[index] as? ChatMessageItem.AI.VideoExport ?: return
            items[index] = item.copy(
                videos = videos.map { it.copy() },
                isDownloading = false,
                downloadedPlaybackUri = null,
                downloadedAlbumUri = null,
                downloadState = VIDEO_EXPORT_DOWNLOAD_STATE_NOT_DOWNLOADED
            )
            notifyItemChanged(index)
            notifyVideoListChanged(videos)
            notifyListChanged()
        }
    }

    // Preview volume, stored as a 0..1 fraction of a 0..200 slider
    var volume: Float = 0.5f
    /**
     * The backing list for every row. Any change made to it from outside must be followed by a
     * matching notify call, or RecyclerView's view of positions goes out of step.
     */
    val items = ArrayList<ChatMessageItem>()
    /**
     * The voice holder whose player setVolume adjusts. It is cleared when that holder detaches or
     * is recycled, and when a new VoiceSelect row is added.
     */
    var voiceSelectHolder: AiVoiceViewHolder? = null
    /**
     * Not read in this class; it defaults to BASIC.
     */
    var modelType: AgentSessionInfo = AgentSessionInfo.BASIC

    var isSubmitting = false
    var isAutoScroll = false

    // Horizontal scroll state of the script, character and storyboard rows, by adapter position.
    val scriptCache = mutableMapOf<Int, HorizontalScrollState>()
    val characterCache = mutableMapOf<Int, HorizontalScrollState>()
    val storyboardCache = mutableMapOf<Int, HorizontalScrollState>()

    /**
     * Example: 150 becomes 0.75, 250 is clamped to 200 and becomes 1.0, and -5 becomes 0. The
     * result is applied at once to the current voice holder's player, if there is one.
     */
    fun setVolume(value: Int) {
        volume = (value.coerceIn(0, 200) / 200f)
        voiceSelectHolder?.player?.volume = volume.coerceIn(0f, 1f)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Script and QuoteConfirm share VIEW_TYPE_AI_SCRIPT. Video maps to the list type and
     * VideoExport to the single video type. As a when expression without else, this must cover
     * every ChatMessageItem subtype. A new row class therefore needs a branch here, in
     * onCreateViewHolder and in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ChatMessageItem.User -> VIEW_TYPE_USER_TEXT
            is ChatMessageItem.AI.Text -> VIEW_TYPE_AI_TEXT
            is ChatMessageItem.AI.VideoConfig -> VIEW_TYPE_AI_VIDEO_CONFIG
            is ChatMessageItem.AI.Script, is ChatMessageItem.AI.QuoteConfirm -> VIEW_TYPE_AI_SCRIPT
            is ChatMessageItem.AI.Character -> VIEW_TYPE_AI_CHARACTER
            is ChatMessageItem.AI.Storyboard -> VIEW_TYPE_AI_STORYBOARD
            is ChatMessageItem.AI.Video -> VIEW_TYPE_AI_VIDEO_LIST
            is ChatMessageItem.AI.VideoExport -> VIEW_TYPE_AI_VIDEO
            is ChatMessageItem.AI.VoiceSelect -> VIEW_TYPE_AI_VOICE
            is ChatMessageItem.AI.Loading -> VIEW_TYPE_AI_LOADING
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The plain text and loading holders get only their binding, while the others also get the
        // adapter. A view type not listed here throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_USER_TEXT -> ChatUserTextViewHolder(
                ItemChatUserTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_AI_TEXT -> ChatAiTextViewHolder(
                ItemChatAiTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_AI_VIDEO_CONFIG -> VideoConfigViewHolder(
                this,
                ItemChatAiVideoConfigBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            // One holder renders both a script card with its optional quote section and a
            // standalone quote confirmation.
            VIEW_TYPE_AI_SCRIPT -> QuoteConfirmViewHolder(
                this, ItemChatAiScriptBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_AI_VOICE -> AiVoiceViewHolder(
                this, ItemChatAiVoiceBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_AI_CHARACTER -> AiCharacterViewHolder(
                this, ItemChatAiCharacterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_AI_STORYBOARD -> StoryboardViewHolder(
                this, ItemChatAiStoryboardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            // Video rows use the storyboard videos layout through StoryboardViewHolder2.
            VIEW_TYPE_AI_VIDEO_LIST -> StoryboardViewHolder2(
                this, ItemChatAiStoryboardVideosBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_AI_VIDEO -> ChatAiVideoViewHolder(
                this, ItemChatAiVideoBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_AI_LOADING -> ChatAiLoadingViewHolder(
                ItemChatAiLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Payloads are checked in a fixed order, and the first one whose holder and row types both
        // match wins. With no matching payload, or an empty payload list, super delegates to the
        // full two-argument bind.
        if (payloads.contains(PAYLOAD_VIDEO_CONFIG_SELECTION)) {
            if (
                holder is VideoConfigViewHolder &&
                items[position] is ChatMessageItem.AI.VideoConfig
            ) {
                holder.bindSelection(items[position] as ChatMessageItem.AI.VideoConfig)
                return
            }
        }

        if (payloads.contains(PAYLOAD_CHARACTER)) {
            if (holder is AiCharacterViewHolder && items[position] is ChatMessageItem.AI.Character) {
                holder.bind(items[position] as ChatMessageItem.AI.Character, false)
                return
            }
        }

        if (payloads.contains(PAYLOAD_STORYBOARD)) {
            if (holder is StoryboardViewHolder && items[position] is ChatMessageItem.AI.Storyboard) {
                holder.bindStoryboard(items[position] as ChatMessageItem.AI.Storyboard, false)
                return
            }
        }

        if (payloads.contains(PAYLOAD_VIDEO_LIST)) {
            if (holder is StoryboardViewHolder2 && items[position] is ChatMessageItem.AI.Video) {
                holder.bind(items[position] as ChatMessageItem.AI.Video, false)
                return
            }
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // Each branch also checks the row type. If the holder and row disagree, the holder is left
        // as it was.
        when (holder) {
            is ChatUserTextViewHolder -> {
                if (item is ChatMessageItem.User) {
                    holder.binding.apply {
                        tvContent.text = item.text
                        tvContent.setTextIsSelectable(true)
                    }
                }
            }

            is ChatAiTextViewHolder -> {
                if (item is ChatMessageItem.AI.Text) {
                    holder.binding.apply {
                        tvContent.text = item.text
                        tvContent.setTextIsSelectable(true)
                    }
                }
            }

            is QuoteConfirmViewHolder -> {
                // A script row shows its card, and shows the quote section only when a
                // confirmation was attached by addItem. Otherwise the quote section is hidden,
                // because a reused holder may still show one.
                if (item is ChatMessageItem.AI.Script) {
                    holder.binding.scriptCardContainer.visibility = View.VISIBLE
                    holder.bindScript(item)
                    val quoteConfirm = item.quoteConfirm
                    if (quoteConfirm != null) {
                        holder.bindQuoteConfirm(quoteConfirm, item)
                    } else {
                        holder.binding.quoteConfirmView.root.visibility = View.GONE
                    }
                } else if (item is ChatMessageItem.AI.QuoteConfirm) {
                    holder.binding.scriptCardContainer.visibility = View.GONE
                    holder.bindQuoteConfirm(item, null)
                }
            }

            is VideoConfigViewHolder -> {
                if (item is ChatMessageItem.AI.VideoConfig) {
                    holder.bindVideoConfig(item)
                }
            }

            is AiVoiceViewHolder -> {
                if (item is ChatMessageItem.AI.VoiceSelect) {
                    holder.bindVoice(item)
                }
            }

            is AiCharacterViewHolder -> {
                if (item is ChatMessageItem.AI.Character) {
                    holder.bind(item, true)
                }
            }

            is StoryboardViewHolder -> {
                if (item is ChatMessageItem.AI.Storyboard) {
                    holder.bindStoryboard(item, true)
                }
            }

            is StoryboardViewHolder2 -> {
                if (item is ChatMessageItem.AI.Video) {
                    holder.bind(item, true)
                }
            }

            is ChatAiVideoViewHolder -> {
                if (item is ChatMessageItem.AI.VideoExport) {
                    holder.bindVideoExport(item)
                }
            }

            is ChatAiLoadingViewHolder -> {
                if (item is ChatMessageItem.AI.Loading) {
                    // The animation follows the row's isAnimating flag on every bind.
                    if (item.isAnimating) holder.binding.avLoading.startAnimations() else holder.binding.avLoading.stopAnimations()
                }
            }
        }
    }

    /**
     * Detaching stops the loading animation, so it is restarted here when the row still wants it.
     * The position check guards against NO_POSITION and against an index that is no longer in
     * items after a removal.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ChatAiLoadingViewHolder) {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION && position < items.size) {
                val item = items[position]
                if (item is ChatMessageItem.AI.Loading && item.isAnimating) {
                    holder.binding.avLoading.startAnimations()
                } else {
                    holder.binding.avLoading.stopAnimations()
                }
            }
        }
    }

    /**
     * The voice player is stopped, released and dropped when its view leaves the window. The
     * shared reference is cleared first, so setVolume cannot reach a released player. super runs
     * last, after the cleanup.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is AiVoiceViewHolder) {
            if (voiceSelectHolder === holder) voiceSelectHolder = null
            holder.updatePlayState(false)
            holder.player?.release()
            holder.player = null
            holder.currentUrl = null
        }
        if (holder is ChatAiLoadingViewHolder) {
            holder.binding.avLoading.stopAnimations()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Scroll positions are saved under the position recorded at bind time, and the recorded
     * position is then reset to -1 for reuse.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is StoryboardViewHolder2) {
            val recyclePosition = holder.boundPosition
            holder.saveState(recyclePosition)
            holder.boundPosition = -1
        }
        if (holder is ChatAiVideoViewHolder) {
            // Clearing the Glide request cancels any pending load into the download indicator, so
            // it cannot land in a reused view.
            Glide.with(holder.binding.root).clear(holder.binding.ivVideoDownloadLoading)
        }
        // This is the same release as on detach. Running it twice does no harm, because the first
        // run sets player to null and the safe call then skips release.
        if (holder is AiVoiceViewHolder) {
            if (voiceSelectHolder === holder) voiceSelectHolder = null
            holder.updatePlayState(false)
            holder.player?.release()
            holder.player = null
            holder.currentUrl = null
        }
        if (holder is StoryboardViewHolder) {
            val lastPosition = holder.lastPosition
            holder.saveScrollPosition(lastPosition)
            holder.lastPosition = -1
        }
        if (holder is AiCharacterViewHolder) {
            val recyclePosition = holder.boundPosition
            holder.saveScrollPosition(recyclePosition)
            holder.boundPosition = -1
        }
        if (holder is ChatAiLoadingViewHolder) {
            holder.binding.avLoading.stopAnimations()
        }
        super.onViewRecycled(holder)
    }

    /**
     * Adding a new voice card stops playback in the current voice holder and drops the reference
     * to it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addItem(item: ChatMessageItem) {
        if (item is ChatMessageItem.AI.VoiceSelect) {
            voiceSelectHolder?.stop()
            voiceSelectHolder = null
        }
        // A quote confirmation is attached to the latest script card instead of being added as its own row
        if (item is ChatMessageItem.AI.QuoteConfirm) {
            // The confirmation is attached as a copy to the latest script row, with a full rebind
            // and no new row. If no script row exists, it falls through and is added as a row of
            // its own.
            val scriptIndex = items.indexOfLast { it is ChatMessageItem.AI.Script }
            if (scriptIndex != -1) {
                val script = items[scriptIndex] as? ChatMessageItem.AI.Script
                if (script != null) {
                    script.quoteConfirm = item.copy()
                    notifyItemChanged(scriptIndex)
                    notifyListChanged()
                    return
                }
            }
        }
        // This is taken before the add so that it refers to the previous last editable row.
        // Example: in [User, Script, Loading], adding a Character gives previousEditableIndex 1,
        // and row 1 is rebound because isLastEditable(1) now returns false.
        val previousEditableIndex = findLastEditableIndex()
        items.add(item)
        notifyItemInserted(items.size - 1)
        if (item.isEditableItem() &&
            previousEditableIndex >= 0 &&
            previousEditableIndex != items.lastIndex
        ) {
            notifyItemChanged(previousEditableIndex)
        }
        notifyListChanged()
    }

    /**
     * The payload limits the rebind to bindSelection. Nothing happens when no field is selected,
     * and the listener is not called.
     */
    fun clearVideoConfigSelection() {
        val index = items.indexOfLast { it is ChatMessageItem.AI.VideoConfig }
        if (index != -1) {
            val item = items[index] as ChatMessageItem.AI.VideoConfig
            if (item.selectedField != null) {
                items[index] = item.copy(selectedField = null)
                notifyItemChanged(index, PAYLOAD_VIDEO_CONFIG_SELECTION)
            }
        }
    }

    /**
     * Acts when the card is not yet expired or still has a selection, clearing both in one copy
     * with a full rebind. The listener is not called.
     */
    fun expireVideoConfig() {
        val index = items.indexOfLast { it is ChatMessageItem.AI.VideoConfig }
        if (index != -1) {
            val item = items[index] as ChatMessageItem.AI.VideoConfig
            if (!item.isExpired || item.selectedField != null) {
                items[index] = item.copy(selectedField = null, isExpired = true)
                notifyItemChanged(index)
            }
        }
    }

    /** Drops the last row, whatever its type. An empty list is a no-op. */
    fun removeLastItem() {
        if (items.isEmpty()) return
        val lastIndex = items.size - 1
        items.removeAt(lastIndex)
        notifyItemRemoved(lastIndex)
        notifyListChanged()
    }

    /**
     * Only the last loading row is removed. Nothing happens and the listener is not called when
     * there is none.
     */
    fun removeLoading() {
        val loadingIndex = items.indexOfLast { it is ChatMessageItem.AI.Loading }
        if (loadingIndex != -1) {
            items.removeAt(loadingIndex)
            notifyItemRemoved(loadingIndex)
            notifyListChanged()
        }
    }

    /**
     * The new row may be a different kind from the one it replaces. notifyItemChanged makes
     * RecyclerView ask getItemViewType again for that position. An empty list is left untouched.
     */
    fun replaceLastItem(item: ChatMessageItem.AI) {
        if (items.isNotEmpty()) {
            val lastIndex = items.size - 1
            items[lastIndex] = item
            notifyItemChanged(lastIndex)
            notifyListChanged()
        }
    }

    /**
     * Only the latest script row is changed, and nothing happens when none exists.
     */
    fun updateScript(script: AgentScriptResponse) {
        val index = items.indexOfLast { it is ChatMessageItem.AI.Script }
        if (index == -1) return
        items[index] = items[index].let {
            (it as ChatMessageItem.AI.Script).copy(script = script)
        }
        notifyItemChanged(index)
        notifyListChanged()
    }

    /**
     * An out-of-range index is ignored. The listener fires only when isLast is true, so a run of
     * replacements reports to onListChanged once, on its final call.
     */
    fun replaceText(index: Int, item: ChatMessageItem.AI.Text, isLast: Boolean) {
        if (index >= 0 && index < items.size) {
            items[index] = item
            notifyItemChanged(index)
            if (isLast) {
                notifyListChanged()
            }
        }
    }

    /**
     * Scans from the end and returns -1 when no editable row exists.
     */
    fun findLastEditableIndex(): Int {
        for (index in items.indices.reversed()) {
            if (items[index].isEditableItem()) {
                return index
            }
        }
        return -1
    }

    /**
     * True only for the newest editable row. Positions outside the list give false, and each call
     * rescans the list.
     */
    fun isLastEditable(position: Int): Boolean {
        return position in items.indices && position == findLastEditableIndex()
    }

    fun notifyListChanged() {
        // toList gives the listener its own list, which does not change as items does. The row
        // objects inside are shared, so in-place flag changes still show through.
        onListChanged?.invoke(items.toList())
    }

    /**
     * Confirm button of a finished video row (ConfirmClickListener kind 4): the confirmed clips are
     * exported, through the event the export row's download button uses (a VideoExport payload,
     * which the chat screen hands to its export).
     */
    fun onConfirmVideos(videos: List<VideoTaskResult>) {
        onVideoDownloadAction(ChatMessageItem.AI.VideoExport(videos))
    }

    /**
     * Confirm button of the voice card (ConfirmClickListener kind 5): the chosen voice is kept and
     * the chat screen draws the storyboards of the script (its voice-confirm event).
     */
    fun onConfirmVoice(message: ChatMessageItem.AI.VoiceSelect) {
        onVoiceConfirmAction(message)
    }

    /**
     * Confirm button of the character row (ConfirmClickListener kind 0) and its skip-failed button
     * (onCharacterConfirmAction): the confirmed characters already sit in the chat state, so the
     * workflow moves on to the voice selection of the latest script, through the script row's
     * event (the chat screen proceeds to the voice choice, and resets the character row when no
     * voice can be found). The characters travel along as a second argument.
     */
    fun onConfirmCharacters(characters: List<CharacterImageResult>) {
        val script = items.lastOrNull { it is ChatMessageItem.AI.Script } as? ChatMessageItem.AI.Script ?: return
        onScriptAction(script.script, characters)
    }

    /** The character confirm as an event, for listeners that invoke it with the character list. */
    @JvmField
    val onCharacterConfirmAction = AgentEventHandler { args ->
        onConfirmCharacters((args.firstOrNull() as? List<*>)?.filterIsInstance<CharacterImageResult>().orEmpty())
    }

    // Prefers an exact match on index, task id and URL, then falls back to matching indexes only
    fun findVideoIndex(videos: List<VideoTaskResult>): Int {
        // Both passes scan newest-first. Example: a row with clips at indexes 0 and 1 and null
        // URLs fails the first pass against incoming clips that now carry URLs, but matches in the
        // second pass. The result is -1 when neither pass matches.
        for (index in items.indices.reversed()) {
            val item = items[index] as? ChatMessageItem.AI.Video ?: continue
            if (sameVideos(item.videos, videos)) {
                return index
            }
        }
        for (index in items.indices.reversed()) {
            val item = items[index] as? ChatMessageItem.AI.Video ?: continue
            if (sameVideoIndexes(item.videos, videos)) {
                return index
            }
        }
        return -1
    }

    fun findExportIndex(
        exportTaskKey: String?,
        videos: List<VideoTaskResult>,
    ): Int {
        // With a non-blank key, only key equality counts, and there is no fallback to the videos.
        // Example: key "k1" with no row carrying it gives -1 even if the videos are identical, so
        // upsertVideoExport appends a row.
        if (!exportTaskKey.isNullOrBlank()) {
            for (index in items.indices.reversed()) {
                val item = items[index] as? ChatMessageItem.AI.VideoExport ?: continue
                if (item.exportTaskKey == exportTaskKey) {
                    return index
                }
            }
            return -1
        }

        // A null or blank key falls back to a full match first, then to an index-only match, both
        // newest-first.
        for (index in items.indices.reversed()) {
            val item = items[index] as? ChatMessageItem.AI.VideoExport ?: continue
            if (sameVideos(item.videos, videos)) {
                return index
            }
        }
        for (index in items.indices.reversed()) {
            val item = items[index] as? ChatMessageItem.AI.VideoExport ?: continue
            if (sameVideoIndexes(item.videos, videos)) {
                return index
            }
        }
        return -1
    }

    /**
     * A payload rebind of the matching video row; nothing happens when no row matches.
     */
    fun notifyVideoListChanged(videos: List<VideoTaskResult>) {
        val videoIndex = findVideoIndex(videos)
        if (videoIndex >= 0) {
            notifyItemChanged(videoIndex, PAYLOAD_VIDEO_LIST)
        }
    }

    fun buildVideoExport(
        videos: List<VideoTaskResult>,
        exportTaskKey: String?,
        downloading: Boolean,
        downloadedPlaybackUri: String?,
        downloadedAlbumUri: String?,
        downloadState: Int,
    ): ChatMessageItem.AI.VideoExport {
        // The ratio and subtitle style come from the video row that matches these videos, or
        // otherwise from the latest video row. With no video row at all, the ratio falls back to
        // "9:16" and the subtitle style to null.
        val videoIndex = findVideoIndex(videos).takeIf { it >= 0 }
        val videoItem = videoIndex?.let { items[it] as? ChatMessageItem.AI.Video }
            ?: items.lastOrNull { it is ChatMessageItem.AI.Video } as? ChatMessageItem.AI.Video

        return ChatMessageItem.AI.VideoExport(
            videos = videos.map { it.copy() },
            ratio = videoItem?.ratio ?: "9:16",
            subtitleStyle = videoItem?.subtitleStyle,
            exportTaskKey = exportTaskKey,
            isExpired = false,
            isDownloading = downloading,
            downloadedPlaybackUri = downloadedPlaybackUri,
            downloadedAlbumUri = downloadedAlbumUri,
            downloadState = downloadState
        )
    }

    /**
     * A loading item or one with a non-blank error never counts. Otherwise any one non-blank
     * source is enough. Example: not loading, blank error, null imageURL and non-blank
     * remoteImageURL gives true.
     */
    fun hasStoryboardImage(item: StoryboardImageResult): Boolean {
        if (item.isLoading || !item.error.isNullOrBlank()) return false

        return !item.imageURL.isNullOrBlank() ||
                !item.remoteImageURL.isNullOrBlank() ||
                !item.imageOssObject.isNullOrBlank()
    }

    companion object {
        /**
         * The view type values must stay distinct, because getItemViewType and onCreateViewHolder
         * match on them.
         */
        private const val VIEW_TYPE_USER_TEXT = 0
        private const val VIEW_TYPE_AI_TEXT = 1
        private const val VIEW_TYPE_AI_VIDEO_CONFIG = 2
        private const val VIEW_TYPE_AI_SCRIPT = 3
        private const val VIEW_TYPE_AI_VOICE = 4
        private const val VIEW_TYPE_AI_CHARACTER = 5
        private const val VIEW_TYPE_AI_STORYBOARD = 6
        private const val VIEW_TYPE_AI_VIDEO_LIST = 7
        private const val VIEW_TYPE_AI_VIDEO = 8
        private const val VIEW_TYPE_AI_LOADING = 9

        /**
         * Payloads are matched only by equality in the payload onBindViewHolder, so each string
         * must be unique.
         */
        private const val PAYLOAD_VIDEO_CONFIG_SELECTION = "payload_video_config_selection"
        private const val PAYLOAD_CHARACTER = "payload_character_list"
        private const val PAYLOAD_STORYBOARD = "payload_storyboard_list"
        private const val PAYLOAD_VIDEO_LIST = "payload_video_list"

        /**
         * Used for new exports and for exports reset by upsertVideoExport.
         */
        private const val VIDEO_EXPORT_DOWNLOAD_STATE_NOT_DOWNLOADED = -1

        private fun sameVideos(
            first: List<VideoTaskResult>,
            second: List<VideoTaskResult>,
        ): Boolean {
            // Lists match only when they have the same size and each pair at the same position
            // agrees on index, taskId and videoURL. Order matters: [0, 1] does not match [1, 0].
            if (first.size != second.size) return false
            return first.indices.all { index ->
                first[index].index == second[index].index &&
                        first[index].taskId == second[index].taskId &&
                        first[index].videoURL == second[index].videoURL
            }
        }

        private fun sameVideoIndexes(
            first: List<VideoTaskResult>,
            second: List<VideoTaskResult>,
        ): Boolean {
            // Same size and the same index field at each position; task ids and URLs are ignored.
            if (first.size != second.size) return false
            return first.indices.all { index ->
                first[index].index == second[index].index
            }
        }

        private fun ChatMessageItem.isEditableItem(): Boolean {
            // The six card kinds listed here count as editable. User, Text, Video, VideoExport and
            // Loading rows do not, so adding one of those never triggers a rebind of the previous
            // editable row.
            return this is ChatMessageItem.AI.VideoConfig ||
                    this is ChatMessageItem.AI.Script ||
                    this is ChatMessageItem.AI.QuoteConfirm ||
                    this is ChatMessageItem.AI.VoiceSelect ||
                    this is ChatMessageItem.AI.Character ||
                    this is ChatMessageItem.AI.Storyboard
        }
    }
}
