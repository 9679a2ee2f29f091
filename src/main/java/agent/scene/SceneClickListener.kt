package agent.scene

import agent.AgentSessionInfo
import agent.chat.ChatEventHandler
import android.view.View
import android.widget.PopupWindow
import app.callbacks.TranslationTaskHandler

/**
 * Option rows of the agent model popup (TranslationTaskHandler's agent-model form): kind 0 picks
 * the basic model, 1 the advanced one, 2 Seedance 2.0. The pick is stored, the selection redrawn,
 * the owner told, and the popup closed.
 */
class SceneClickListener(
    private val handler: TranslationTaskHandler,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind other than 0 or 1 picks SEEDANCE_2.
        val scene = when (kind) {
            0 -> AgentSessionInfo.BASIC
            1 -> AgentSessionInfo.ADVANCED
            else -> AgentSessionInfo.SEEDANCE_2
        }
        // Stored before the redraw so refreshModelSelection sees the new pick.
        handler.language = scene
        handler.refreshModelSelection()
        (handler.owner as? ChatEventHandler)?.invoke(scene)
        (handler.selectedLanguages as PopupWindow).dismiss()
    }
}
