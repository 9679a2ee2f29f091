package storyboard

import agent.chat.AgentStoryboardController
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import kotlin.jvm.internal.Ref

/**
 * One finished storyboard image while the storyboards are drawn (androidx.room.support.c kind 4,
 * the progress callback of GenerateStoryboardsFlow): the first one releases the chat's operation
 * (refreshChat, at most once through the shared flag), then the cards show the list so far.
 */
class StoryboardUpdateTask(
    private val completed: Ref.BooleanRef,
    private val controller: AgentStoryboardController,
    private val storyboards: List<*>,
    private val ratio: String?,
) : () -> Any? {
    override fun invoke(): Any? {
        if (!completed.element) {
            completed.element = true
            controller.view.refreshChat()
        }
        val list = controller.attachPrompts(storyboards.filterIsInstance<StoryboardImageResult>())
        controller.setStoryboards(list)
        controller.adapter.updateStoryboards(ratio.orEmpty(), list)
        return Unit
    }
}
