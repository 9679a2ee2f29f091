/*
 * Handles an OkHttp download response by inserting a new MediaStore entry and copying the response
 * body into it. The isVideo flag chooses video or audio. HTTP errors and transport failures both
 * reach the listener's onFail. While copying, a PositionRunnable with the progress is posted to
 * the main handler after each chunk. After the copy, a media scan is requested with a
 * MediaScanListener attached. Once a URI is obtained, the output stream, the input stream and the
 * body are all closed in finally.
 */
package app.upload

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.subtitle.PositionRunnable
import app.callback.DownloadCallback as ResultCallback
import app.exportfile.MediaScanListener
import com.blankj.utilcode.util.UriUtils
import com.melvovan.reccloud.base.BaseApplication
import java.io.IOException
import java.io.OutputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class MediaDownloadCallback(
    private val listener: ResultCallback,
    private val isVideo: Boolean,
    fileName: String
) : Callback {

    private val fileName = fileName

    override fun onResponse(call: Call, response: Response) {
        // On a non-2xx status the response is closed without reading the body; for example, a 404
        // reaches the listener as "down fail: 404".
        if (!response.isSuccessful) {
            response.close()
            listener.onFail("down fail: " + response.code)
            return
        }
        val body = response.body ?: return
        val inputStream = body.byteStream()

        // The same timestamp is used for the fallback video name and for the prefix of the pre-Q
        // file path, so the two match.
        val currentTimeMillis = System.currentTimeMillis()
        var uri: Uri? = null
        if (isVideo) {
            // An empty name falls back to the millisecond timestamp as a string.
            val videoName =
                if (fileName.isEmpty()) currentTimeMillis.toString() else fileName
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, videoName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // From Android Q the location is a path relative to the shared Movies collection.
            // Older versions need an absolute DATA path built from the external storage root,
            // Movies, the timestamp prefix and the name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES
                )
            } else {
                contentValues.put(
                    MediaStore.MediaColumns.DATA,
                    Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_MOVIES + "/" + currentTimeMillis + videoName
                )
            }
            // If insert returns null, the whole copy below is skipped.
            uri = BaseApplication.instance.applicationContext.getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            // Audio falls back to a fixed file name instead of the timestamp.
            var audioName = "defaultName.mp3"
            if (fileName != "") {
                audioName = fileName
            }
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, audioName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MUSIC
                )
            } else {
                contentValues.put(
                    MediaStore.MediaColumns.DATA,
                    Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_MUSIC + "/" + currentTimeMillis + audioName
                )
            }
            uri = BaseApplication.instance.applicationContext.getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
        }

        if (uri != null) {
            var outputStream: OutputStream? = null
            try {
                outputStream = BaseApplication.instance.applicationContext
                    .getContentResolver().openOutputStream(uri)
                // Data is copied in 4 KB chunks.
                val buffer = ByteArray(4096)
                var len: Int
                var total: Long = 0
                val contentLength = body.contentLength()
                // read returns -1 at end of stream; also() stores the byte count in len before the
                // comparison.
                while ((inputStream.read(buffer).also { len = it }) != -1) {
                    outputStream?.write(buffer, 0, len)
                    total += len.toLong()
                    // Progress is a percentage of cumulative bytes; for example, 2048 of 8192
                    // bytes gives 25.
                    val progress = (100 * total / contentLength).toInt()
                    // Posting through the main handler runs the listener on the main thread once
                    // per chunk.
                    FileTaskUtils.mainHandler.post(PositionRunnable(listener, progress, 11))
                }
                // 通知媒体库更新
                MediaScannerConnection.scanFile(
                    BaseApplication.instance.applicationContext,
                    arrayOf<String?>(
                        UriUtils.uri2File(uri).getAbsolutePath()
                    ),
                    arrayOf<String?>(if (isVideo) "video/mp4" else "audio/mpeg"),
                    MediaScanListener(listener, 3)
                )
            } catch (e: Exception) {
                // Failures while opening, copying or starting the scan are reported with the
                // exception text.
                e.printStackTrace()
                listener.onFail("down fail: " + e)
            } finally {
                // outputStream stays null if openOutputStream threw, hence the null check.
                if (outputStream != null) {
                    outputStream.close()
                }
                inputStream.close()
                body.close()
            }
        }
    }

    /**
     * When no response arrives at all, the failure takes the same onFail path as an HTTP error.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        listener.onFail("down fail: " + e)
    }
}
