package app.callback4

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache
import app.request.RecDownloadManager
import app.request.SpaceDownloadTask
import app.request.VtDownloadTask
import app.subtitle.LoadingDialog
import app.upload.FileTaskUtils
import com.blankj.utilcode.util.ZipUtils
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import okhttp3.Call
import java.io.File

/**
 * Holder of a screen, task or client pool; kind, given by the caller, picks the branch:
 * no-argument form: a chat conversation (role, content) list; 2 voice categories for the
 * translation voice LoadingDialog; 10 holds the SpaceAddLocalVideoFragment for its adapter;
 * 18 a pool of running HTTP calls, cancelled together; 26 a font file being downloaded;
 * 28 progress of a translation download (VtDownloadTask); 29 download URL of a space download
 * (SpaceDownloadTask). Frame extractors keep their bitmap cache in [cache].
 */
class ClientHolder(val fragment: Any?, val kind: Int) {
    /**
     * Kind -1 matches no branch, so onSuccess does nothing and onError only logs.
     */
    constructor() : this(null, -1)
    constructor(kind: Int) : this(null, kind)

    /** Conversation messages as (role, content). */
    val messages = ArrayList<Pair<String, String>>()
    private val calls = ArrayList<Call>()

    /** Bitmap cache of a video frame extractor (keyed by time in microseconds). */
    var cache: LruCache<String, Bitmap?>? = LruCache(64)

    fun appendMessage(role: String, content: String) {
        synchronized(messages) { messages.add(role to content) }
    }

    fun add(call: Call) {
        synchronized(calls) { calls.add(call) }
    }

    /** Cancels every pooled call that has not finished. */
    fun cancel() {
        // The pool is copied and emptied under the lock and cancelled outside it, so calls added
        // meanwhile stay pooled for the next cancel() and a second cancel() finds nothing.
        val running = synchronized(calls) { ArrayList(calls).also { calls.clear() } }
        for (call in running) if (!call.isCanceled()) call.cancel()
    }

    fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                val dialog = fragment as LoadingDialog
                // A result that is not a ResponseVoiceList, or has no categories, returns before
                // the dialog's current list is cleared.
                val list = (result as? ResponseVoiceList)?.categories ?: return
                dialog.categories.clear()
                dialog.categories.addAll(list)
                dialog.vtVoiceCategoryAdapter.notifyDataSetChanged()
                // Only a non-empty list gets its first category selected.
                if (list.isNotEmpty()) dialog.selectCategory(0)
            }
            26 -> {
                // The font pack is unpacked beside itself (the Fonts folder findFontFile reads), as
                // app.common.FontDownloadCallback does for one font, and the archive removed.
                val pack = fragment as File
                runCatching { ZipUtils.unzipFile(pack.absolutePath, pack.parent) }
                    .onFailure { Log.d("FontManager", "font pack unzip failed: ${it.message}") }
                // runCatching swallows an unzip failure, so the archive is deleted either way.
                pack.delete()
            }
            29 -> {
                val task = fragment as SpaceDownloadTask
                val url = result as? String
                // A cancelled task stops here without reporting an error.
                if (task.canceled) return
                if (url.isNullOrEmpty()) {
                    // An empty URL goes through the kind 29 error path, which marks the task
                    // finished and sends event -1004.
                    onError(-1, -1, "empty download url")
                    return
                }
                FileTaskUtils.downloadFile(url, task.fileBean.title, task.completionCallback, task.fileBean.type == 0)
            }
        }
    }

    fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            26 -> (fragment as File).delete()
            29 -> {
                val task = fragment as SpaceDownloadTask
                task.finished = true
                task.listener?.dispatchEvent(task.fileBean, -1004, status, code, "文件导出失败：${message ?: ""}")
            }
            else -> Log.w("ClientHolder", "kind $kind failed: $status $code $message")
        }
    }

    /** An error without codes (export of a real-time transcription). */
    fun onError(message: String?) {
        onError(-1, -1, message)
    }

    /** kind 28: progress (0–100) of a translation download. */
    fun onProgress(progress: Int, taskId: String) {
        if (kind != 28) return
        val task = fragment as VtDownloadTask
        if (task.taskId == taskId) task.progress = progress
        // Listeners hear every progress update, even one whose taskId is not this task's; the copy
        // lets a listener unregister during the loop.
        for (listener in ArrayList(RecDownloadManager.taskListeners)) listener.onProgress(progress, taskId)
    }

    /** kind 28: a translation download failed. */
    fun onError(code: Int, taskId: String, message: String?) {
        if (kind != 28) return
        val task = fragment as VtDownloadTask
        // Unlike onProgress, another task's failure reaches no listener.
        if (task.taskId != taskId) return
        // A failed download is left paused and unfinished, not finished.
        task.finished = false
        task.paused = true
        Log.w("VTDownloadTask", "download $taskId failed: $code $message")
        for (listener in ArrayList(RecDownloadManager.taskListeners)) listener.onError(code, taskId, message)
    }
}
