package agent

/** Outcome of a prompt-rewriting chat call: a new prompt, a sensitive-content block, or no change. */
sealed class ChatResult

/** No usable change: blank input or blank model output. */
object Noop : ChatResult()

/**
 * This is an alias of the same object, so NoopResult and Noop are identical.
 */
typealias NoopResult = Noop
