package actions

/**
 * A deferred step with no argument and no result: callbacks.ActionDispatcher runs it once the
 * account's quota allows the function it guards.
 */
fun interface Action {
    /**
     * As a fun interface, a Kotlin lambda can stand for an Action.
     */
    fun invoke()
}
