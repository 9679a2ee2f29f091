/*
 * Turns a single-argument call into an AgentChatAdapter action: kinds 0 and 1 expand a storyboard
 * image result, and any other kind plays a video task result.
 */
package app.agent.click

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter

class AgentResultCallback(val owner: AgentChatAdapter, val adapter: Int) :
  (Any?) -> Unit {
  override fun invoke(p: Any?) {
    when (adapter) {
      0 -> owner.onExpandAction.invoke(p as StoryboardImageResult)
      1 -> owner.onExpandAction.invoke(p as StoryboardImageResult)
      // The result is wrapped in a one-element list because onVoicePlayAction takes a list.
      2 -> owner.onVoicePlayAction.invoke(listOf(p as VideoTaskResult))
      else -> owner.onVoicePlayAction.invoke(listOf(p as VideoTaskResult))

    }
  }
}
