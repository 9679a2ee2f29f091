/*
 * Sends the click event for a video translation file whose upload succeeded. The event is built
 * from the file's size, format, duration, title and uniqid, plus a speaker model taken from the
 * first stored translation task for that file.
 */
package app.upload

import app.analytics.Analytics
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.VideoTranslateTask
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.init.GlobalApplication

class VideoTranslateClickReporter(
    val localFileBean: LocalFileBean
) {

    suspend fun report() {
        // Suspends on a database read; the !! throws if the application context is not yet set.
        val videoTranslateTask: VideoTranslateTask? = AppDatabase.getInstance(GlobalApplication.appContext!!)
            .videoTranslateTaskDao().findByFileId(localFileBean.id).firstOrNull()

        val params = hashMapOf<String, String?>(
            "clickButton" to "upload_file_success ",
            "filesize" to VelvoRioEditMulActivity.formatSizeMb(localFileBean.fileSize),
            "format" to VideoTranslateActivity.getMimeType(
                localFileBean.filePath,
                localFileBean.title
            ),
            "time" to localFileBean.duration.toString(),
            "filename" to localFileBean.title,
            "video_id" to localFileBean.aliUniqidTemp.toString()
        )

        videoTranslateTask?.let {
            // Added only when a task row exists: speakerIdentification 1 gives "mulit", any other
            // value gives "single".
            params["model"] = if (it.speakerIdentification == 1) "mulit" else "single"
        }

        Analytics.track("Click_VideoTranslate", params)
    }
}
