package app.launcher

import android.content.Intent
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.melvovan.reccloud.recorder.service.RecDownloadTaskService

/**
 * Starts the download foreground service; RecDownloadManager defers a task to the service's
 * downloadCallback until the service is running.
 */
object DownloadServiceLauncher {
    @JvmStatic
    fun start() {
        val context = Utils.getApp()
        // On API 26 and up, the started service must call startForeground soon after starting, or
        // the system stops it with an error.
        ContextCompat.startForegroundService(context, Intent(context, RecDownloadTaskService::class.java))
    }
}
