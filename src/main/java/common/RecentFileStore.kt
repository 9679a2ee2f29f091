package common

/**
 * Text files picked in TXTFileShowActivity, newest first, as one comma-separated string of paths.
 */
object RecentFileStore {
    /**
     * An empty string means no file has been picked yet.
     */
    @JvmField
    var recentTextFiles: String = ""
}
