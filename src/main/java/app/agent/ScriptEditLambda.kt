package app.agent

import androidx.recyclerview.widget.RecyclerView
import app.download2.TaskRunnable
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogScriptEditBinding

/**
 * One callback type shared by several call sites; kind selects the branch, and p1 must carry the
 * type that branch casts to or the cast throws.
 */
class ScriptEditLambda(
    val owner: ScriptEditDialog,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scenes = p1 as List<VideoAgentScene>
                // Only the first delivery fills the list; later emissions are ignored once
                // scenesLoaded is set.
                if (!owner.scenesLoaded) {
                    val sceneAdapter = owner.adapter
                    sceneAdapter.items.clear()
                    sceneAdapter.items.addAll(scenes)
                    sceneAdapter.notifyDataSetChanged()
                    owner.scenesLoaded = true
                    (owner.binding as DialogScriptEditBinding).tvScriptScenes.text =
                        "${owner.getString(R.string.key_videoagent_script_scenes)}(${scenes.size})"
                }
                Unit
            }
            1 -> {
                val characters = p1 as List<CharacterInfo>
                if (!owner.charactersLoaded) {
                    val characterAdapter = owner.characterAdapter
                    characterAdapter.items.clear()
                    characterAdapter.items.addAll(characters)
                    characterAdapter.notifyDataSetChanged()
                    (owner.binding as DialogScriptEditBinding).llCharacters.setVisibility(if (characters.isEmpty()) 8 else 0)
                    owner.charactersLoaded = true
                    (owner.binding as DialogScriptEditBinding).tvScriptCharacter.text =
                        "${owner.getString(R.string.key_videoagent_script_character)}(${characters.size})"
                }
                Unit
            }
            2 -> {
                val language = p1 as String?
                val sceneAdapter = owner.adapter
                // Reduce a tag like "en_US" to its language part, falling back to "zh"
                val code = if (language != null) {
                    // A tag like "en_US" becomes "en-us" and then "en"; "fr" with no separator
                    // stays "fr".
                    val normalized = language.replace("_", "-", false)
                    normalized.substringBefore("-", normalized).lowercase()
                } else {
                    "zh"
                }
                // An input such as "-US" yields an empty code, which also falls back to "zh".
                val locale = if (code.isBlank()) "zh" else code
                // Rebinding happens only on a real change, so repeated identical calls cost
                // nothing.
                if (sceneAdapter.locale != locale) {
                    sceneAdapter.locale = locale
                    sceneAdapter.notifyDataSetChanged()
                }
                Unit
            }
            else -> {
                val holder = p1 as RecyclerView.ViewHolder
                owner.inputState = SelectionState.NONE
                owner.clearEditorFocus()
                holder.itemView.performHapticFeedback(0)
                val view = holder.itemView
                // Cancelling first stops a running lift animation from stacking its end action
                // with this one.
                view.animate().cancel()
                // Lifts the row by 8dp, e.g. 24px at density 3, over 90 ms, then runs the
                // follow-up task.
                view.animate().translationY(-8f * owner.resources.displayMetrics.density).setDuration(90).withEndAction(TaskRunnable(28, holder, owner)).start()
                Unit
            }
        }
    }
}
