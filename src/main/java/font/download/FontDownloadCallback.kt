package font.download

import android.util.Log
import app.callback.ResultCallback
import app.utils2.CollectionUtils
import app.dispatch4.DispatchRunnable
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import java.io.File

/**
 * Holds the settings file path; onFailure deletes it and loadCachedSettings reads it back as JSON.
 */
class FontDownloadCallback(val settingsFile: File) : ResultCallback<ResponseFontUrl> {

    // The Crashlytics settings-cache constructor (StorageConfig) and loadCachedSettings() were
    // moved verbatim to FontDownloadCallbackLibraryInternals.kt: no app file uses them.

    // 接口请求成功
    override fun onSuccess(t: ResponseFontUrl) {
        // Hands the response and settings file to a new background thread, so the callback thread
        // is not blocked.
        Thread(DispatchRunnable(1, t, settingsFile)).start()
    }

    // 接口请求失败
    override fun onFailure(
        errorCode: Int,
        taskId: Int,
        message: String
    ) {
        Logger.d("FontManager", "字体下载失败")
        // A failed request removes any cached settings file and marks fonts not ready, so later
        // reads return null.
        if (settingsFile.exists()) {
            settingsFile.delete()
        }
        // The next ensureFontDownloaded() call may request the fonts again.
        CollectionUtils.downloadStarted = false
    }

}
