/*
 * Applies the first result of an image request to one row of either the character list or the
 * storyboard list, then pushes the new list to the controller's state and adapter. The state field
 * picks the branch. The first constructor fixes it at 2 for storyboards, while the second takes it
 * from the caller, and 0 or 1 mean characters. Out-of-range positions and empty results change
 * nothing.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import kotlin.jvm.internal.Ref

class StoryboardImageUpdate : Function0<Unit> {
    /**
     * Values 0 and 1 select the character branch. Any other value, including the 2 set for
     * storyboards, selects the storyboard branch.
     */
    val state: Int
    val results: List<Any?>
    val context: Any?
    val index: Int
    val target: Any?

    constructor(results: List<Any?>, context: AgentStoryboardController, index: Int, target: String) {
        this.state = 2
        this.results = results
        this.context = context
        this.index = index
        this.target = target
    }

    constructor(context: Ref.BooleanRef, target: CharacterRedrawController, results: List<Any?>, index: Int, state: Int) {
        this.state = state
        this.context = context
        this.target = target
        this.results = results
        this.index = index
    }

    override fun invoke() {
        when (this.state) {
            0, 1 -> {
                val flag = this.context as Ref.BooleanRef
                val notified = flag.element
                val controller = this.target as CharacterRedrawController
                
                // The shared flag makes hideLoading run at most once across every holder of the
                // same BooleanRef. After the first run it stays true.
                if (!notified) {
                    flag.element = true
                    controller.host.hideLoading()
                }

                val result = this.results.firstOrNull() as CharacterImageResult?
                if (result != null) {
                    val list = controller.state.characters.toMutableList()
                    val position = this.index
                    // Example: with 4 characters, index 4 or -1 is skipped, and neither the state
                    // nor the adapter is touched.
                    if (position >= 0 && position < list.size) {
                        val updated = list[position].copy(
                            taskId = result.taskId,
                            isLoading = result.isLoading,
                            error = result.error
                        )
                        list[position] = updated
                        controller.updateCharacters(list)
                        controller.adapter.submitCharacters(list, null)
                    }
                }
            }
            else -> {
                val result = this.results.firstOrNull() as StoryboardImageResult?
                if (result != null) {
                    val controller = this.context as AgentStoryboardController
                    val list = controller.state.storyboards.toMutableList()
                    val position = this.index
                    
                    // Results that are still loading are ignored, so only finished or failed
                    // images are merged into the row.
                    if (position >= 0 && position < list.size && !result.isLoading) {
                        val merged = controller.mergeStoryboard(list[position], result)
                        list[position] = merged
                        controller.setStoryboards(list)
                        val taskId = this.target as String
                        controller.adapter.updateStoryboards(controller.resolveRatio(), list)
                    }
                }
            }
        }
    }
}
