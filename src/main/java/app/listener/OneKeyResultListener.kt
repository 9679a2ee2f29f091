package app.listener

/**
 * Receives the one-key login page's UI events: [type] names the event (1 protocol page opened,
 * 2 protocol checkbox changed, 3 login button clicked), [code] its result (1 checked / opened,
 * 0 not) and [message] a readable description.
 */
fun interface OneKeyResultListener {
    /**
     * As a fun interface, it can be given as a Kotlin lambda.
     */
    fun forwardOneKeyResult(type: Int, code: Int, message: String)
}
