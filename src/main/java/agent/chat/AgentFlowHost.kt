package agent.chat

import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * The chat screen as seen by the character and storyboard flow controllers: the screen itself and
 * the few things the flows ask of it while they run.
 */
class AgentFlowHost(val activity: ToolsChatDemoActivity) {

    /** The screen; the flows call it owner or host as well. */
    val owner: ToolsChatDemoActivity
        get() = activity
    val host: ToolsChatDemoActivity
        get() = activity

    private var requestKeySeq = 0L

    /** Refreshes the send/stop button after a flow changed the chat state. */
    fun refreshUi() {
        activity.refreshSendButton()
    }

    /** A new key per request, so a result can be matched to the request that started it. */
    fun newRequestKey(): Long {
        // Keys start at 1 and rise by one per call, so a host never hands out the same key twice.
        requestKeySeq += 1
        return requestKeySeq
    }

    fun scrollToBottom() {
        activity.scrollChatToBottom()
    }

    fun currentSessionId(): String? = activity.sessionId

    fun showLoading() {
        activity.showBaseLoadingDialog()
    }

    fun hideLoading() {
        activity.hideBaseLoadingDialog()
    }

    /**
     * Reports a finished character batch to the long-video tracker: success when every character
     * has an image, otherwise a failure listing how many succeeded.
     */
    fun trackCharacterResult(trackKey: String, characters: List<CharacterImageResult>) {
        val total = characters.size
        // A character counts as done with any of its three image references. Example: 3
        // characters, 2 with an image, reports "character images 2/3" with 29001.
        val ok = characters.count { !it.imageURL.isNullOrBlank() || !it.remoteImageURL.isNullOrBlank() || !it.imageOssObject.isNullOrBlank() }
        // An empty batch is never a success: it reports "0/0" with 29002.
        if (total > 0 && ok == total) {
            activity.tracker.reportSuccess("character", trackKey, null)
        } else {
            activity.tracker.reportResult("character", trackKey, "character images $ok/$total", if (ok == 0) "29002" else "29001")
        }
    }

    fun trackCharacterError(trackKey: String, error: Throwable) {
        // trackTaskFailure takes an Exception, so an Error or other Throwable is wrapped rather
        // than passed as is.
        activity.trackTaskFailure("character", trackKey, error as? Exception ?: Exception(error))
    }

    /** A failed character request: running out of points opens the credit dialog. */
    fun onCharacterError(error: Throwable) {
        activity.handleInsufficientPointsException(error)
    }

    /** Character results as drawn: one refused for lack of points opens the credit dialog. */
    fun handleCharacterResults(results: List<CharacterImageResult>) {
        // Only the first refused result is passed on, once per batch.
        results.firstOrNull { ToolsChatDemoActivity.isInsufficientPointsMessage(it.error) }
            ?.let { activity.handleInsufficientPointsMessage(it.error) }
    }

    /** Redraws the chat rows once a character image arrived or the request failed. */
    fun refreshCharacterList() {
        activity.chatAdapter.refresh()
    }

    /** Ends one character operation: the pending count drops and the send button is refreshed. */
    fun retryCharacter() {
        activity.onPendingTaskFinished()
    }

    /**
     * Prompts the safety check blocked: they are kept as the screen's pending targets and the
     * sensitive-content dialog reports them (the screen's merge of image edit results).
     */
    fun submitPromptPolicyTasks(tasks: List<ImagePromptPolicyTarget>) {
        ToolsChatDemoActivity.mergeImageEditResults(activity, tasks)
    }

    /** The screen, as the storyboard step (GenerateStoryboardsFlow) names it. */
    val target: ToolsChatDemoActivity
        get() = activity

    /** Storyboard results as drawn: a card refused for lack of points opens the credit dialog. */
    fun reportSceneResults(results: List<StoryboardImageResult>) {
        results.firstOrNull { ToolsChatDemoActivity.isInsufficientPointsMessage(it.error) }
            ?.let { activity.handleInsufficientPointsMessage(it.error) }
    }

    /** A finished storyboard batch to the long-video tracker, as [trackCharacterResult] does for characters. */
    fun reportStoryboardResult(trackKey: String, results: List<StoryboardImageResult>) {
        val ok = results.count { !it.imageURL.isNullOrBlank() || !it.remoteImageURL.isNullOrBlank() || !it.imageOssObject.isNullOrBlank() }
        // Same rules as for characters: any image reference counts, and an empty list reports
        // "0/0" with 29002.
        if (results.isNotEmpty() && ok == results.size) {
            activity.tracker.reportSuccess("storyboard", trackKey, null)
        } else {
            activity.tracker.reportResult("storyboard", trackKey, "storyboard images $ok/${results.size}", if (ok == 0) "29002" else "29001")
        }
    }

    fun reportStoryboardError(trackKey: String, error: Exception) {
        activity.trackTaskFailure("storyboard", trackKey, error)
    }

    /** A failed storyboard request: running out of points opens the credit dialog. */
    fun reportError(error: Throwable) {
        activity.handleInsufficientPointsException(error)
    }

    /** Shows the finished storyboard card. */
    fun refreshPage() {
        activity.scrollChatToBottom()
    }

    /** The storyboard request's pending save ends (once per request, through the flow's flag). */
    fun refreshChat() {
        activity.decrementPendingSaves()
    }

    /** Ends the storyboard operation: the pending count drops and the send button is refreshed. */
    fun resetChat() {
        activity.onPendingTaskFinished()
    }
}
