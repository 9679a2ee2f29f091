/*
 * Acts as both an OkHttp Callback and a dialog callback, with mode selecting the dialog behaviour.
 * As a download callback, it streams the response body into a Documents file named from data, with
 * a pdf or docx extension chosen by flag. On Android Q and later it writes through MediaStore; on
 * older versions it writes a plain file and runs a media scan. Progress, results and errors go to
 * host as a FileCallback. As a dialog callback, onConfirm dismisses the host dialog, then deletes
 * subtitle-removal tasks, posts a multi-speech request, or retries failed uploads. The
 * constructors only store fields, and every callback casts host, data and source to the types its
 * mode expects.
 */
package app.download

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.api.LogSuccessCallback
import app.api.StateErrorHandler
import app.api.TextSpeechApi
import app.callbacks2.SpaceFragment
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import app.dialog.CommunalDialog
import app.dialog2.CommunalDialog2
import app.dialog2.DelAiDialog
import app.history.SubtitleRemoveHistoryFragment
import app.history.deleteTasksCoroutine
import androidx.lifecycle.lifecycleScope
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.events.TaskRunnable
import app.exportfile.MediaScanListener
import app.filemanager.UploadFileManager
import app.http.factory.HttpManager
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.textspeech.SpeechResultCallback
import app.upload.FileCallback
import app.upload.FileTaskUtils
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Response
import app.api.TertiaryResponseHandlerAdapter
import app.common.RecCloudUtils

/**
 * Shared callback object; what its fields hold and how it reacts depends on [mode].
 */
class DocumentDownloader : Callback, DialogChoiceCallback {

    /**
     * Drives only the dialog callbacks: 5 and 6 have their own branches in onCancel and onConfirm,
     * and every other value takes the CommunalDialog upload-retry path; onFailure and onResponse
     * ignore it.
     */
    @JvmField
    var mode = 0
    /**
     * In downloads, host is the FileCallback that gets progress, results and errors, and data
     * holds the file's base name; in dialog modes, host is the dialog to dismiss and data is the
     * item, fragment or path map being acted on.
     */
    @JvmField
    val host: Any?
    @JvmField
    var data: Any? = null
    /**
     * In downloads, true picks pdf over docx; mode 5 passes it to deleteTasksCoroutine, mode 6
     * passes it to SpeechResultCallback, and the default mode uses it to choose uploadEach (true)
     * or uploadFiles (false).
     */
    @JvmField
    var flag: Boolean = false
    /**
     * In downloads, this is the Context used for the ContentResolver and the media scan; in dialog
     * modes, it is the fragment or task list the action works on.
     */
    @JvmField
    val source: Any?



    constructor(dialog: BaseFragmentDialog<*>?, list: Any?, source: Any?, flag: Boolean, mode: Int) {
        // Nothing is validated here, so a field of the wrong type for the mode surfaces only as a
        // ClassCastException when a callback casts it.
        this.mode = mode
        host = dialog
        data = list
        this.source = source
        this.flag = flag
    }

    /**
     * Makes the same assignments as the dialog constructor, but host is untyped and data must be
     * Serializable, which a String file name satisfies.
     */
    constructor(host: Any?, flag: Boolean, data: Serializable?, source: Any?, mode: Int) {
        this.mode = mode

        this.flag = flag
        this.host = host
        this.data = data
        this.source = source
    }











    companion object {
        const val MODE_DEFAULT: Int = 0
    }


    /**
     * Modes 5 and 6 do nothing on cancel; every other mode casts host to CommunalDialog and
     * dismisses it.
     */
    override fun onCancel() {
        when (mode) {
            5, 6 -> {}
            else -> {
                (host as CommunalDialog).dismiss()
            }
        }
    }

    /**
     * No mode performs any action here; mode 0 just returns early.
     */
    override fun close() {
        when (mode) {
            0 -> {

                return
            }
        }
    }




