package app.summary.click

/** A deferred click action of the year-end summary pages, run later (e.g. posted as a Runnable). */
fun interface ClickAction {
    /**
     * It takes no arguments, so anything the action needs is captured when it is created.
     */
    fun invoke()
}
