package app.progress

/** Hears the progress of a file download in percent (0-100); 100 means the file is complete. */
interface ProgressListener {
    /**
     * Values are percentages, not 0-1 fractions; 100 marks completion.
     */
    fun onProgress(progress: Float)
}
