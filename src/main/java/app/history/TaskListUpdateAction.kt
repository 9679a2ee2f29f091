package app.history

import kotlin.jvm.internal.Ref

/**
 * Applies collected changes to [QuaveRioViewModel]: publishes the list when
 * [shouldUpdateList] is set and removes the given items from selectedIds.
 */
fun taskListUpdateAction(
    shouldUpdateList: Ref.BooleanRef,
    viewModel: QuaveRioViewModel,
    itemsToUpdate: List<Any>,
    itemsToRemove: List<Any>
) {
    // The list is published only when the caller set the shared flag.
    if (shouldUpdateList.element) {
        viewModel.itemsLiveData.value = itemsToUpdate
    }
    if (itemsToRemove.isNotEmpty()) {
        // A set is used so that each lookup during removal is constant time. updateState(2) runs
        // only when something was actually removed.
        viewModel.selectedIds.removeAll(itemsToRemove.toSet())
        viewModel.updateState(2)
    }
}