    /**
     * OkHttp calls this on its own worker thread when no HTTP response arrived, so onFileError
     * runs off the main thread with the exception text appended.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        val errorMessage = "Download failed : $e"
        (host as FileCallback).onFileError(errorMessage)
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status counts as a failure: the response is closed to release its connection,
        // and the code is reported, for example "Download failed : 404".
        if (!response.isSuccessful) {
            response.close()
            (host as FileCallback).onFileError("Download failed : ${response.code}")
            return
        }
        val body = response.body
        // When the body is null, neither onFileReady nor onFileError is called.
        if (body != null) {
            val inputStream = body.byteStream()
            val fileType = if (flag) "pdf" else "docx"

            // For example, data "report" with flag true gives report.pdf, while a null data gives
            // "null.pdf" or "null.docx" through string interpolation.
            val fileName = "${(data as String?)}.$fileType"
            val sdkVersion = Build.VERSION.SDK_INT
            val context = source as Context
            val callback = host as FileCallback

            // Android Q and later insert a MediaStore row under the shared Documents collection;
            // older versions write directly under external storage.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                val total = body.contentLength()
                var read: Int
                var downloaded = 0L
                val mime = if (flag) "application/pdf"
                else "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

                // The display name, MIME type and RELATIVE_PATH of Documents together decide where
                // MediaStore places the new entry.
                val _values =
                    ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, mime)
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOCUMENTS
                        )
                    }
                val resolver: ContentResolver = context.getContentResolver()

                // insert returns null when the provider does not create the row, and that case is
                // reported as "Uri is null".
                val uri = resolver.insert(MediaStore.Files.getContentUri("external"), _values)
                if (uri != null) {
                    var outputStream: OutputStream? = null
                    try {
                        outputStream = resolver.openOutputStream(uri)

                        val buffer = ByteArray(4096)
                        // Copies in 4096-byte chunks, and after each chunk computes progress as
                        // downloaded*100/total, multiplying first to keep integer precision (8192
                        // of 20480 bytes gives 40). Each progress value is posted to the main
                        // looper as a TaskRunnable.
                        while (inputStream.read(buffer).also { read = it } != -1) {
                            outputStream?.write(buffer, 0, read)
                            downloaded += read
                            val progress = (downloaded * 100 / total).toInt()
                            Handler(Looper.getMainLooper()).post(
                                TaskRunnable(
                                    callback,
                                    progress
                                )
                            )
                        }
                        // Success is reported only after the whole stream is copied, passing both
                        // the content URI and the file path resolved from it.
                        callback.onFileReady(uri, FileTaskUtils.getPathFromUri(context, uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFileError("Download failed")
                    } finally {
                        // Both streams are closed whether the copy finished or threw.
                        outputStream?.close()
                        inputStream.close()
                    }
                } else {
                    callback.onFileError("Uri is null")
                }
            } else {
                val total = body.contentLength()
                var read: Int
                var downloaded = 0L

                val mime = if (flag) "application/pdf"
                else "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

                // Before Q, the target is the Documents folder at the root of external storage,
                // created if it does not exist.
                val downloadDir =
                    File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS)
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs()
                }
                val file = File(downloadDir, fileName)
                try {
                    // use closes the FileOutputStream even on exceptions, while the input stream
                    // is closed in the finally block below.
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(4096)
                        while (inputStream.read(buffer).also { read = it } != -1) {
                            outputStream.write(buffer, 0, read)
                            downloaded += read
                            val progress = (downloaded * 100 / total).toInt()

                            Handler(Looper.getMainLooper()).post(
                                TaskRunnable(
                                    callback,
                                    progress
                                )
                            )
                        }
                        // This path does not call onFileReady itself; the scan's completion goes
                        // to a MediaScanListener built from callback and the value 2.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(file.absolutePath),
                            arrayOf(mime), MediaScanListener(callback, 2)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Unlike the Q path, this error text includes the exception.
                    callback.onFileError("Download failed :$e")
                } finally {
                    inputStream.close()
                }
            }
        }
    }

    // The dialogs (CommunalDialog2 for mode 6, CommunalDialog for mode 9) report their confirm
    // button through onConfirm.
    /** DelAiDialog reports its confirm as a choice (its cloud-file option); mode 5 handles it. */
    override fun onChoice(choice: Any?) {
        // In any other mode the choice is dropped.
        if (mode == 5) onConfirm(choice)
    }

