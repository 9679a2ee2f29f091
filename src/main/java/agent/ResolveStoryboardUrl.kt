/*
 * Resolves a URL for regenerating a video's first frame. It reuses the primary URL when the agent
 * confirms it exists, and otherwise finds a local file from the task key or fallback URL and
 * uploads it. Each result holds either a URL pair and timestamp or only the failure message.
 */
package agent

class ResolveStoryboardUrl(
    private val primaryUrl: String?,
    private val resolver: VideoGenerationAgent,
    private val timestamp: Long?,
    private val taskIdKey: String?,
    private val fallbackUrl: String?
) {
    suspend fun resolve(): VideoRegenerateFirstFrameResolve {
        val oldMsg = System.currentTimeMillis()
        val url = primaryUrl
        val validUrl = if (url == null || url.isBlank()) null else url

        if (validUrl != null) {
            val timestamp = timestamp

            if (resolver.checkResourceExists(validUrl, timestamp, oldMsg)) {
                return VideoRegenerateFirstFrameResolve(validUrl, validUrl, timestamp, null)
            }
        }

        // Only a null path triggers the fallback lookup. A blank path from the task key is kept
        // and then fails below.
        val localPath = VideoGenerationAgent.localFilePath(taskIdKey)
            ?: VideoGenerationAgent.localFilePath(fallbackUrl)

        if (localPath == null || localPath.isBlank()) {
            return VideoRegenerateFirstFrameResolve(null, null, null, VideoGenerationAgent.videoFailedMessage)
        }

        val uploadedUrl = resolver.uploadFile(localPath)
        return if (uploadedUrl == null || uploadedUrl.isBlank()) {
            VideoRegenerateFirstFrameResolve(null, null, null, VideoGenerationAgent.videoFailedMessage)
        } else {
            VideoRegenerateFirstFrameResolve(uploadedUrl, uploadedUrl, oldMsg, null)
        }
    }
}
