/*
 * Routes a finished media scan back to whatever started it, with exportType deciding which type
 * target is cast to. Types 0 and 1 share the scanned file as plain text, and the others hand over
 * the uri and path. A target of the wrong type throws ClassCastException, and a null uri throws on
 * !!.
 */
package app.exportfile

import android.media.MediaScannerConnection
import android.net.Uri
import app.callback.UriCallback
import app.export.ExportContentFragment
import app.upload.FileCallback

class MediaScanListener(private val target: Any, private val exportType: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (exportType) {
            0 -> {
                val fragment = target as SttExportFragment
                fragment.shareFile(uri!!, "text/plain")
            }
            1 -> {
                val fragment = target as ExportContentFragment
                fragment.shareFile(uri!!, "text/plain")
            }
            2 -> {
                val fragment = target as FileCallback
                fragment.onFileReady(uri!!, path)
            }
            else -> {
                val fragment = target as UriCallback
                // If the scan gives no path, path.toString() passes the text "null".
                fragment.onFileReady(path.toString(), uri!!)
            }
        }
    }
}
