package app.dance.choose

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the picked image into the crop page (see [cropImageFlow]). */
class CropImageFlow(
    private val fragment: CropFragment,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs cropImageFlow in the caller's scope; the scope argument itself is unused.
        fragment.cropImageFlow(uri)
    }
}
