/*
 * Extension helpers for AIVideoActivity: one scrolls the messages to the bottom while the pending
 * stable id is syncing and clears that id once finished, and the other appends a single file as an
 * image.
 */
package ralmevex

import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity

fun AIVideoActivity.processSyncStatus(stableId: String, finished: Boolean) {
    if (this.pendingScrollStableId == stableId) {
        scrollMessagesToBottom()
        if (finished) {
            this.pendingScrollStableId = null
        }
    }
}

fun AIVideoActivity.syncElementChips(file: LocalFileBean, index: Int) {
    appendImages(listOf(file))
}
