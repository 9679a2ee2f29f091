package agent.chat

import app.agent.click.HistoryAdapter
import com.melvovan.reccloud.databinding.ActivityToolsChatDemoBinding

class HistorySidebarController(
    val binding: ActivityToolsChatDemoBinding,
    callback: CharacterAdapter,
    primaryEvent: AgentEventHandler,
    secondaryEvent: AgentEventHandler,
    val sidebarHolder: ChatDemoSupplier,
    val maskHolder: ChatDemoSupplier,
) {
    var sidebarOpen = false
    var historyAdapter: HistoryAdapter? = null

    val sessionItems = ArrayList<Any>()

    /**
     * Returns at once when the sidebar is already closed, so the animations never start twice.
     */
    fun hideHistorySidebar() {
        if (!sidebarOpen) {
            return
        }
        sidebarOpen = false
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
}
