package agent.chat

import app.agent.click.HistoryRecordItem
import app.agent.click.HistoryAdapter
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding

class HistorySidebarController(
    val binding: ActivityToolsChatDemoBinding,
    val onHistoryClick: (HistoryRecordItem) -> Unit,
    val onHistoryLongPress: (HistoryRecordItem) -> Unit,
    val onHistoryRename: (HistoryRecordItem) -> Unit,
    val onNewChat: () -> Unit,
    val onPanelClosed: () -> Unit,
) {
    var sidebarOpen = false
    var historyAdapter: HistoryAdapter? = null

    val sessionItems = ArrayList<HistoryRecordItem>()

    /** The session list rows; the chat screen's name for [sessionItems]. */
    val records: ArrayList<HistoryRecordItem> get() = sessionItems

    /** The sidebar list's adapter, set by the chat screen once it builds the row callbacks. */
    lateinit var historyRecordAdapter: HistoryAdapter

    fun startNewChat() = onNewChat()

    /** Marks [sessionId] as the selected row, redraws the list, then runs [onUpdated]. */
    fun updateHistorySelection(sessionId: String?, onUpdated: () -> Unit) {
        sessionItems.forEach { it.selected = it.sessionId == sessionId }
        if (::historyRecordAdapter.isInitialized) historyRecordAdapter.setRecords(sessionItems)
        onUpdated()
    }

    /**
     * Returns at once when the sidebar is already closed, so the animations never start twice.
     */
    fun hideHistorySidebar() {
        if (!sidebarOpen) {
            return
        }
        sidebarOpen = false
        onPanelClosed()
        // Slides the panel right by its own width so it ends fully off screen.
        binding.layoutHistorySidebar
            .animate()
            .translationX(binding.layoutHistorySidebar.width.toFloat())
            .setDuration(200L)
            .withEndAction(HistorySidebarHider(this, 0))
            .start()
        // The mask fades in 180 ms, a little faster than the 200 ms slide; each animation passes
        // its own index to HistorySidebarHider.
        binding.viewHistoryMask
            .animate()
            .alpha(0.0f)
            .setDuration(180L)
            .withEndAction(HistorySidebarHider(this, 1))
            .start()
    }

    /**
     * Slides the sidebar in from the right over a fading-in mask, marks [sessionId] as the
     * selected row and reloads the session list. Does nothing while the sidebar is already open.
     */
    fun open(sessionId: String?) {
        if (sidebarOpen) return
        sidebarOpen = true
        val sidebar = binding.layoutHistorySidebar
        sidebar.visibility = android.view.View.VISIBLE
        sidebar.post {
            sidebar.translationX = sidebar.width.toFloat()
            sidebar.animate().translationX(0f).setDuration(200L).start()
        }
        binding.viewHistoryMask.alpha = 0f
        binding.viewHistoryMask.visibility = android.view.View.VISIBLE
        binding.viewHistoryMask.animate().alpha(1f).setDuration(180L).start()
        updateHistorySelection(sessionId) { (binding.root.context as? com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity)?.loadHistorySessions(sessionId) }
    }

    /** Other names the chat screen uses for [hideHistorySidebar]. */
    fun hide() = hideHistorySidebar()

    fun close() = hideHistorySidebar()
}
