package agent.chat

/** Restores a blocked AI-edit prompt on the character named [name], with [keywords] marked. */
data class CharacterAiPayload(
    val name: String,
    val text: String,
    val keywords: List<String>,
)
