/*
 * Applies a storyboard image result to one storyboard slot. The first result's task id, loading
 * state and error replace those at the given index, and the controller's state and adapter are
 * updated with the resolved ratio. An empty result list or an out-of-range index changes nothing
 * beyond the one-time chat refresh.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import kotlin.jvm.internal.Ref

class StoryboardImageUpdater(
    private val loadingFlag: Ref.BooleanRef,
    private val controller: AgentStoryboardController,
    private val results: List<StoryboardImageResult>,
    private val index: Int,
    private val requestId: String,
) : () -> Unit {
    override fun invoke() {
        // The shared flag ensures the request's pending save ends only once per request.
        if (!loadingFlag.element) {
            loadingFlag.element = true
            controller.view.refreshChat()
        }
        val updated = results.firstOrNull() ?: return
        val updatedList = controller.state.storyboards.toMutableList()
        if (index in updatedList.indices) {
            updatedList[index] = updatedList[index].copy(
                taskId = updated.taskId,
                isLoading = updated.isLoading,
                error = updated.error
            )
            controller.setStoryboards(updatedList)
            controller.adapter.updateStoryboards(controller.resolveRatio(), updatedList)
        }
    }
}
