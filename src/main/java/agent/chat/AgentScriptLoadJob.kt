/*
 * Starts video generation by passing the activity's agent, the given scene list, the current
 * script's scenes and characters, session, topic and count to PpioAgent2. The same callback fills
 * both result parameters, and a storyboard scene detector starting at index 0 is also passed.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

class AgentScriptLoadJob(
    private val activity: ToolsChatDemoActivity,
    private val sceneList: ArrayList<String>,
    private val sessionId: String,
    private val topic: String,
    private val count: Int,
    private val callback: ResultDispatcher,
) {
    suspend fun run(): Any? {
        val agent = activity.agent
        val chatState = activity.chatState
        return PpioAgent2.startVideoGeneration(
            agent,
            sceneList,
            chatState.scriptResponse?.scenes ?: emptyList(),
            chatState.characters,
            sessionId,
            topic,
            count,
            callback,
            callback,
            StoryboardSceneDetectedCallback(activity, sceneList, 0)
        )
    }
}
