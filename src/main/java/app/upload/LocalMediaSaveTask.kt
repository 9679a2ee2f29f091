/*
 * Runs a FileUploadJob, built from the directory, context and callback, as a coroutine body on the
 * IO dispatcher, and suspends the caller until it completes.
 */
package app.upload

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun localMediaSaveTask(
    fileDir: File,
    context: Context,
    callback: UploadParams
) {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, FileUploadJob(fileDir, context, callback, null) as suspend CoroutineScope.() -> Any?)
}
