/*
 * Chooses the session the chat screen opens with: the latest stored session, or a new one when the
 * activity is dirty or nothing is stored. It then sends the user message and starts the agent
 * request on that session.
 */
package agent.chat

import android.util.Log
import storage.StoreProvider
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadInitialSession(activity: ToolsChatDemoActivity) {
    val userId = ToolsChatDemoActivity.getUserIdOrGuest()
    val needsFreshSession = activity.isDirty
    val latestSession = if (!needsFreshSession) {
        withContext(Dispatchers.IO) { LatestSessionCoroutine(activity, userId)() }
    } else null
    val latestSessionId = latestSession?.sessionId
        ?: withContext(Dispatchers.IO) { createSession2(activity, userId, needsFreshSession) }
    if (needsFreshSession) {
        StoreProvider.defaultStore().putInt("agent_chat_prompt_scene_default_version_" + ToolsChatDemoActivity.getUserIdOrGuest(), 1)
        // Clearing the flag makes later calls take the latest-session path unless isDirty is set
        // again.
        activity.isDirty = false
    }
    Log.d(activity.TAG, "loadInitialSession: userId=$userId, latestSessionId=$latestSessionId")
    activity.sendUserMessage(latestSessionId)
    activity.startAgentRequest(latestSessionId)
}
