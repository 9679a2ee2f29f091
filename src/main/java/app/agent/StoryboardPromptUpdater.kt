package app.agent

/**
 * Applies an edited text to a task; mode 0 edits the scene's prompt (the full prompt in advanced
 * mode, the motion prompt otherwise), and any other mode edits the subtitle.
 */
class StoryboardPromptUpdater(
	val oldContent: String,
	val dialog: StoryboardEditDialog,
	val fallbackIndex: Int,
	val taskIndex: Int,
	val mode: Int,
) : (String) -> Unit {
	override fun invoke(newContent: String) {
		when (mode) {
			0 -> {
				// Unchanged text does nothing, which avoids a rebind and a new selection.
				if (newContent == oldContent) return
				val tasks = dialog.taskResults
				// The task is found by its own index first, then by the list position, so edits
				// survive reordering. The edit is dropped if neither matches.
				val resolvedIndex = tasks.indexOfFirst { it.index == taskIndex }.takeIf { it >= 0 }
					?: fallbackIndex.takeIf { it >= 0 && it < tasks.size }
					?: return
				tasks[resolvedIndex] = if (dialog.isAdvancedMode()) {
					tasks[resolvedIndex].copy(prompt = newContent)
				} else {
					tasks[resolvedIndex].copy(motionPrompt = newContent)
				}
				StoryboardEditDialog.bindItem(dialog, resolvedIndex, true, false, 24)
				// A copy of the list is passed, so the view model does not share the mutable list.
				dialog.getViewModel().applyVideoSelection(resolvedIndex, tasks.toList(), dialog.aspectRatio)
			}
			else -> {
				if (newContent == oldContent) return
				val tasks = dialog.taskResults
				val resolvedIndex = tasks.indexOfFirst { it.index == taskIndex }.takeIf { it >= 0 }
					?: fallbackIndex.takeIf { it >= 0 && it < tasks.size }
					?: return
				tasks[resolvedIndex] = tasks[resolvedIndex].copy(subtitleContent = newContent)
				StoryboardEditDialog.bindItem(dialog, resolvedIndex, true, false, 24)
				dialog.getViewModel().applyVideoSelection(resolvedIndex, tasks.toList(), dialog.aspectRatio)
			}
		}
	}
}
