package font.download

import android.util.Log
import app.callback.ResultCallback
import app.collections.CollectionUtils
import app.dispatch4.DispatchRunnable
import app.storage.StorageConfig
import auth.StreamUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

/**
 * Holds the settings file path; onFailure deletes it and loadCachedSettings reads it back as JSON.
 */
class FontDownloadCallback(val settingsFile: File) : ResultCallback<ResponseFontUrl> {

    constructor(storage : StorageConfig) : this(File(storage.dir, "com.crashlytics.settings.json"))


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
        CollectionUtils.isFontReady = false
    }

    /**
     * Returns null when the file is absent or any read or parse step throws; the stream is closed
     * in every case.
     */
    fun loadCachedSettings() : JSONObject? {
        var fileInputStream: FileInputStream? = null
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null as Throwable?)
        }
        try {
            if (settingsFile.exists()) {
                fileInputStream = FileInputStream(settingsFile)
                val readStream = StreamUtils.readStream(fileInputStream)
               return JSONObject(readStream)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null as Throwable?)
                }
            }
        } catch (localException: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", localException)
        } finally {
            // Runs on every path, including when the file was never opened and the stream is still
            // null.
            StreamUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.")
        }
        return null
    }

}
