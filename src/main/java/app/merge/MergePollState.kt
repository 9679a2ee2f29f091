package app.merge

/**
 * Shared counter of consecutive failed polls of a video-translation merge (export) result. A
 * successful poll resets it to 0; after more than five failures the poll gives up and reports the
 * error.
 */
object MergePollState {
    /**
     * Shared by every merge poll in the process; it starts at 0.
     */
    @JvmField
    var retryCount = 0
}
