package ralmevex

/** Upload state of one reference image picked for an AI video. */
enum class UploadStatus {
    PENDING,
    UPLOADING,
    SUCCESS,
    FAILED,
}
