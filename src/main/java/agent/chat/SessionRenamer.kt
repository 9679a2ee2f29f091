/*
 * Renames a history session by handing its id, the new title and a true flag to the activity's
 * chat persistence.
 */
package agent.chat

import app.agent.click.HistoryItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * 历史会话重命名执行器。
 */
internal class SessionRenamer(
    private val activity: ToolsChatDemoActivity,
    private val session: HistoryItem,
    private val title: String,
) {
    suspend fun rename() {
        activity.chatPersistence.renameSession(session.id, title, true)
    }
}
