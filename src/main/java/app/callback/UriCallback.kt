package app.callback

import android.net.Uri

/** Told when a saved file has been scanned into the media store: its path and content uri. */
interface UriCallback {
    /**
     * path is where the file was saved, and uri is its entry from the media scan.
     */
    fun onFileReady(path: String, uri: Uri)
}
