package app.history

import com.melvovan.reccloud.http.data.quavenia.VTItem

/**
 * Opens a finished video translation from the history list once the user info is ready. [mode]
 * names the tap that asked for it (0/1 play button, 2 edit button, 3/4 row); each opens the
 * task's editor, where the translated video plays.
 */
class PlaybackAction(
    val fragment: HostFragment,
    val item: VTItem,
    val position: Int,
    val mode: Int
) : () -> Unit {
    /**
     * mode is not read; every tap opens the same edit page.
     */
    override fun invoke() {
        // The user info may arrive after the page was left; nothing opens then.
        if (!fragment.isAdded || fragment.activity == null) return
        // Opens the task's editor.
        fragment.openEditPage(item)
    }
}
