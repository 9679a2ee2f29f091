package agent.chat

import kotlin.jvm.internal.Ref

/** Forwards a list result to the owner as a storyboard image update. */
internal class ListResultDispatcher(
    private val owner: CharacterRedrawController,
    private val flag: Ref.BooleanRef,
    private val index: Int,
    private val kind: Int,
) : (List<*>) -> Unit {
    override fun invoke(list: List<*>) {
        // kind 0 selects update mode 0; every other kind selects mode 1.
        when (kind) {
            0 -> owner.launchOnMain(StoryboardImageUpdate(flag, owner, list, index, 0))
            else -> owner.launchOnMain(StoryboardImageUpdate(flag, owner, list, index, 1))
        }
    }
}