    override fun onConfirm(result: Any?) {
        when (mode) {
            5 -> {
                // SubtitleRemoveHistoryFragment's delete confirmation (showDeleteConfirm): the
                // dialog closes and the selected tasks are deleted off the main thread. No result
                // leaves the state at 0; true maps to 1 and false to 2.
                (host as DelAiDialog).dismiss()
                val state = if (result is Boolean) (if (result) 1 else 2) else 0
                val fragment = data as SubtitleRemoveHistoryFragment
                @Suppress("UNCHECKED_CAST")
                val items = source as List<SubtitleRemoverTaskListItem>
                // The deletion runs on Dispatchers.IO inside the fragment's lifecycleScope, so it
                // is cancelled once that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    deleteTasksCoroutine(items, state, flag, fragment)
                }
            }

            // Posts a request for the item's task_id, so task "abc" hits
            // /ai/audio/speech/multiple/abc; the outcome comes back through two LiveData objects
            // observed by the fragment.
            6 -> {
                (host as CommunalDialog2).dismiss()
                val systemUtils = TextSpeechApi
                val dataItem = data as ItemSTMul
                val taskId = dataItem.task_id

                val fragment = source as TextSpeechHistoryListFragment
                val callback = SpeechResultCallback(fragment, flag, dataItem)

                val successLiveData = MutableLiveData<Any>()

                val errorLiveData = MutableLiveData<Any>()
                val path = "/ai/audio/speech/multiple/" + taskId
                // The URL is built from TextSpeechApi and the path, with errorLiveData passed
                // through RecCloudUtils.postLoading.
                val url = UrlBuilder.buildUrl(systemUtils, RecCloudUtils.postLoading(errorLiveData), path)
                val request = HttpManager.post()
                request.url = url
                request.headers = systemUtils.getHeader()
                val builder = FormBody.Builder()
                // The form fields come from combineParams(null), and each value is cast to String,
                // so any non-String value throws here.
                for ((key, `val`) in systemUtils.combineParams(null)) {
                    builder.add(key, (`val` as String))
                }
                request.body = builder.build()
                // LiveDataCallback parses the reply as a Boolean into successLiveData or
                // errorLiveData. The observers can attach after enqueue because LiveData hands its
                // latest value to new active observers.
                request.build().enqueue(
                    LiveDataCallback(
                        successLiveData,
                        errorLiveData,
                        Boolean::class.javaObjectType,
                        TertiaryResponseHandlerAdapter(systemUtils, 2)
                    )
                )
                // Both observers are bound to the fragment's lifecycle. Success goes to
                // LogSuccessCallback, and errors go to StateErrorHandler together with the task
                // id; both wrap SpeechResultCallback.
                successLiveData.observe(
                    fragment,
                    ObserverAdapter(14, LogSuccessCallback(25, callback))
                )
                errorLiveData.observe(
                    fragment,
                    ObserverAdapter(14, StateErrorHandler(4, callback, taskId))
                )
            }

            else -> {
                (host as CommunalDialog).dismiss()
                // SpaceFragment.showErrorDialog passes the failed files as path -> type
                @Suppress("UNCHECKED_CAST")
                val selectedGalleryUris = data as HashMap<String, String>
                val fragment = source as SpaceFragment
                // When flag is false, the whole map is re-sent through uploadFiles; when it is
                // true, each entry is sent through uploadEach.
                if (!flag) {
                    val activity = fragment.requireActivity()
                    val activity1 = fragment.requireActivity()
                    var i = 0
                    val size = selectedGalleryUris.size
                    // fileCount is set to the number of failed files before the retry starts, in
                    // both branches.
                    UploadFileManager.fileCount = size
                    val counts = ArrayList<Int?>(size)
                    while (i < size) {
                        counts.add(0)
                        i++
                    }
                    // uploadFiles resets the per-file progress (one zero per file) itself; the
                    // retry keeps the batch's audio flag.
                    UploadFileManager.uploadFiles(
                        selectedGalleryUris,
                        activity,
                        activity1,
                        UploadFileManager.isAudio == true
                    )
                } else {
                    val context: Context = fragment.requireActivity()
                    var i = 0
                    val size = selectedGalleryUris.size
                    // Same count setup as the uploadFiles branch, here before uploadEach.
                    UploadFileManager.fileCount = size
                    val counts = ArrayList<Int?>(size)
                    while (i < size) {
                        counts.add(0)
                        i++
                    }
                    UploadFileManager.uploadEach(selectedGalleryUris, fragment.requireActivity())
                }
            }
        }
    }

}
