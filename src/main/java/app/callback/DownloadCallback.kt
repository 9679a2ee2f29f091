package app.callback

/**
 * Listener of one media download (FileTaskUtils.downloadFile): [onStart] before the request,
 * [onProgress] in percent on the main thread, then either [onFileReady] with the saved file or
 * [onFail] with the reason.
 */
interface DownloadCallback : UriCallback {
    fun onStart()

    /**
     * The value is a percent, so 50 means half of the file has arrived.
     */
    fun onProgress(progress: Int)

    fun onFail(message: String)
}
