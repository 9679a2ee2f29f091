package app.export

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.melvovan.reccloud.base.BaseApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a remote file into the public storage of the device:
 * `CommonSaveFile.run { Pair(url, Dispatchers.IO).saveTo(SaveFile(name), mime) { onStart {…}; onError {…}; onComplete {…} } }`.
 * Audio goes to Music, video to Movies, everything else to Documents. The callbacks run on the main
 * thread; onComplete gets the saved file's Uri and, when known, its path.
 */
object CommonSaveFile {

    /**
     * One client, created on the first download, serves every save.
     */
    private val client by lazy { OkHttpClient() }
    /**
     * SupervisorJob keeps one failed save from cancelling the others. Main makes every callback
     * run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The callbacks of one save; each has a `doOn…` twin with the same meaning. */
    class SaveCallbacks {
        internal var start: (() -> Unit)? = null
        internal var error: ((Throwable) -> Unit)? = null
        internal var complete: ((Pair<Uri, String?>) -> Unit)? = null

        fun onStart(block: () -> Unit) { start = block }
        fun onError(block: (Throwable) -> Unit) { error = block }
        fun onComplete(block: (Pair<Uri, String?>) -> Unit) { complete = block }
        fun doOnStart(block: () -> Unit) = onStart(block)
        fun doOnError(block: (Throwable) -> Unit) = onError(block)
        fun doOnComplete(block: (Pair<Uri, String?>) -> Unit) = onComplete(block)
    }

    /** Receiver: the remote url and the dispatcher the download runs on. */
    fun Pair<String, CoroutineDispatcher>.saveTo(
        file: SaveFile,
        mimeType: String,
        block: SaveCallbacks.() -> Unit
    ) {
        // The block only records callbacks, so all of them are set before the coroutine starts.
        val callbacks = SaveCallbacks().apply(block)
        val url = first
        val dispatcher = second
        scope.launch {
            callbacks.start?.invoke()
            try {
                // The blocking download runs on the dispatcher from the receiver pair, and the
                // main-scope coroutine resumes afterwards.
                val result = withContext(dispatcher) { download(url, file.fileName, mimeType) }
                callbacks.complete?.invoke(result)
            } catch (e: Exception) {
                // Every failure, a non-2xx response included, goes to onError, and onComplete is
                // then not called.
                callbacks.error?.invoke(e)
            }
        }
    }

    /**
     * The prefix test is case-sensitive: "audio/mpeg" gives Music, "video/mp4" Movies, and
     * "Audio/mpeg" and "text/plain" both give Documents.
     */
    private fun publicDirectory(mimeType: String): String = when {
        mimeType.startsWith("audio/") -> Environment.DIRECTORY_MUSIC
        mimeType.startsWith("video/") -> Environment.DIRECTORY_MOVIES
        else -> Environment.DIRECTORY_DOCUMENTS
    }

    private fun download(url: String, fileName: String, mimeType: String): Pair<Uri, String?> {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("download failed: ${response.code}")
            val body = response.body ?: throw IOException("download body empty")
            val directory = publicDirectory(mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = BaseApplication.instance.applicationContext.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                    // IS_PENDING 1 keeps the entry hidden from other apps until it is reset after
                    // the copy.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val uri = resolver.insert(MediaStore.Files.getContentUri("external"), values)
                    ?: throw IOException("create file failed")
                try {
                    val output = resolver.openOutputStream(uri) ?: throw IOException("open output failed")
                    output.use { out -> body.byteStream().use { it.copyTo(out) } }
                    resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
                } catch (e: Exception) {
                    // The half-written entry is removed. runCatching keeps a failed delete from
                    // replacing the original exception.
                    runCatching { resolver.delete(uri, null, null) }
                    throw e
                }
                // The path is composed from the directory and the name, not read back from the
                // inserted entry.
                val path = Environment.getExternalStoragePublicDirectory(directory).path + "/" + fileName
                return Pair(uri, path)
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(directory)
                // An existing file with the same name in this directory is overwritten by
                // FileOutputStream.
                if (!dir.exists()) dir.mkdirs()
                val target = File(dir, fileName)
                FileOutputStream(target).use { out -> body.byteStream().use { it.copyTo(out) } }
                return Pair(Uri.fromFile(target), target.absolutePath)
            }
        }
    }
}
