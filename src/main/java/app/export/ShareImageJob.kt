/*
 * Writes a card bitmap to a PNG named with the current timestamp. The file is saved for sharing
 * when isSharing is set and to local storage otherwise. The resulting uri is kept in exportUri,
 * and then the success or failure coroutine runs on the main thread.
 */
package app.export

import android.graphics.Bitmap
import app.util.ImageSaver
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebviewCardFragment.shareImage(bitmap: Bitmap) {
    try {
        val uri = if (isSharing) {
            ImageSaver.saveForShare(bitmap, requireContext(),
                "share_${System.currentTimeMillis()}.png")
        } else {
            ImageSaver.saveToLocal(bitmap, requireContext(),
                "share_${System.currentTimeMillis()}.png")
        }
        exportUri = uri
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShareImageCoroutine(this@shareImage, uri, null) as suspend CoroutineScope.() -> Any?)
    } catch (e: IOException) {
        // Only an IOException leads to the failure coroutine; other exceptions propagate to the
        // caller.
        e.printStackTrace()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ShareFailureCoroutine(this@shareImage, null) as suspend CoroutineScope.() -> Any?)
    }
}
