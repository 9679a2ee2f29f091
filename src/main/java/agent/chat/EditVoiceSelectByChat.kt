/*
 * Asks the agent on the IO dispatcher to pick a voice for the given language and text, passing the
 * request's must-change flag and preference along with the currently selected voice. A returned
 * item is applied on the main thread, and a null result changes nothing. Any exception is logged
 * and passed to the rematch failure handler on the main thread.
 */
package agent.chat

import agent.EditVoiceSelect
import agent.selectVoice
import android.util.Log
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditVoiceSelectByChat(
    private val activity: ToolsChatDemoActivity,
    private val language: String,
    private val text: String,
    private val request: EditVoiceSelect,
) {
    suspend operator fun invoke() {
        try {
            val agent = activity.agent
            val currentVoice = activity.chatState.selectedTimbre?.voice
            val item: TimbreItem? = withContext(Dispatchers.IO) {
                agent.selectVoice(language, request.mustChange, currentVoice, text, request.preference)
            }
            withContext(Dispatchers.Main) {
                if (item != null) {
                    VoiceSelectCoroutine(activity, item).run()
                }
            }
        } catch (e: Exception) {
            Log.e(activity.TAG, "editVoiceSelectByChat error", e)
            withContext(Dispatchers.Main) {
                VoiceRematchFailureHandler(activity, e).handle()
            }
        } finally {
            // Runs after both success and failure, so the input state is refreshed either way.
            withContext(Dispatchers.Main) {
                ToolsChatDemoActivity.updateInputState(activity)
            }
        }
    }
}
