/*
 * Serves several text inputs with one watcher, where type chooses the branch and how host and
 * payload are cast; a mismatched pairing throws ClassCastException. Types 0 and 1 write the text
 * into ItemClickHandler.items at the holder's position, and type 2 writes it into
 * CharacterListAdapter.characters, each by replacing the element with a copy. Any other type
 * debounces the recording result search, using the activity's handler and a shared Ref that holds
 * the pending Runnable.
 */
package app.agent

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import agent.chat.ScriptEditBlock
import com.melvovan.reccloud.http.data.agent.AgentCharacter
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import kotlin.jvm.internal.Ref

/**
 * 多处输入框共用的 TextWatcher，按 [type] 区分处理：
 * 0、1 更新脚本块文本，2 更新角色信息，其余为录音结果页的延迟搜索。
 */
class TextChangeWatcher(val type: Int, val host: Any, val payload: Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                // bindingAdapterPosition is -1 while the holder is unbound or its position is
                // pending, and then the edit is dropped.
                val position = (host as AdvanceScriptBlockHolder).bindingAdapterPosition
                if (position != -1) {
                    val blocks = (payload as ItemClickHandler).items
                    val block = blocks[position]
                    // A null Editable is stored as an empty string; the adapter is not notified,
                    // because the field already shows the text.
                    blocks[position] = block.copy(visualPrompt = s?.toString() ?: "")
                }
            }

            1 -> {
                // Same as type 0, but for ScriptBlockHolder.
                val position = (host as ScriptBlockHolder).bindingAdapterPosition
                if (position != -1) {
                    val blocks = (payload as ItemClickHandler).items
                    val block = blocks[position]
                    blocks[position] = block.copy(visualPrompt = s?.toString() ?: "")
                }
            }

            2 -> {
                val position = (host as CharacterBlockHolder).bindingAdapterPosition
                if (position != -1) {
                    val characters = (payload as CharacterListAdapter).characters
                    val character: AgentCharacter = characters[position]
                    // Only the appearance prompt is replaced; the character's other fields are kept
                    // from the stored copy.
                    characters[position] = character.copy(appearancePrompt = s?.toString() ?: "")
                }
            }

            else -> {
                val text = s.toString()
                val activity = host as AudioRecordResultActivity
                // The count row is shown on every change, before the debounce delay.
                activity.binding.layoutSearch.llCount.visibility = View.VISIBLE
                @Suppress("UNCHECKED_CAST")
                val runnableRef = payload as Ref.ObjectRef<Runnable?>
                val pending = runnableRef.element
                val handler = activity.handler
                if (pending != null) {
                    handler.removeCallbacks(pending)
                }
                // 输入停止 300ms 后再触发搜索
                // The search itself runs in the observers of the screen's search keyword.
                val runnable = Runnable { activity.viewModel.updateSearchKeyword(activity.currentTab, text) }
                // The text is captured now, while currentTab is read when the runnable runs.
                runnableRef.element = runnable
                // Typing "a", "ab" and "abc" within 300 ms removes the first two runnables, so
                // only "abc" is searched, 300 ms after the last change.
                handler.postDelayed(runnable, 300L)
            }
        }
    }
}
