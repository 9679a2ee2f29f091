package agent.chat

/**
 * A deferred action with no arguments and no result, posted as task kind 3 of
 * ui.main.UiTaskRunnable and run there through [invoke].
 */
fun interface ActionCallback {
    /**
     * Runs with no arguments, so anything it needs must be captured when it is created.
     */
    fun invoke()
}
