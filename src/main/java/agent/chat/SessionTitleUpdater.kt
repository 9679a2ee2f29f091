/*
 * Renames a history session on the IO dispatcher, then continues in the caller's context. It
 * updates the activity's title when that session is the open one, and patches the matching history
 * panel item before passing the list to the adapter.
 */
package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import app.agent.click.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SessionTitleUpdater(
    private val activity: ToolsChatDemoActivity,
    private val session: HistoryItem,
    private val title: String
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            SessionRenamer(activity, session, title).rename()
        }

        if (session.sessionId == activity.sessionId) {
            activity.sessionTitle = title
            // This is set only for the open session.
            activity.needsInit = true
        }

        val historyPanelController = activity.historyPanelController

        val idx = historyPanelController.sessionItems.indexOfFirst { it.sessionId == session.sessionId }
        // If the session is not in the panel list, nothing is patched, but the adapter still gets
        // the list.
        if (idx >= 0) {
            historyPanelController.sessionItems[idx].title = title
        }

        val adapter = historyPanelController.historyRecordAdapter
        adapter.setRecords(historyPanelController.sessionItems)
    }
}
