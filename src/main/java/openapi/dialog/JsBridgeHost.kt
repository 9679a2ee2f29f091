package openapi.dialog

import android.util.Log
import callback.UploadStateView
import app.filemanager.UploadFileManager
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData

/**
 * Two small holders merged into one class:
 * - JsBridgeHost(capacity): the markdown renderer's component registry; plugins fill entries
 *   (node class to its component) in configureImages, and the renderer reads a read-only view.
 * - JsBridgeHost(files): the progress view of a one-by-one upload batch (file path to type); each
 *   file's progress fills its slot of UploadFileManager's per-file progress.
 */
class JsBridgeHost private constructor(
    @JvmField val entries: MutableMap<Any?, Any?>,
    private val files: Map<String, String>?,
) : UploadStateView {
    /**
     * Registry form: with no batch, progress reports are ignored and failures are only logged.
     */
    constructor(capacity: Int) : this(HashMap(capacity), null)

    constructor(files: HashMap<String, String>) : this(HashMap(), files)

    /** Registers the component for a markdown node class, replacing an earlier one. */
    fun put(nodeClass: Class<*>, component: Any?): JsBridgeHost {
        // A null component removes the entry, so the map never holds a null value for a node
        // class.
        if (component == null) entries.remove(nodeClass) else entries[nodeClass] = component
        return this
    }

    fun get(nodeClass: Class<*>): Any? = entries[nodeClass]

    /** A file's share of the batch: with 4 files, 50 % of one file adds 12 to the total. */
    override fun showUploadProgress(data: PutVideoData?, filePath: String, progress: Int) {
        val batch = files ?: return
        // Slots follow the iteration order of the batch map's keys. A path not in the batch gives
        // -1 and is ignored below.
        val slot = batch.keys.indexOf(filePath)
        @Suppress("UNCHECKED_CAST")
        val slots = UploadFileManager.getFilesProcess() as? MutableList<Int> ?: return
        if (slot < 0 || slot >= slots.size) return
        // Integer division: with 3 files, 100 % of one file stores 33, so a full batch can total
        // slightly under 100.
        slots[slot] = progress.coerceIn(0, 100) / batch.size
        UploadFileManager.updateProgress(UploadFileManager.fileCount)
    }

    /** A failed file leaves the batch; the last one out reports the batch result. */
    override fun showUploadFailure(uniqid: String, message: String?) {
        Log.w("JsBridgeHost", "upload of $uniqid failed: $message")
        if (files == null) return
        // Kept at 0 or more, so extra failures cannot push the count negative.
        val remaining = (UploadFileManager.fileCount - 1).coerceAtLeast(0)
        // The -1 result is passed only when the last file leaves; otherwise the result argument is
        // null.
        UploadFileManager.updateProgress(remaining, if (remaining == 0) -1 else null)
    }
}
