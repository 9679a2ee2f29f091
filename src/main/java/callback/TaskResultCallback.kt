package callback

/**
 * Result of a save-to-space task (DanceDownloadTask kind 4): failures arrive as [onError] with the
 * task status (-26 no saves left, -27 not enough space, -28 user info failed), the server or HTTP
 * code and the message.
 */
interface TaskResultCallback {
    /**
     * The negative statuses listed above are task states, not HTTP codes. Those arrive in code.
     */
    fun onError(status: Int, code: Int, message: String)

    /** The file was saved to the space; [mediaInfo] describes it (null when the server sent none). */
    fun onUploadSuccess(mediaInfo: com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo?)
}
