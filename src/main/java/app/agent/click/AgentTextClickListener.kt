/*
 * Forwards a stored string to AgentChatAdapter on click: types 0 and 1 confirm it and throw if it
 * is null, and other types pass it, possibly null, to onBindAction.
 */
package app.agent.click

import android.view.View
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter

class AgentTextClickListener(
  val adapter: AgentChatAdapter,
  val action: String?,
  val type: Int,
) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> adapter.onVoiceConfirmAction.invoke(action!!)
      1 -> adapter.onVoiceConfirmAction.invoke(action!!)
      else -> adapter.onBindAction.invoke(action)
    }
  }

}
