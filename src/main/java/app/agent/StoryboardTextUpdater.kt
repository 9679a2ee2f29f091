/*
 * Applies edited text to the storyboard selected in the owner dialog: mode 0 replaces the prompt,
 * and any other mode replaces the voiceover. When the text differs, the entry at selectedIndex is
 * replaced with a copy and the item is rebound without scrolling. A snapshot of the list is then
 * sent both to the view model's updateStoryboards and as a storyboard edit event.
 */
package app.agent

import agent.chat.StoryboardDialogEditPayload
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult

class StoryboardTextUpdater(
    private val result: StoryboardImageResult,
    private val owner: StoryboardEditDialog2,
    private val mode: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (mode) {
            0 -> {
                // Unchanged text does nothing, so submitting the same prompt again causes no
                // update and no event.
                if (text != result.prompt) {
                    val updated = result.copy(prompt = text)
                    owner.storyboards[owner.selectedIndex] = updated
                    owner.selectItem(owner.selectedIndex, scroll = false, force = true)
                    // toList takes a snapshot, so later edits to storyboards do not change the
                    // list already sent.
                    val list = owner.storyboards.toList()
                    owner.getViewModel()
                        .updateStoryboards(
                            list,
                            owner.selectedIndex,
                            owner.aspectRatio,
                            true
                        )
                    owner.getViewModel().storyboardEditEvent.postValue(
                        StoryboardDialogEditPayload(
                            list,
                            owner.aspectRatio
                        )
                    )
                }
            }

            else -> {
                // A null voiceover counts as empty, so submitting an empty string for it counts as
                // no change.
                val original = result.voiceover.orEmpty()
                if (text != original) {
                    val updated = result.copy(voiceover = text)
                    owner.storyboards[owner.selectedIndex] = updated
                    owner.selectItem(owner.selectedIndex, scroll = false, force = true)
                    val list = owner.storyboards.toList()
                    owner.getViewModel()
                        .updateStoryboards(
                            list,
                            owner.selectedIndex,
                            owner.aspectRatio,
                            true
                        )
                    owner.getViewModel().storyboardEditEvent.postValue(
                        StoryboardDialogEditPayload(
                            list,
                            owner.aspectRatio
                        )
                    )
                }
            }
        }
    }
}
