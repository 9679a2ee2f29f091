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
    private val completed: Ref.BooleanRef?,
    private val controller: AgentStoryboardController,
    private val storyboards: List<*>,
    private val ratio: String?,
    private val positions: ArrayList<*>? = null,
) : () -> Any? {
    /**
     * The storyboards of a retry of the failed ones (androidx.room.support.c kind 5, built by
     * StoryboardRetryFlow2): each result goes to the list position of the storyboard with its
     * scene index, among [positions].
     */
    constructor(storyboards: List<*>, controller: AgentStoryboardController, positions: ArrayList<*>, ratio: String?) :
        this(null, controller, storyboards, ratio, positions)

    override fun invoke(): Any? {
        if (positions != null) {
            val byIndex = storyboards.filterIsInstance<StoryboardImageResult>().associateBy { it.index }
            val list = controller.state.storyboards.toMutableList()
            for (position in positions.filterIsInstance<Int>()) {
                val current = list.getOrNull(position) ?: continue
                val update = byIndex[current.index] ?: continue
                list[position] = controller.mergeStoryboard(current, update)
            }
            controller.setStoryboards(list)
            controller.adapter.updateStoryboards(ratio.orEmpty(), list)
            return Unit
        }
        if (completed != null && !completed.element) {
            completed.element = true
            controller.view.refreshChat()
        }
        val list = controller.attachPrompts(storyboards.filterIsInstance<StoryboardImageResult>())
        controller.setStoryboards(list)
        controller.adapter.updateStoryboards(ratio.orEmpty(), list)
        return Unit
    }
}
