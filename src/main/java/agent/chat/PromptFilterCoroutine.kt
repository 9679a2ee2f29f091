package agent.chat

internal class PromptFilterCoroutine(
    private val stableId: String?,
    private val viewModel: VideoConfigViewModel,
    private val prohibitedWords: List<*>,
) {
    // Pairs the id with the filter result so callers can match results to items.
    suspend operator fun invoke(): Pair<String, Any?> {
        // Throws if the stable id is null, so callers must supply one.
        val id = stableId!!
        return id to viewModel.filterPrompt(id, prohibitedWords)
    }
}
