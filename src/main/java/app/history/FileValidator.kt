package app.history

import android.net.Uri

/**
 * Answer of [SubtitleHistoryFragment.selectSystemFile]: the picked document's [result] uri, its
 * path when one is known, and its mime type (null when the picker was cancelled or gave none).
 */
fun interface FileValidator {
    /**
     * On cancel all three are null; a picked document may still give a null path or type.
     */
    fun onResult(result: Uri?, filePath: String?, mimeType: String?)
}
