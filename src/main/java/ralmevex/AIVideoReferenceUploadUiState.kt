/*
 * Tracks a single reference file's upload for the UI; withProgress makes a copy that changes only
 * the progress value.
 */
package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference

data class AIVideoReferenceUploadUiState(
    val filePath: String,
    val status: UploadStatus = UploadStatus.PENDING,
    val progress: Int = 0,
    val uploadedReference: AIVideoUploadedReference? = null
) {
    fun withProgress(progress: Int): AIVideoReferenceUploadUiState = copy(progress = progress)
}
