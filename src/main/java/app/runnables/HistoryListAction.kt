package app.runnables

import android.content.Intent
import android.os.Bundle
import app.dialogs.MediaImportDialog
import app.util.ToastUtils
import callback.ClickCallback
import callback.DialogCallback2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

/**
 * Answer of the media-permission request made from the speech-to-text history page (ExportCallback,
 * after the quota dialog let a local upload go on). Kind 1: once granted, the local media importer
 * opens (audio and video tabs, 300-minute cap as on the speech-to-text page), and a chosen file
 * goes to the template page as a local file of that page.
 */
class HistoryListAction(
    private val activity: SpeechTextHistoryListActivity,
    private val kind: Int,
) : ClickCallback, DialogCallback2 {

    override fun onPermissionGranted() {
        when (kind) {
            // Any other kind ignores the grant.
            1 -> openLocalImporter()
        }
    }

    override fun showPermissionRationale() {
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.permiss_confuse_again_video_audio), false)
    }

    override fun showPermissionDenied() {
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.question_no), false)
    }

    private fun openLocalImporter() {
        val dialog = MediaImportDialog().apply {
            arguments = Bundle().apply {
                // 300 minutes in milliseconds.
                putLong("maxDuration", MAX_VIDEO_MILLIS)
                putLong("maxSize", 0L)
                putInt("isFuncType", 0)
            }
        }
        // The tag names this importer in the activity's fragment manager.
        dialog.show(activity.supportFragmentManager, "speechTextHistoryMediaImportShow")
        // Set after show(); a chosen video longer than 300 minutes is refused with a toast.
        dialog.onFileChosen = { bean, _ ->
            val video = bean.fileType == 1
            if (video && bean.duration > MAX_VIDEO_MILLIS) {
                // tip5 is formatted with the cap in minutes, so change this 300 together with
                // MAX_VIDEO_MILLIS.
                ToastUtils.showOnMainThread(activity, activity.getString(R.string.tip5, 300), false)
            } else {
                // Only videos are checked against the cap; any fileType other than 1 goes through
                // as local audio of any length. The check is strict, so a video of exactly 300
                // minutes is accepted.
                activity.startActivity(
                    Intent(activity, STChooseTemplatePageActivity::class.java)
                        .putExtra("isLocalFile", true)
                        .putExtra("isSource", if (video) "LocalVideo" else "LocalAudio")
                        .putExtra("localFileBean", bean)
                        .putExtra("pageFrom", "SpeechTextHistoryList")
                )
            }
        }
    }

    private companion object {
        /**
         * 300 × 60 × 1000 = 18,000,000 ms.
         */
        const val MAX_VIDEO_MILLIS = 300 * 60 * 1000L
    }
}
