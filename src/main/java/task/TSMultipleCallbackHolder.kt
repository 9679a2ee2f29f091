package task

/**
 * Consecutive failed polls of a multi-speaker text-to-speech task. app.callback4.CarrierLogin
 * (kind 8) retries the poll while the count stays at 5 or below, then reports one combined failure
 * and resets it; a successful poll resets it too.
 */
object TSMultipleCallbackHolder {
    /**
     * A plain static field, read and reset directly from Java.
     */
    @JvmField
    var failCount = 0
}
