package app.quavenia.ui

import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity

/**
 * Work that VideoTranslateActivity posts to run after the next layout pass: 0 and 3 fit the video
 * into the (re-laid-out) player container, 4 opens the source-language picker.
 */
class VideoTranslateTask2(
    private val activity: VideoTranslateActivity,
    private val action: Int
) : Runnable {
    /**
     * Runs on the main thread after layout, so the activity can be finishing or destroyed by the
     * time it runs.
     */
    override fun run() {
        // The activity may have gone while the task waited in the queue.
        if (activity.isFinishing || activity.isDestroyed) return
        // Any action other than 0, 3 or 4 runs nothing. 0 and 3 share one body and differ only in
        // who posts them.
        when (action) {
            0, 3 -> activity.applyVideoLayout()
            4 -> activity.showLangDialog()
        }
    }
}
