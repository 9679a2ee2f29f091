package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference

/** Upload state of one picked reference image, keyed by [fileId]; [progress] is 0..100. */
data class UploadState(
    @JvmField val fileId: String,
    @JvmField val status: UploadStatus,
    @JvmField val progress: Int = 0,
    /** The server reference of the uploaded image, set once the upload succeeded. */
    @JvmField val uploadedReference: AIVideoUploadedReference? = null,
) {
    companion object {
        /** The same upload with a new progress value; status and id are kept. */
        @JvmStatic
        fun withProgress(state: UploadState, progress: Int): UploadState = state.copy(progress = progress)
    }
}
