/*
 * Provides no-argument callbacks for the caption edit screen, where the type given at construction
 * picks which action runs on the activity. Three actions can leave the screen: viewing history
 * sends a local broadcast and opens the main activity, closing does so only when not playing, and
 * the default queues a download before opening the same tab. Type 4 exports the captions as an SRT
 * file, stores the resulting uri, path and mime type on the activity, shows the success banner and
 * logs an analytics event. Types 3 and 5 both lock the preview tips and show the merge audio view,
 * and type 3 also logs first.
 */
package app.quavenia.ui

import android.content.Intent
import android.util.Log

import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import app.util.FileSaver
import app.request.RecDownloadManager
import app.analytics.Analytics

/**
 * Each instance holds exactly one action, and all of them act on the same activity reference.
 */
class QuaveNiaEditMoreCallback(
    val activity: QuaveNiaEditMoreActivity,
    val type: Int
) : () -> Unit {

    override fun invoke() {
        val quaveNiaEditMoreActivity = activity
        // Any type other than 0 to 5 runs the download branch at the end.
        when (type) {
            0 -> {
                quaveNiaEditMoreActivity.reportClickEvent("click_view_history")
                val intent = Intent("com.reccloud.VT_LIST_DATA_UPDATED")
                // Receivers registered for this action on the local broadcast manager get it
                // in-process before the screen switches.
                LocalBroadcastManager.getInstance(quaveNiaEditMoreActivity).sendBroadcast(intent)
                val mainIntent = Intent(quaveNiaEditMoreActivity, NewMainActivity::class.java)
                // The same two extras and values are used in the default branch, so both places
                // open the same tab.
                mainIntent.putExtra("tabType", 1)
                mainIntent.putExtra("historyTabType", 2)
                quaveNiaEditMoreActivity.startActivity(mainIntent)
                quaveNiaEditMoreActivity.finish()
            }

            1 -> quaveNiaEditMoreActivity.setTimeLineVisible(false)

            2 -> {
                // While playing, this callback does nothing and the screen stays open.
                if (!quaveNiaEditMoreActivity.isPlayingFlag) {
                    quaveNiaEditMoreActivity.finish()
                }
            }

            3 -> {
                Log.d(quaveNiaEditMoreActivity.TAG, "itemJustSaveCaptions")
                quaveNiaEditMoreActivity.isPreviewTipsLocked = true
                quaveNiaEditMoreActivity.showMergeAudioView()
            }

            4 -> {
                quaveNiaEditMoreActivity.dismissProgressDialog()
                val text = quaveNiaEditMoreActivity.binding.tvTitle.text.toString()
                // The export returns a pair whose first member is the file's uri and whose second
                // is its path, as the logs below show.
                val saveFile = FileSaver.exportSrtWithMode(
                    quaveNiaEditMoreActivity,
                    text ?: "rec_subtitle_file",
                    quaveNiaEditMoreActivity.captionList,
                    quaveNiaEditMoreActivity.displayMode
                )
                val uri = saveFile.first
                val filePath = saveFile.second
                Logger.d(quaveNiaEditMoreActivity.TAG, "mimeType:text/plain")
                Logger.d(quaveNiaEditMoreActivity.TAG, "filePath:$filePath")
                Logger.d(quaveNiaEditMoreActivity.TAG, "uri:$uri")
                // The uri, path and mime type are left on the activity in that order for code that
                // uses the exported file later.
                quaveNiaEditMoreActivity.mediaUri = uri
                quaveNiaEditMoreActivity.pendingText = filePath
                quaveNiaEditMoreActivity.draftText = "text/plain"
                quaveNiaEditMoreActivity.binding.tvLocalSavePath.text =
                    quaveNiaEditMoreActivity.getString(R.string.vt_import_file_path_dor)
                val llDownSuccess = quaveNiaEditMoreActivity.binding.llDownSuccess
                llDownSuccess.visibility = View.VISIBLE
                val hashMap = HashMap<String, String>()
                hashMap["clickButton"] = "export_result"
                // These !! throw NullPointerException when taskJobInfo is null, after the file has
                // been saved; the videoTime entry uses ?. and logs the text "null" instead.
                hashMap["video_id"] = quaveNiaEditMoreActivity.taskJobInfo!!.uniqid.toString()
                hashMap["task_id"] = quaveNiaEditMoreActivity.taskJobInfo!!.task_id.toString()
                hashMap["videoTime"] = quaveNiaEditMoreActivity.taskJobInfo?.video_slow_down.toString()
                hashMap["isSuccess"] = "1"
                // pendingCount 0, 1 and 2 map to video, Audio and srt; any other value leaves
                // file_type out of the event.
                when (quaveNiaEditMoreActivity.pendingCount) {
                    0 -> hashMap["file_type"] = "video"
                    1 -> hashMap["file_type"] = "Audio"
                    2 -> hashMap["file_type"] = "srt"
                }
                hashMap["model"] = "mulit"
                hashMap["source"] = if (quaveNiaEditMoreActivity.isTrackSource) "track" else "list"
                hashMap["is_bgmusic"] = quaveNiaEditMoreActivity.volumeMode.toString()
                Logger.d(quaveNiaEditMoreActivity.TAG, "Click_VideoTranslate export_result map:$hashMap")
                Analytics.logEvent("Click_VideoTranslate", hashMap)
            }

            5 -> {
                quaveNiaEditMoreActivity.isPreviewTipsLocked = true
                quaveNiaEditMoreActivity.showMergeAudioView()
            }

            else -> {
                // taskId must be non-null, or the !! throws before the download is queued and
                // before the screen changes.
                RecDownloadManager.runVTDownloadTask(
                    quaveNiaEditMoreActivity.pendingCount,
                    quaveNiaEditMoreActivity.taskId!!,
                    quaveNiaEditMoreActivity.draftLabel
                )
                // The navigation matches type 0, but this branch sends no broadcast and reports no
                // click event.
                val mainIntent = Intent(quaveNiaEditMoreActivity, NewMainActivity::class.java)
                mainIntent.putExtra("tabType", 1)
                mainIntent.putExtra("historyTabType", 2)
                quaveNiaEditMoreActivity.startActivity(mainIntent)
                quaveNiaEditMoreActivity.finish()
            }
        }
    }
}
