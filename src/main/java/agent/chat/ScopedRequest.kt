package agent.chat

/**
 * Runs a request through the view model's API client.
 */
class ScopedRequest(
    private val owner: ChatViewModel,
    private val request: String,
) {
    suspend operator fun invoke(): AgentChatResponse {
        val client = owner.apiClient
        // The send call is wrapped in the client's execute rather than invoked directly.
        return client.execute { client.send(request) }
    }
}
