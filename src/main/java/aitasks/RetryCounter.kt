package aitasks

/**
 * Consecutive failed polls of an AI task result. callbacks.ActionDispatcher (kind 7) retries the
 * poll while the count stays at 5 or below, reports the error and resets it after that, and resets
 * it on a successful poll.
 */
object RetryCounter {
    /**
     * One counter shared by every polled task; JvmField exposes it to Java as a plain static
     * field.
     */
    @JvmField
    var count = 0
}
