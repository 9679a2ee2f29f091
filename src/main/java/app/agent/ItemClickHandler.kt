/*
 * RecyclerView adapter showing scenes as editable script blocks, in a simple or an advanced layout
 * fixed by the advanced flag. updateBlocks copies the scenes and builds one ScriptEditBlock per
 * scene, recording the scene's list position. currentList maps the blocks back to scenes and keeps
 * the other fields from that recorded source scene. Binding fills each row from its block,
 * installs fresh text watchers stored on the holder, and attaches focus, click, touch and
 * long-click listeners. The simple layout also has a voiceover field, capped per language and
 * shown with a character count.
 */
package app.agent

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ClickDispatcher
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemAdvanceScriptEditBlockBinding
import com.melvovan.reccloud.databinding.ItemScriptEditBlockBinding
import agent.chat.ScriptEditBlock
import com.melvovan.reccloud.http.data.agent.AgentScene
import java.util.Locale

class ItemClickHandler(
    internal val advanced: Boolean,
    internal val editListener: ViewModeSetter,
    val focusListener: ScriptEditLambda,
    val host: DismissIfFocusedAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The blocks in display order, which currentList reads. A block whose source index falls
     * outside sourceScenes comes back as a new scene built from the block alone.
     */
    internal val items = ArrayList<agent.chat.ScriptEditBlock>()

    /** The scenes the blocks were built from (updateBlocks); a block's sourceSceneIndex points here. */
    private val sourceScenes = ArrayList<AgentScene>()

    /** Shows [scenes] as editable blocks, one per scene, in order. */
    fun updateBlocks(scenes: List<AgentScene>) {
        // Both lists are replaced together so each block's sourceSceneIndex stays valid. That
        // index is the scene's position i in scenes, not scene.index. For example, scenes with
        // indices 3 and 7 get source indices 0 and 1.
        sourceScenes.clear()
        sourceScenes.addAll(scenes)
        items.clear()
        scenes.forEachIndexed { i, scene ->
            items.add(ScriptEditBlock(scene.index, scene.visualPrompt, scene.voiceover, i))
        }
        notifyDataSetChanged()
    }

    /**
     * The blocks as scenes, in their current (possibly reordered) order: each keeps the other
     * fields of the scene it came from and takes the block's index and edited texts.
     */
    val currentList: List<AgentScene>
        get() = items.map { block ->
            sourceScenes.getOrNull(block.sourceSceneIndex)
                ?.copy(index = block.index, visualPrompt = block.visualPrompt, voiceover = block.voiceover)
                ?: AgentScene(block.index, block.visualPrompt, block.voiceover)
        }
    /**
     * With the default "zh", getMaxLength returns 50. The code is lowercased first, so "EN" gives
     * 200 and "JA" gives 50.
     */
    internal var language: String = "zh"

    // Voiceover character limit: 50 for Chinese and Japanese, 200 otherwise.
    internal fun getMaxLength(language: String): Int = when (language.lowercase(Locale.ROOT)) {
        "zh", "tw", "jp", "ja" -> 50
        else -> 200
    }

    override fun getItemCount() = items.size

    /**
     * advanced is fixed at construction, so one adapter never mixes simple and advanced rows.
     */
    override fun getItemViewType(position: Int): Int = if (advanced) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 inflates the advanced block, whose binding here sets only the visual prompt. Type
        // 0 inflates the simple block, which has both a prompt and a voiceover.
        return if (viewType == 1) {
            val binding = ItemAdvanceScriptEditBlockBinding.inflate(inflater, parent, false)
            AdvanceScriptBlockHolder(this, binding)
        } else {
            val binding = ItemScriptEditBlockBinding.inflate(inflater, parent, false)
            ScriptBlockHolder(this, binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ScriptBlockHolder -> {
                val binding = holder.binding
                binding.tvScriptIndex.text = item.index.toString()
                // Both old watchers come off before the texts are reset. This keeps setText from
                // the block from being reported as an edit, and stops a recycled holder from
                // feeding another row.
                holder.promptWatcher?.let { binding.etVisualPrompt.removeTextChangedListener(it) }
                holder.textWatcher?.let { binding.etVoiceover.removeTextChangedListener(it) }

                // Each field is rewritten only when it differs, which keeps the cursor in place on
                // a rebind with equal text. Otherwise the cursor moves to the end.
                if (binding.etVisualPrompt.text?.toString() != item.visualPrompt) {
                    binding.etVisualPrompt.setText(item.visualPrompt)
                    binding.etVisualPrompt.setSelection(binding.etVisualPrompt.text.length)
                }
                if (binding.etVoiceover.text?.toString() != item.voiceover) {
                    binding.etVoiceover.setText(item.voiceover)
                    binding.etVoiceover.setSelection(binding.etVoiceover.text.length)
                }

                // The limit follows the owner's language. The filter is replaced on every bind, so
                // a language change takes effect on the next rebind. The count is shown against
                // the same limit the filter enforces.
                val maxLength = getMaxLength(holder.owner.language)
                binding.etVoiceover.filters = arrayOf<InputFilter>(MaxLengthInputFilter(maxLength))
                holder.showCharCount(maxLength, binding.etVoiceover.text?.toString().orEmpty())
                // New watchers are created on each bind and kept on the holder so the next bind
                // can detach them. The voiceover watcher gets the same limit as the filter.
                val thumbChangeWatcher = TextChangeWatcher(1, holder, holder.owner)
                holder.promptWatcher = thumbChangeWatcher
                val voiceoverWatcher = VoiceoverWatcher(maxLength, holder, holder.owner)
                holder.textWatcher = voiceoverWatcher
                binding.etVisualPrompt.addTextChangedListener(thumbChangeWatcher)
                binding.etVoiceover.addTextChangedListener(voiceoverWatcher)

                binding.etVisualPrompt.onFocusChangeListener =
                    ThumbFocusChangeListener(0, holder, holder.owner)
                binding.etVoiceover.onFocusChangeListener =
                    ThumbFocusChangeListener(1, holder, holder.owner)
                binding.etVisualPrompt.setOnClickListener(AdapterClickListener(0, holder, holder.owner))
                binding.etVoiceover.setOnClickListener(AdapterClickListener(1, holder, holder.owner))
                // One press listener is shared by the root, the card and both fields.
                val pressListener = PressTouchListener(holder.owner, 1)
                binding.root.setOnTouchListener(pressListener)
                binding.layoutScriptCard.setOnTouchListener(pressListener)
                binding.etVisualPrompt.setOnTouchListener(pressListener)
                binding.etVoiceover.setOnTouchListener(pressListener)
                // The long-click listener is set on both the root and the card. The advanced block
                // sets it on its root only.
                val longClickListener = ItemLongClickListener(holder, holder.owner, 1)
                binding.root.setOnLongClickListener(longClickListener)
                binding.layoutScriptCard.setOnLongClickListener(longClickListener)

                // Unfocused fields are reset to the default background; a focused one keeps its
                // current background.
                if (!binding.etVisualPrompt.hasFocus()) {
                    binding.etVisualPrompt.setBackgroundResource(R.drawable.bg_script_field)
                }
                if (!binding.etVoiceover.hasFocus()) {
                    binding.etVoiceover.setBackgroundResource(R.drawable.bg_script_field)
                }
            }

            is AdvanceScriptBlockHolder -> {
                val binding = holder.binding
                binding.tvScriptIndex.text = item.index.toString()
                // The advanced block uses the same order: detach the old watcher, sync the text,
                // then attach fresh listeners.
                holder.promptWatcher?.let { binding.etVisualPrompt.removeTextChangedListener(it) }

                if (binding.etVisualPrompt.text?.toString() != item.visualPrompt) {
                    binding.etVisualPrompt.setText(item.visualPrompt)
                    binding.etVisualPrompt.setSelection(binding.etVisualPrompt.text.length)
                }
                val thumbChangeWatcher = TextChangeWatcher(0, holder, holder.owner)
                holder.promptWatcher = thumbChangeWatcher
                binding.etVisualPrompt.addTextChangedListener(thumbChangeWatcher)
                binding.etVisualPrompt.onFocusChangeListener =
                    ScriptFieldFocusListener(holder.owner, holder, 0)
                binding.etVisualPrompt.setOnClickListener(ClickDispatcher(3, holder.owner, holder))
                val pressListener = PressTouchListener(holder.owner, 0)
                binding.root.setOnTouchListener(pressListener)
                binding.etVisualPrompt.setOnTouchListener(pressListener)
                binding.root.setOnLongClickListener(ItemLongClickListener(holder, holder.owner, 0))

                if (!binding.etVisualPrompt.hasFocus()) {
                    binding.etVisualPrompt.setBackgroundResource(R.drawable.bg_script_field)
                }
            }
        }
    }
}
