package font.download

/** Status messages of a download: [what] the step, [type] the operation, [message] the text. */
interface DownloadCallback {
    /**
     * One call per message; this interface gives the integer codes no fixed meaning.
     */
    fun onMessage(what: Int, type: Int, message: String)
}
