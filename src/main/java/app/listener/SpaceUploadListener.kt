package app.listener

/**
 * Receives the progress and outcome of a batch upload from UploadFileManager (registered in its
 * listeners list). Every member has an empty default, so a listener overrides only what it shows.
 */
interface SpaceUploadListener {
    /** [percent] is the batch total capped at 100; [progress] holds one percentage per file. */
    fun updateProgressUI(percent: Int, progress: List<Int>) {}

    /** The batch has finished with some progress made. */
    fun onUploadSuccess() {}

    /** The batch has finished with failures: [failures] maps each failed file to its reason. */
    fun onUploadFailure(code: Int, message: String, failures: HashMap<String, String>) {}
}
