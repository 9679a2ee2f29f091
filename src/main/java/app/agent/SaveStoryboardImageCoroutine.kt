/*
 * Saves an image file to storage under a timestamped name that keeps the file's extension. It then
 * runs the follow-up task on the main thread with the resulting Uri.
 */
package app.agent

import android.content.Context
import android.net.Uri
import app.util.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal object SaveStoryboardImageCoroutine {
    internal suspend fun saveStoryboardImage(
        file: File,
        context: Context?,
        repository: StoryboardEditDialog2
    ) {
        val ext = file.extension
        // A file without an extension is saved as .jpg.
        val fileName = if (ext.isBlank()) {
            "agent_storyboard_${System.currentTimeMillis()}.jpg"
        } else {
            "agent_storyboard_${System.currentTimeMillis()}.$ext"
        }
        // A failed save hands a null Uri on to the main-thread callback.
        val saved = runCatching { ImageSaver.save(context!!, file, fileName) }
        // A result that is not a Uri is also passed on as null.
        val uri = (saved.getOrNull() as? Uri)
        withContext(Dispatchers.Main) { StoryboardVideoDownloadTask(repository, uri, null).invokeSuspend(Unit) }
    }
}
