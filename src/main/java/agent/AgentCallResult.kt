package agent

/** Outcome of a raw chat-completion call: the completion, or the history of a blocked call. */
sealed class AgentCallResult
