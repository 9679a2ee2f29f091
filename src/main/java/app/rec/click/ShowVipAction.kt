package app.rec.click

import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity

/**
 * Callback of the recording guide page; kind 0 runs when the user cancels the loading dialog
 * shown while the recording quota is fetched, and leaves the page.
 */
class ShowVipAction(private val activity: RecGuidePageActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Skips finish() when the page is already finishing. Any other kind does nothing.
            0 -> if (!activity.isFinishing) activity.finish()
        }
    }
}
