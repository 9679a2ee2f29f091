package app.download

import activityresult.AppContextProvider
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.http.LiveDataCallback
import app.api.LogSuccessCallback
import app.api.ResponseConverter
import app.api.StateErrorHandler
import app.api.TextSpeechApi
import app.callbacks2.SpaceFragment
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import app.coroutines.CoroutineLauncher
import app.dialog.CommunalDialog
import app.dialog2.CommunalDialog2
import app.dialog2.DelAiDialog
import app.diskcache.CacheEntry
import app.diskcache.DiskCache
import app.diskcache.FaultHidingOutputStream
import app.dispatch3.MeasurementEventDispatcher
import app.dispatchers.IoDispatcherHolder
import app.events.TaskRunnable
import app.exportfile.MediaScanListener
import app.filemanager.UploadFileManager
import app.history.DeleteTasksCoroutine
import app.history.SubtitleRemoveHistoryFragment
import app.http.factory.HttpManager
import app.keys.KeyValueMap
import app.livedata.loading
import app.log.UrlBuilder
import app.metadata.ComponentContainer
import app.observers.ObserverAdapter
import app.sdk.SdkValidator
import app.textspeech.SpeechResultCallback
import app.tracking.CurrentChangeReceiver
import app.upload.FileCallback
import app.upload.FileTaskUtils
import app.util.FileSaver
import com.facebook.login.widget.LoginButton
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.common.internal.c0_2
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Response

/**
 * Shared callback object; what its fields hold and how it reacts depends on [mode].
 */
class DocumentDownloader : Callback, DialogChoiceCallback {

    @JvmField
    var mode = 0
    @JvmField
    val host: Any?
    @JvmField
    var data: Any? = null
    @JvmField
    var flag: Boolean = false
    @JvmField
    val source: Any?

    constructor(cache: DiskCache, entry: CacheEntry) {
        // Mode 2 is the disk-cache editor: source is the cache, host is the entry being edited,
        // and every cache method below casts to those types.
        mode = 2
        source = cache
        host = entry
        // Entries that are not yet readable get one written-flag per cache value, which
        // newOutputStream sets; readable entries need none, so the array stays null.
        data = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Mode 3 caches a single preference string under key; the dispatcher and key are checked for
     * null before being stored.
     */
    constructor(dispatcher: MeasurementEventDispatcher?, key: String?) {
        mode = 3
        Objects.requireNonNull(dispatcher)
        source = dispatcher
        c0_2.d(key)
        host = key
    }

    /**
     * General constructor for the dialog-driven modes; onCancel and onChanged decide how host,
     * data and source are read from the mode passed in.
     */
    constructor(dialog: BaseFragmentDialog?, list: Any?, source: Any?, flag: Boolean, mode: Int) {
        this.mode = mode
        host = dialog
        data = list
        this.source = source
        this.flag = flag
    }

    constructor(host: Any?, flag: Boolean, data: Serializable?, source: Any?, mode: Int) {
        this.mode = mode

        this.flag = flag
        this.host = host
        this.data = data
        this.source = source
    }

    /**
     * Mode 8 carries the result of another request: the exception (null on success), a flag and
     * the decoded bitmap.
     */
    constructor(request: DocumentDownloader, exception: Exception?, flag: Boolean, bitmap: Bitmap?) {
        mode = 8

        this.host = request
        data = exception
        this.flag = flag
        this.source = bitmap
    }

    constructor(uri: Uri?, owner: RealtimeKeyPointsFragment?, flag: Boolean, extra: Any?) {
        mode = 7

        host = uri
        data = owner
        this.flag = flag
        source = extra
    }

    /**
     * Mode 1 listens for current-profile changes. The flag stays false until registration
     * succeeds, so the receiver is only registered once per instance.
     */
    constructor(view: ProfilePictureView?) {
        mode = 1
        source = view
        SdkValidator.sdkInitialized()
        this.host = CurrentChangeReceiver(this, 2)
        val instance = LocalBroadcastManager.getInstance(AppContextProvider.getApplicationContext())
        this.data = instance
        if (!flag) {
            val filter = IntentFilter()
            filter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
            instance.registerReceiver(
                this.host as BroadcastReceiver,
                filter
            )
            flag = true
        }
    }

    private fun onStart() {}

    private fun onStop() {}

    private fun onPause() {}

    private fun onEnd() {}

    private fun onReset() {}

    /**
     * Mode 10: with flag set, the map gets 8192 slots instead of 1024. It starts with the mark
     * cleared and an empty AtomicReference.
     */
    constructor(container: ComponentContainer?, flag: Boolean) {
        mode = 10
        source = container
        data = AtomicReference<Any?>(null)
        this.flag = flag
        this.host = AtomicMarkableReference(
            KeyValueMap(
                if (flag) {
                    8192
                } else {
                    1024
                }
            ),
            false
        )
    }

    /**
     * Mode 0 mirrors mode 1 but listens for access-token changes through a CurrentChangeReceiver
     * built with argument 1.
     */
    constructor(button: LoginButton?) {
        mode = 0
        source = button
        mode = 0
        SdkValidator.sdkInitialized()
        host = CurrentChangeReceiver(this, 1)
        val instance = LocalBroadcastManager.getInstance(AppContextProvider.getApplicationContext())
        data = instance
        if (!flag) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED")
            instance.registerReceiver(
                host as BroadcastReceiver,
                intentFilter
            )
            flag = true
        }
    }

