package ralmevex

/**
 * The assistant side of one AI video message in the chat list: the generation task of message
 * [messageId] and how far it got. [stableId] ("generation-<messageId>") is the list identity.
 */
data class GenerationItem(
    val stableId: String,
    val messageId: String,
    val taskId: String? = null,
    val conversationId: String,
    val aspectRatio: Int,
    val status: AnalyticsStatus,
    val progress: Int = 0,
    val failReason: String? = null,
    val assistantReply: String? = null,
    val videoUrl: String? = null,
    val isDownloading: Boolean = false,
) : TextSource() {
    val id: String get() = stableId
    val state: AnalyticsStatus get() = status

    override fun getText(): String = stableId
}
