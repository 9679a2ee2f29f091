package app.upload

/**
 * Progress and failure of an AI dance upload/generation ([UploadParams.callback]). The
 * implementer is DispatchCallback kind 27, bound to ChooseDanceStyleActivity.
 */
interface UploadListener {
    /** The job failed; [errorType] 0/2 are generic, 1 a processing error, others go by [errorCode]. */
    fun onGenerateFailed(
        message: String,
        errorType: Int,
        errorCode: Int,
        sourcePath: String,
        modifyPath: String,
        status: Int
    )

    /** Generation progress in percent. */
    fun onProcessUpdate(process: Int)
}