    companion object {
        const val MODE_DEFAULT: Int = 0
    }

    @Throws(IOException::class)
    fun commit() {
        // Completes the edit with success false, so the cache treats this edit as not committed.
        DiskCache.completeEdit(source as DiskCache, this, false)
    }

    /**
     * Modes 5 and 6 hold different dialog types in host, so casting them to CommunalDialog here
     * would throw.
     */
    override fun onCancel() {
        when (mode) {
            5, 6 -> {}
            else -> {
                (host as CommunalDialog).dismiss()
            }
        }
    }

    override fun close() {
        when (mode) {
            0 -> {

                return
            }
        }
    }

    /**
     * Only the entry's current editor may open a stream; any other caller gets
     * IllegalStateException. The whole step runs under the cache lock.
     */
    fun newOutputStream(): OutputStream {
        synchronized(source as DiskCache) {
            val entry = host as CacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // Marks value 0 as written so a first-time entry is not thrown away when the edit
            // completes.
            if (!entry.readable) {
                (data as BooleanArray?)!![0] = true
            }
            val file = entry.getDirtyFile(0)
            return try {
                FaultHidingOutputStream(this, FileOutputStream(file))
            } catch (e: FileNotFoundException) {
                (source as DiskCache).directory.mkdirs()
                try {
                    FaultHidingOutputStream(this, FileOutputStream(file))
                } catch (e2: FileNotFoundException) {
                    // If the second open also fails, writes go to the cache's null stream and are
                    // dropped, so the caller never gets an exception here.
                    DiskCache.NULL_OUTPUT_STREAM
                }
            }
        }
    }

    fun readString(): String? {
        // Reads the preference only once; after that the cached value is returned, even when it is
        // null.
        if (!flag) {
            flag = true
            data = (source as MeasurementEventDispatcher).getPreferences().getString(host as String, null)
        }
        return data as String?
    }

