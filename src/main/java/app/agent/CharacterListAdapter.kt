/*
 * Shows characters in a RecyclerView, each row with a name label and an editable appearance
 * prompt. updateCharacters replaces the whole backing list and redraws every row. Binding then
 * fills each row from that list by position and wires its listeners, which get the holder and the
 * holder's owner.
 */
package app.agent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.ClickDispatcher
import com.google.android.material.search.h
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemCharacterEditBlockBinding
import com.melvovan.reccloud.http.data.agent.AgentCharacter

class CharacterListAdapter(
    internal val editListener: ViewModeSetter,
    internal val host: DismissIfFocusedAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal val characters = ArrayList<AgentCharacter>()

    override fun getItemCount(): Int = characters.size

    /** Replaces the shown characters with [list] (the script's main characters) and redraws. */
    fun updateCharacters(list: List<AgentCharacter>) {
        characters.clear()
        characters.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemCharacterEditBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CharacterBlockHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CharacterBlockHolder
        val item = characters[position]
        val binding = holder.binding
        // The name gets a trailing " :", so "Hero" is shown as "Hero :".
        binding.tvName.text = "${item.name} :"

        // The old watcher comes off before the text is reset. This keeps setText from being
        // reported as a user edit, and stops a recycled holder from feeding another row.
        holder.promptWatcher?.let { binding.etVisualPrompt.removeTextChangedListener(it) }
        // The text is rewritten only when it differs, so the cursor stays put on a rebind with
        // equal text. After a rewrite, the cursor moves to the end.
        if (binding.etVisualPrompt.text?.toString() != item.appearancePrompt) {
            binding.etVisualPrompt.setText(item.appearancePrompt)
            binding.etVisualPrompt.setSelection(binding.etVisualPrompt.text?.length ?: 0)
        }
        // A fresh watcher is made on each bind and kept on the holder, so the next bind can remove
        // it.
        val thumbChangeWatcher = TextChangeWatcher(2, holder, holder.owner)
        holder.promptWatcher = thumbChangeWatcher
        binding.etVisualPrompt.addTextChangedListener(thumbChangeWatcher)

        binding.etVisualPrompt.onFocusChangeListener =
            ScriptFieldFocusListener(holder.owner, holder, 1)
        binding.etVisualPrompt.setOnClickListener(ClickDispatcher(4, holder.owner, holder))
        val touchListener = h(holder.owner, 3)
        binding.root.setOnTouchListener(touchListener)
        binding.layoutScriptCard.setOnTouchListener(touchListener)
        binding.etVisualPrompt.setOnTouchListener(touchListener)
        // A focused field keeps its current background; only unfocused rows are reset to the
        // default field background.
        if (!binding.etVisualPrompt.hasFocus()) {
            binding.layoutScriptCard.setBackgroundResource(R.drawable.bg_script_field)
        }
    }
}
