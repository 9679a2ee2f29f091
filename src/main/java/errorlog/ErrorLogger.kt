package errorlog

/**
 * Process-wide switch. app.events.TaskRunnable kind 5 clears it one second after the one-key login
 * preparation (ResultUtils.prepareOneKeyLogin) has started.
 */
object ErrorLogger {
    /**
     * Volatile, so a clear made on another thread is seen at once.
     */
    @Volatile
    @JvmField
    var active: Boolean = false
}
