/*
 * Runs one no-argument action on the edit page, chosen by caseId. Cases 1 and 4 both reopen the
 * main page on tab 1, history sub-tab 2, and finish this page. Case 1 first sends a local
 * list-updated broadcast, and case 4 first queues the download task. Case 5 exports the captions
 * as a local SRT file, stores its Uri, path and MIME type on the activity, shows the save-success
 * panel and logs an export_result analytics event.
 */
package app.quavenia.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.Analytics
import app.request.RecDownloadManager
import app.util.FileSaver
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import java.util.HashMap

class QuaveNiaEditAction(
    val activity: QuaveNiaEditActivity,
    val caseId: Int,
) : Function0<Unit> {
    override fun invoke() {
        val activity = activity
        when (caseId) {
            0 -> {
                activity.updateState(false)
            }

            1 -> {
                // The broadcast is sent before the main page starts, so receivers registered
                // locally hear it before this page finishes.
                activity.logClickEvent("click_view_history")
                val intent = Intent("com.reccloud.VT_LIST_DATA_UPDATED")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)

                Intent(activity, NewMainActivity::class.java).apply {
                    putExtra("tabType", 1)
                    putExtra("historyTabType", 2)
                    activity.startActivity(this)
                }
                activity.finish()
            }

            2 -> {
                // Leaving is ignored while an export is running.
                if (!activity.isExporting) activity.finish()
            }

            3 -> {
                Log.d(activity.TAG, "itemJustSaveCaptions")
                activity.saveCaptions()
            }

            4 -> {
                // taskId must be non-null; a null throws before any navigation happens.
                RecDownloadManager.runVTDownloadTask(activity.exportType, activity.taskId!!, activity.exportOptions)
                val intent = Intent(activity, NewMainActivity::class.java)
                intent.putExtra("tabType", 1)
                intent.putExtra("historyTabType", 2)
                activity.startActivity(intent)
                activity.finish()
            }

            5 -> {
                // prepareExport runs before the file is written.
                activity.prepareExport()
                val resultPair =
                    FileSaver.exportSrtWithMode(
                        activity,
                        activity.binding.tvTitle.text.toString() ?: "rec_subtitle_file",
                        activity.captionList,
                        activity.subtitleLangType
                    )
                // The pair's parts are cast to Uri and String, and any other type throws.
                val uri = resultPair.first as Uri
                val filePath = resultPair.second as String
                val mimeType = "text/plain"
                // 日志记录
                Logger.d(activity.TAG, "mimeType:$mimeType")
                Logger.d(activity.TAG, "filePath:$filePath")
                Logger.d(activity.TAG, "uri:$uri")

                // These three values stay on the activity after the export.
                activity.savedFileUri = uri // 字幕文件的 Uri
                activity.savedFilePath = filePath // 字幕文件的文件路径
                activity.savedMimeType = mimeType // 字幕文件的 MIME 类型

                activity.binding.tvLocalSavePath.text =
                    activity.getString(R.string.vt_import_file_path_dor)
                activity.binding.llDownSuccess.visibility = View.VISIBLE


                val map = HashMap<String, String>()
                map["clickButton"] = "export_result"
                // taskInfo must be non-null here. Otherwise the !! throws after the file has
                // already been written and the success panel shown, so no analytics event is sent.
                map["video_id"] = activity.taskInfo!!.uniqid.toString()
                map["task_id"] = activity.taskInfo!!.task_id.toString()
                map["isSuccess"] = "1"
                // exportType 0, 1 and 2 map to video, Audio and srt. Any other value leaves
                // file_type out of the event.
                when (activity.exportType) {
                    0 -> map["file_type"] = "video"
                    1 -> map["file_type"] = "Audio"
                    2 -> map["file_type"] = "srt"
                }
                map["model"] = "single"
                map["source"] = if (activity.fromTrack) "track" else "list"
                map["is_bgmusic"] = activity.bgMusic.toString()
                map["videoTime"] = activity.taskInfo?.video_slow_down.toString()
                Logger.d(activity.TAG, "Click_VideoTranslate export_result map:$map")
                Analytics.logEvent(
                    "Click_VideoTranslate",
                    map
                )
            }

            else -> {
                // Any caseId outside 0 to 5 saves captions as case 3 does, but without the log
                // line.
                activity.saveCaptions()
            }
        }
    }
}
