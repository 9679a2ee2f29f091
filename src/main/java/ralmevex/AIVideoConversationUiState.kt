/*
 * Holds a conversation id with its loading, failure and empty flags.
 */
package ralmevex

data class AIVideoConversationUiState(
    val conversationId: String? = null,
    val isLoading: Boolean = false,
    val loadFailed: Boolean = false,
    val isEmpty: Boolean = false,
)
