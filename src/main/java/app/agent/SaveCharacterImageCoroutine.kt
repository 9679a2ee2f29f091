/*
 * Saves a cached character image under a timestamped name, then reports the resulting Uri, or
 * null, on the main thread.
 */
package app.agent

import android.content.Context
import android.net.Uri
import app.util.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun saveCharacterImage(
    cachedFile: File,
    context: Context?,
    repository: CharacterPortraitDialog
) {
    val timestamp = System.currentTimeMillis()
    val extension = cachedFile.extension
    // A file with no extension defaults to .jpg. For example, cache.png becomes
    // agent_character_<millis>.png.
    val resolvedName = if (extension.isBlank()) {
        "agent_character_$timestamp.jpg"
    } else {
        "agent_character_${timestamp}.$extension"
    }
    // Any failure, including a null context hitting the non-null assertion, is caught, and
    // savedUri then becomes null.
    val saveResult = runCatching {
        ImageSaver.saveImage(context!!, cachedFile, resolvedName)
    }
    val savedUri: Uri? = saveResult.getOrNull()
    withContext(Dispatchers.Main) {
        // AgentVideoDownloadTask runs on the main dispatcher and receives savedUri, so a failed
        // save reaches it as null.
        AgentVideoDownloadTask(repository, savedUri, null).invokeSuspend(Unit)
    }
}