    fun writeString(value: String?) {
        val editor: SharedPreferences.Editor = (source as MeasurementEventDispatcher).getPreferences().edit()
        editor.putString(host as String, value)
        editor.apply()
        // Updates the cache at once so a read after this returns the value without waiting for
        // apply to reach disk.
        data = value
    }

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        val errorMessage = "Download failed : $e"
        (host as FileCallback).onError(errorMessage)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        if (body != null) {
            val inputStream = body.byteStream()
            // flag picks the format: true saves a PDF, false a Word docx. The file is named from
            // data plus that extension, for example "report.pdf".
            val fileType = if (flag) "pdf" else "docx"

            val fileName = "${(data as String?)}.$fileType"
            val sdkVersion = Build.VERSION.SDK_INT
            val context = source as Context
            val callback = host as FileCallback

            // From Android Q the file goes through MediaStore into Documents; older versions write
            // to the sdcard path directly and then run a media scan.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                val total = body.contentLength()
                var read: Int
                var downloaded = 0L
                val mime = if (flag) "application/pdf"
                else "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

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

                val uri = resolver.insert(MediaStore.Files.getContentUri("external"), _values)
                if (uri != null) {
                    var outputStream: OutputStream? = null
                    try {
                        outputStream = resolver.openOutputStream(uri)

                        val buffer = ByteArray(4096)
                        while (inputStream.read(buffer).also { read = it } != -1) {
                            outputStream?.write(buffer, 0, read)
                            downloaded += read
                            // Percent done, for example 2048 of 8192 bytes gives 25. If the length
                            // is unknown, contentLength returns -1 and the value comes out
                            // negative.
                            val progress = (downloaded * 100 / total).toInt()
                            // Progress is posted to the main thread, so the callback runs on the
                            // UI thread while the copy stays on the network thread.
                            Handler(Looper.getMainLooper()).post(
                                TaskRunnable(
                                    callback,
                                    progress
                                )
                            )
                        }
                        // Success is reported from the network thread, not posted to the main
                        // thread.
                        callback.onSuccess(uri, FileTaskUtils.getPathFromUri(context, uri))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onError("Download failed")
                    } finally {
                        outputStream?.close()
                        inputStream.close()
                    }
                } else {
                    callback.onError("Uri is null")
                }
            } else {
                val total = body.contentLength()
                var read: Int
                var downloaded = 0L

                val mime = if (flag) "application/pdf"
                else "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

                val downloadDir =
                    File(FileSaver.CURRENT_SDCARD, Environment.DIRECTORY_DOCUMENTS)
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs()
                }
                val file = File(downloadDir, fileName)
                try {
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
                        // The scan listener reports completion once the file is indexed, so
                        // success is not signalled from this loop.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(file.absolutePath),
                            arrayOf(mime), MediaScanListener(callback, 2)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onError("Download failed :$e")
                } finally {
                    inputStream.close()
                }
            }
        }
    }

    override fun onChanged(result: Any?) {
        when (mode) {
            5 -> {
                (host as DelAiDialog).dismiss()
                val state = Ref.IntRef()
                // No result leaves the state at 0; true maps to 1 and false to 2.
                if (result is Boolean) state.element = if (result) 1 else 2
                val fragment = data as SubtitleRemoveHistoryFragment

                CoroutineLauncher.launch(
                    fragment.lifecycleScope,
                    IoDispatcherHolder.INSTANCE,
                    DeleteTasksCoroutine(source as List<*>, state, flag, fragment, null),
                    2
                )
            }

            6 -> {
                (host as CommunalDialog2).dismiss()
                val systemUtils = TextSpeechApi.INSTANCE
                val dataItem = data as ItemSTMul
                val taskId = dataItem.task_id

                val fragment = source as TextSpeechHistoryListFragment
                val callback = SpeechResultCallback(fragment, flag, dataItem)

                val successLiveData = MutableLiveData<Any>()

                val errorLiveData = MutableLiveData<Any>()
                // Posts the form parameters to the task's endpoint. The results come back through
                // LiveData observed with the fragment's lifecycle.
                val path = "/ai/audio/speech/multiple/" + taskId
                val url = UrlBuilder.buildUrl(systemUtils, errorLiveData.loading(), path)
                val request = HttpManager.request()
                request.url = url
                request.headers = systemUtils.getHeader()
                val builder = FormBody.Builder()
                // Every parameter value is cast to String, so a value of any other type throws
                // here.
                for ((key, `val`) in systemUtils.combineParams(null)) {
                    builder.add(key, (`val` as String))
                }
                request.body = builder.build()
                request.build().enqueue(
                    LiveDataCallback(
                        successLiveData,
                        errorLiveData,
                        Boolean::class.javaObjectType,
                        ResponseConverter(systemUtils, 2)
                    )
                )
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
                val selectedGalleryUris = data as HashMap<Uri, Int?>
                val fragment = source as SpaceFragment
                // Both branches reset per-file progress to one zero for each selected uri. flag
                // only chooses between uploading the files together or one by one.
                if (!flag) {
                    val activity = fragment.requireActivity()
                    val activity1 = fragment.requireActivity()
                    var i = 0
                    val size = selectedGalleryUris.size
                    UploadFileManager.fileCount = size
                    val counts = ArrayList<Int?>(size)
                    while (i < size) {
                        counts.add(0)
                        i++
                    }
                    UploadFileManager.filesProcess = counts
                    UploadFileManager.uploadFiles(
                        selectedGalleryUris,
                        activity,
                        activity1
                    )
                } else {
                    val context: Context = fragment.requireActivity()
                    var i = 0
                    val size = selectedGalleryUris.size
                    UploadFileManager.fileCount = size
                    val counts = ArrayList<Int?>(size)
                    while (i < size) {
                        counts.add(0)
                        i++
                    }
                    UploadFileManager.filesProcess = counts
                    UploadFileManager.uploadEach(selectedGalleryUris, context)
                }
            }
        }
    }

}
