package app.upload

import com.pelnemex.common.oss.upload.CompleteHandler
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * Completion side of a one-file OSS upload that a coroutine waits for (kind 9): the progress side
 * resumes [continuation] with the upload's result; a failed upload ends it here with an exception
 * naming [path]. A coroutine that was already resumed or cancelled is left alone.
 */
class IntelligentCallback<T>(
    @JvmField val kind: Int,
    private val path: String?,
    private val continuation: CancellableContinuation<T>
) : CompleteHandler {

    /**
     * Success is not reported here; the progress side resumes the coroutine.
     */
    override fun onComplete() {
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        // Resuming an already resumed continuation throws IllegalStateException, so a late error
        // is dropped instead.
        if (continuation.isActive) {
            continuation.resumeWithException(
                IllegalStateException("upload of $path failed ($errorCode): $errorMsg")
            )
        }
    }
}
