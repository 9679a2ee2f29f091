/*
 * Wraps an untyped list of images in one immutable value.
 */
package agent.chat

data class CharacterDialogEditPayload(
    val images: List<*>
)
