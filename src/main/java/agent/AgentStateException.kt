/*
 * An IllegalStateException subtype built from a message, optionally with an underlying cause.
 */
package agent

class AgentStateException : IllegalStateException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
