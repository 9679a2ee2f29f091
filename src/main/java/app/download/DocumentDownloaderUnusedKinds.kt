// Members of app.download.DocumentDownloader, moved here verbatim: the app constructs
// DocumentDownloader with modes 4 (FileTaskUtils document download), 6 (TextSpeechHistoryListFragment
// delete) and 9 (SpaceFragment upload retry). The disk-cache editor (2), the measurement preference
// (3), the Facebook profile/login/component members (0, 1, 8, 10; mode 8 only from
// util/PictureResultRunnable, a Facebook SDK internal), mode 7 and mode 5 are constructed by no app
// file and name missing types, so this file stays out of the build.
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
internal class DocumentDownloaderUnusedKinds {
    /**
     * Each constructor sets mode and fills host, data and source with that mode's types. A method
     * meant for another mode then fails on its casts with ClassCastException.
     */
    var mode = 0
    var host: Any? = null
    var data: Any? = null
    var flag: Boolean = false
    var source: Any? = null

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
     * Mode 8 carries the result of another request: the exception (null on success), a flag and
     * the decoded bitmap.
     */
    constructor(request: DocumentDownloader, exception: Exception?, flag: Boolean, bitmap: Bitmap?) {
        mode = 8

        // Nothing is checked here; the exception and the bitmap may both be null.
        this.host = request
        data = exception
        this.flag = flag
        this.source = bitmap
    }

    constructor(uri: Uri?, owner: RealtimeKeyPointsFragment?, flag: Boolean, extra: Any?) {
        // Mode 7 only stores its four arguments, and any of them may be null.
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
        // The receiver is built with this instance and argument 2; mode 0 passes 1 instead.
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
        // data starts as an empty AtomicReference that is kept apart from the map held in host.
        data = AtomicReference<Any?>(null)
        this.flag = flag
        // The map and a boolean mark are held together, so both can be read or swapped in one
        // atomic step; the mark starts false.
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

    @Throws(IOException::class)
    fun commit() {
        // Completes the edit with success false, so the cache treats this edit as not committed.
        DiskCache.completeEdit(source as DiskCache, this, false)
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
            // Writes always go to the dirty file for value 0, never to the readable file.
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
        // apply writes in the background and reports no failure, so a value that never reaches
        // disk goes unnoticed here.
        val editor: SharedPreferences.Editor = (source as MeasurementEventDispatcher).getPreferences().edit()
        editor.putString(host as String, value)
        editor.apply()
        // Updates the cache at once so a read after this returns the value without waiting for
        // apply to reach disk.
        data = value
    }

    // onConfirm branch of mode 5 (SubtitleRemoveHistoryFragment delete). RESTORED in DocumentDownloader.kt
    // (caller: SubtitleRemoveHistoryFragment.showDeleteConfirm, from HistoryFragment2's delete
    // action via ralmevex/ActionDispatcher2); kept here only as the original text.
    fun onConfirmMode5(result: Any?) {
        when (mode) {
            5 -> {
                (host as DelAiDialog).dismiss()
                // The dialog is already dismissed whatever the result. The state is boxed in an
                // IntRef so the coroutine receives the value worked out here.
                val state = Ref.IntRef()
                // No result leaves the state at 0; true maps to 1 and false to 2.
                if (result is Boolean) state.element = if (result) 1 else 2
                val fragment = data as SubtitleRemoveHistoryFragment

                // The delete runs on the IO dispatcher in the fragment's lifecycleScope, so it is
                // cancelled with that scope; source must be the list of items to delete and flag
                // is passed on unchanged.
                CoroutineLauncher.launch(
                    fragment.lifecycleScope,
                    IoDispatcherHolder.INSTANCE,
                    DeleteTasksCoroutine(source as List<*>, state, flag, fragment, null),
                    2
                )
            }
        }
    }

}
