/*
 * Holds one displayed generation result: its ids, status, progress, failure reason, reply and
 * video link.
 */
package ralmevex

data class Generation(
    val stableId: String,
    val messageId: String,
    val taskId: String? = null,
    val conversationId: String,
    val aspectRatio: Int,
    val state: AnalyticsStatus,
    val progress: Int = 0,
    val failReason: String? = null,
    val assistantReply: String? = null,
    val videoUrl: String? = null,
    val isDownloading: Boolean = false
) : TextSource() {
    /**
     * Returns the stable key, not any reply text.
     */
    override fun getText(): String = stableId
}
