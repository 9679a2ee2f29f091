package agent.chat

import agent.EditVoiceSelect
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
    /**
     * Lookup runs on IO; every UI call is switched to Main.
     */
    suspend operator fun invoke() {
        try {
            val agent = activity.agent
            val currentVoice = activity.chatState.selectedTimbre?.voice
            val item: TimbreItem? = withContext(Dispatchers.IO) {
                EditVoiceSelectService.editVoiceSelect(
                    apiClient = agent,
                    til = language,
                    text = text,
                    mustChange = request.isMustChange,
                    currentVoice = currentVoice,
                    scene = request.scene,
                )
            }
            withContext(Dispatchers.Main) {
                // A null result leaves the current voice selected and shows no failure.
                if (item != null) {
                    activity.applyVoiceSelectionFromItem(item, resume = true)
                }
            }
        } catch (e: Exception) {
            Log.e(activity.TAG, "editVoiceSelectByChat error", e)
            withContext(Dispatchers.Main) {
                activity.handleVoiceRematchFailure(e)
            }
        } finally {
            withContext(Dispatchers.Main) {
                activity.resumeTools()
            }
        }
    }
}
