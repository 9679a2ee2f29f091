/*
 * An IllegalStateException subtype that is built from a message only.
 */
package agent

class AgentCallStateException(
    message: String,
) : IllegalStateException(message)
