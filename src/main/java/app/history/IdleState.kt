package app.history

/** No retry or update of a history task is pending. */
object IdleState : UpdateState() {
    /**
     * Fixed name for logs and debugging.
     */
    override fun toString(): String = "Idle"
}
