/*
 * Gathers app-wide helpers in one singleton: asset reading, log-tag building with level-gated
 * logging, recursive zipping of files and folders, a blocking HTTP download that reports progress,
 * and reading a stored config. zipFiles opens the archive and hands it to addFilesToZip, which
 * sends each path through addToZip and addZipEntry. If opening or filling the archive throws,
 * zipFiles deletes the archive file. The listener form of download runs on the caller's thread and
 * posts every progress value through a Handler bound to the main looper. The holder form wraps it
 * and turns the final 100 into onSuccess.
 */
package app.download2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.http.factory.HttpManager
import app.http.request.HttpRequest
import app.progress.ProgressListener
import app.callback4.ClientHolder
import android.os.Handler
import android.os.Looper
import app.util.PrefsStore
import com.dratalor.accountui.ui.activity.AccountHostActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AppConfig2 {
    /**
     * Bound to the main looper, so each progress value from download is delivered on the main
     * thread, whichever thread runs the download.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    var defaultPage = "home"

    /** Screen that opened the speech-to-text history, read when that screen finishes. */
    var sourcePage = ""

    /**
     * Both this and prefsStore return the same shared PrefsStore.instance; neither creates a
     * store.
     */
    fun getInstance(): PrefsStore {
        return PrefsStore.instance
    }

    fun prefsStore(): PrefsStore = PrefsStore.instance

    /**
     * The method string travels as the "extra_method" extra, which is the only data the started
     * screen receives from here.
     */
    fun startAccountHostActivity(activity: Activity, method: String) {
        val intent = Intent(activity, AccountHostActivity::class.java)
        intent.putExtra("extra_method", method)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun readAsset(context: Context, fileName: String): String {
        // An empty name returns "" before any stream is opened, so nothing needs closing on this
        // path.
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        var inputStream: InputStream? = null
        val file = File(fileName)
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The directory test checks the device file system at that path, not the APK assets; a
        // path that is a directory there yields "".
        return if (file.isDirectory) {
            ""
        } else try {
            // A missing asset throws IOException here and ends in the catch, so callers see "" for
            // both a missing and an empty asset.
            inputStream = context.assets.open(fileName)
            val buffer = ByteArray(8192)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                byteArrayOutputStream.write(buffer, 0, read)
            }
            byteArrayOutputStream.flush()
            // Bytes are gathered in full first and decoded as UTF-8 only once, so a multi-byte
            // character split across two 8192-byte reads is still decoded correctly.
            String(byteArrayOutputStream.toByteArray(), Charset.forName("UTF-8"))
        } catch (e: IOException) {
            Log.w("c", "local config file is not exist.filename is {$fileName}")
            ""
        } finally {
            try { byteArrayOutputStream.close() } catch (e: IOException) { }
            try { inputStream?.close() } catch (e: IOException) { }
        }
    }

    fun buildLogTag(name: String): String {
        // Example below API 26: name "DownloadManager" gives the 24-character
        // "TRuntime.DownloadManager", which is cut to "TRuntime.DownloadManage".
        return if (Build.VERSION.SDK_INT < 26) {
            val tag = "TRuntime." + name
            // Older platforms limit log tags to 23 characters
            if (tag.length > 23) tag.substring(0, 23) else tag
        } else {
            "TRuntime.$name"
        }
    }

    fun logDebug(arg: Any?, name: String, format: String) {
        val buildLogTag = buildLogTag(name)
        // Level 3 is Log.DEBUG; the message is formatted only when that tag is loggable at DEBUG,
        // so a disabled tag skips the formatting cost.
        if (Log.isLoggable(buildLogTag, 3)) {
            Log.d(buildLogTag, String.format(format, arg))
        }
    }

    fun logError(e: java.lang.Exception?, name: String, message: String) {
        val buildLogTag = buildLogTag(name)
        // Level 6 is Log.ERROR, so the error is written only when the tag is loggable at that
        // level.
        if (Log.isLoggable(buildLogTag, 6)) {
            Log.e(buildLogTag, message, e)
        }
    }

    @Throws(IOException::class)
    fun addToZip(file: File, entryName: String, zipOutputStream: ZipOutputStream) {
        // Recursion builds entry names by joining with "/", so "docs" holding "a.txt" yields the
        // entry "docs/a.txt".
        if (file.isDirectory) {
            val listFiles = file.listFiles()
            // A directory that is empty, or whose listing returns null, still gets an entry ending
            // in "/" so it appears in the archive.
            if (listFiles == null || listFiles.isEmpty()) {
                addZipEntry(zipOutputStream, "$entryName/")
            }
            if (listFiles != null) {
                for (child in listFiles) {
                    addToZip(
                        child, entryName + "/" + child.name,
                        zipOutputStream
                    )
                }
            }
            return
        }
        val fileInputStream = FileInputStream(file)
        val buffer = ByteArray(2048)
        val bufferedInputStream = BufferedInputStream(fileInputStream, 2048)
        // If the entry cannot be added, the file's bytes are skipped and the streams are still
        // closed. The next putNextEntry closes this entry, so no closeEntry call is made.
        if (addZipEntry(zipOutputStream, entryName)) {
            while (true) {
                val read = bufferedInputStream.read(buffer, 0, 2048)
                if (read == -1) {
                    break
                }
                zipOutputStream.write(buffer, 0, read)
            }
        }
        bufferedInputStream.close()
        fileInputStream.close()
    }

    fun addZipEntry(zipOutputStream: ZipOutputStream, zipFileName: String): Boolean {
        return try {
            // A duplicate entry name makes putNextEntry throw ZipException, an IOException, so it
            // returns false instead of aborting the archive.
            zipOutputStream.putNextEntry(ZipEntry(zipFileName))
            true
        } catch (e: IOException) {
            android.util.Log.e("FileZip", "ZipException addNextEntry" + e.message)
            false
        }
    }

    fun zipFiles(zipFileUri: String, paths: Array<String>) {
        if (TextUtils.isEmpty(zipFileUri)) {
            Log.e("FileZip", "zipFile is null!")
            return
        }
        if (paths.isEmpty()) {
            Log.e("FileZip", "zipFiles filePaths or fileUris is null.")
            return
        }
        var zipOutputStream: ZipOutputStream
        try {
            zipOutputStream = ZipOutputStream(
                BufferedOutputStream(
                    FileOutputStream(
                        File(zipFileUri).let { it.createNewFile(); it }
                    )
                )
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e("FileZip", "ZipException zipFiles" + exception.message)
            // If the stream cannot be opened, the possibly created empty file is removed so no
            // zero-byte archive remains.
            File(zipFileUri).takeIf { it.exists() }?.delete()
            return
        }
        try {
            addFilesToZip(paths, zipOutputStream)
            Log.e("FileZip", "zipFiles context is null")
        } catch (exception2: Exception) {
            exception2.printStackTrace()
            Log.e("FileZip", "ZipException zipFiles" + exception2.message)
            // If any entry fails, the partial archive is deleted. The stream is still closed in
            // finally.
            File(zipFileUri).takeIf { it.exists() }?.delete()
        } finally {
            try {
                zipOutputStream.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
    }

    fun addFilesToZip(paths: Array<String>, zipOutputStream: ZipOutputStream) {
        if (paths.isEmpty()) {
            android.util.Log.e("FileZip", "zipFiles filePaths is null.")
            return
        }
        // Exceptions are logged here and rethrown.
        try {
            // Paths that do not exist or cannot be read are skipped without a log. Each top-level
            // item is named by its bare file name, so two files with the same name clash, and the
            // second is skipped by addZipEntry.
            for (n in paths.indices) {
                val file = File(paths[n])
                if (file.exists() && file.canRead()) {
                    addToZip(file, file.name, zipOutputStream)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e("FileZip", "ZipException zipFiles IOException", exception)
            // Rethrowing lets zipFiles run its delete-on-failure path.
            throw exception
        }
    }

    /**
     * Downloads a font archive for a [ClientHolder] of kind 26: the holder hears onSuccess with the
     * saved file once every byte is written. Failures throw, as in the listener form.
     */
    @Throws(Exception::class)
    fun download(downloadUrl: String, saveFilePath: String, holder: ClientHolder) {
        download(downloadUrl, saveFilePath, object : ProgressListener {
            override fun onProgress(progress: Float) {
                // Intermediate values are posted only while fewer bytes than the total have been
                // read, so they stay below 100. Only the final post reaches 100, so onSuccess runs
                // once, on the main thread.
                if (progress >= 100f) holder.onSuccess(File(saveFilePath))
            }
        })
    }

    /**
     * Downloads [downloadUrl] into [saveFilePath] on the calling (background) thread. Progress in
     * percent (0-100) reaches [downloadCallback] on the main thread; 100 arrives exactly once,
     * after the file is complete. Failures throw.
     */
    @Throws(Exception::class)
    fun download(
        downloadUrl: String,
        saveFilePath: String,
        downloadCallback: ProgressListener
    ) {
        var downloadUrl = downloadUrl

        val tempSaveFile = File(saveFilePath)
        val httpManager: HttpManager = HttpManager.fetchSupportIp()
        val httpHeader = HashMap<String, String>()
        val paramsMap = HashMap<String, String>()
        if (paramsMap.isNotEmpty()) {
            val builder = Uri.parse(downloadUrl).buildUpon()
            for (key in paramsMap.keys) {
                builder.appendQueryParameter(key, paramsMap[key])
            }
            downloadUrl = builder.build().toString()
        }
        // The double-bang throws NullPointerException if execute returns null, before any file is
        // touched.
        val response = HttpRequest(downloadUrl, paramsMap, httpHeader).build().execute()!!
        val buf = ByteArray(2048)
        var byteStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            byteStream = response.body?.byteStream()
                ?: throw java.lang.Exception("no file stream in this api")
            val body = response.body ?: throw java.lang.Exception("no file stream in this api")
            // contentLength can be -1 when the size is unknown; then no intermediate progress is
            // posted and only the final 100 arrives.
            val totalLength = body.contentLength()
            // A save path with no parent directory throws IOException with an empty message.
            val parentFile = tempSaveFile.parentFile ?: throw IOException("")
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            android.util.Log.d("DownFileHelper", "saveFile file:" + tempSaveFile.absolutePath)
            if (!tempSaveFile.exists()) {
                tempSaveFile.createNewFile()
            }
            // Opening without append overwrites any earlier contents, so a leftover file from a
            // failed attempt is replaced, not extended.
            outputStream = FileOutputStream(tempSaveFile)
            var currentLength = 0L
            while (true) {
                val len = byteStream.read(buf)
                if (len == -1) {
                    break
                }
                currentLength += len
                outputStream.write(buf, 0, len)
                // One progress task is queued per read of at most 2048 bytes while the length is
                // known; the final 100 is posted once the file is flushed.
                if (totalLength > 0 && currentLength < totalLength) {
                    // Example: totalLength 5000 with full 2048-byte reads posts 40.96, then 81.92.
                    // The third read reaches 5000 and posts nothing, and 100 follows after flush.
                    val percent = currentLength * 100f / totalLength
                    mainHandler.post { downloadCallback.onProgress(percent) }
                }
            }
            outputStream.flush()
            mainHandler.post { downloadCallback.onProgress(100f) }
        } finally {
            try {
                response.body?.close()
                byteStream?.close()
            } catch (e: IOException) {
            }
            try {
                // The output stream is closed in its own try, so an IOException while closing the
                // response body does not keep the file open.
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
    }

    /** Key under which the app's display config JSON is kept in the "OtherInfo" preferences. */
    const val CONFIG_KEY = "app_config"

    /**
     * The stored display config ([app.common.RemoteConfig]), or null when none was stored or it
     * does not parse. ConfigHolder reads it once when it loads.
     */
    @JvmStatic
    fun getConfig(): app.common.RemoteConfig? {
        val json = PrefsStore.instance.getString2(CONFIG_KEY, "")
        // A whitespace-only value counts as absent, as does the "" default when the key was never
        // written.
        if (json.isBlank()) return null
        return try {
            // Only JsonSyntaxException is caught; JSON that parses but has missing fields still
            // yields an object with those fields left empty.
            com.google.gson.Gson().fromJson(json, app.common.RemoteConfig::class.java)
        } catch (e: com.google.gson.JsonSyntaxException) {
            null
        }
    }
}
