/*
 * Holds a saved export's playback URI and an optional album URI.
 */
package videoexport

import android.net.Uri

data class SavedExportVideo(
    val playbackUri: Uri,
    val albumUri: Uri?,
)
