/*
 * Creates a MediaStore video entry under Movies/RecCloud and downloads videoUrl into it through a
 * shared client, suspending until a callback resumes with the result. The entry is inserted first,
 * because the callback needs its Uri. A cancellation handler is then registered with the call,
 * resolver and Uri, and only after that is the request enqueued.
 */
package ralmevex

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.database.CallbackDispatcher2
import app.util.CancelAndDeleteAction
import app.util.SharedHolder
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request

internal class AiVideoSaver(
    private val context: Context,
    private val videoUrl: String
) {
    suspend fun run(): Uri {
        return suspendCancellableCoroutine { continuation ->
            val displayName = "ai_video_${System.currentTimeMillis()}.mp4"
            val resolver = context.applicationContext.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                if (Build.VERSION.SDK_INT >= 29) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_MOVIES}/RecCloud")
                    // IS_PENDING set to 1 keeps the item hidden from other apps until the flag is
                    // cleared.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    // Before scoped storage the file path has to be given explicitly
                    put(MediaStore.Video.Media.DATA, "${Environment.getExternalStorageDirectory().path}/${Environment.DIRECTORY_MOVIES}/RecCloud/$displayName")
                }
            }
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                // A null Uri means no entry was created, so the coroutine fails at once and no
                // request is sent.
                continuation.resumeWithException(IllegalStateException("create album file failed"))
                return@suspendCancellableCoroutine
            }

            val call = SharedHolder.shared.value.newCall(
                Request.Builder().url(videoUrl).build()
            )
            // The handler is registered before enqueue, so a cancellation during the download can
            // reach the call and the inserted entry.
            @Suppress("UNCHECKED_CAST")
            continuation.invokeOnCancellation(CancelAndDeleteAction(call, resolver, uri) as (Throwable?) -> Unit)
            // The callback receives the continuation, resolver and Uri, so it is what resumes the
            // suspended run().
            call.enqueue(CallbackDispatcher2(continuation, resolver, 2, uri))
        }
    }
}
