/*
 * Applies refreshed storyboard results to the tiles whose list positions are in refreshSet, as a
 * no-argument function that returns Unit. The constructor stores its arguments in untyped fields
 * that invoke casts back, so the field order must match. Loading is hidden through a shared
 * BooleanRef, then the merged list is stored in the controller and handed to the adapter.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import kotlin.jvm.internal.Ref

/**
 * Kind 0 merges refreshed storyboard images into the current list; kind 1 builds the
 * log message for an interrupted tile refresh.
 */
class TileRefreshAction : () -> Any {
    private val kind: Int
    private val reason: String
    private val first: Any
    private val second: Any
    private val third: Any
    private val fourth: Any

    constructor(
        updateStarted: Ref.BooleanRef,
        controller: AgentStoryboardController,
        results: List<StoryboardImageResult>,
        refreshSet: ArrayList<Int>,
        ratio: String,
    ) {
        kind = 0
        first = updateStarted
        second = controller
        third = results
        fourth = refreshSet
        this.reason = ratio
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (kind) {
            else -> {
                val updateStarted = first as Ref.BooleanRef
                val controller = second as AgentStoryboardController
                // The flag is shared with the caller, so hideLoading runs only for the first
                // action that finds it false.
                if (!updateStarted.element) {
                    updateStarted.element = true
                    controller.view.hideLoading()
                }

                // Merge the new storyboard data with existing state
                val byIndex = (third as List<StoryboardImageResult>).associateBy(StoryboardImageResult::index)
                val merged = controller.state.storyboards.toMutableList()
                for (index in fourth as ArrayList<Int>) {
                    // refreshSet holds list positions, but the result is found by the storyboard's
                    // own index, and a tile with no match keeps its fields. Example: position 0
                    // holding storyboard index 4 takes the result with index 4; with three
                    // storyboards, position 7 is skipped.
                    if (index >= 0 && index < merged.size) {
                        val current = merged[index]
                        val update = byIndex[current.index] ?: continue
                        merged[index] =
                            current.copy(
                                taskId = update.taskId,
                                isLoading = update.isLoading,
                                error = update.error,
                            )
                    }
                }
                controller.setStoryboards(merged)
                controller.adapter.updateStoryboards(controller.resolveRatio(), merged)
                Unit
            }
        }
}
