package ui.main

import com.melvovan.reccloud.ui.page.MainActivity

/**
 * Sends the live-transcription segments that could not be saved earlier (kept in the local
 * unsaved-segment table under [queryKey], the user id) to the server, then drops them locally.
 * Call from a background dispatcher.
 */
object UnsavedSegmentUploader {
    /**
     * Both overloads take the user id as queryKey; this one also passes the activity on to the
     * upload.
     */
    suspend fun upload(queryKey: String, activity: MainActivity) =
        uploadUnsavedSegmentsWithActivity(queryKey, activity)

    suspend fun upload(queryKey: String) = uploadUnsavedSegments(queryKey)
}
