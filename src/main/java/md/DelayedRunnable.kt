package md

/**
 * Runnable posted through ThreadUtils; kind 0 runs the wrapped action.
 */
class DelayedRunnable(private val kind: Int, private val action: Runnable) : Runnable {
    override fun run() {
        // Any kind other than 0 never runs the action.
        when (kind) {
            0 -> action.run()
        }
    }
}
